/*
 * Tracks which players have pet-kick mode on, mapping each player to the millisecond time of their
 * last use. A use expires 10 seconds after it was last extended. As a scheduled task, run sweeps
 * out expired players and tells each one the mode timed out. togglePetKick switches the mode,
 * extendPetKick restarts the window, and petKickEnabled both checks a player and drops an expired
 * entry.
 */
package com.soldeza.kickfromclaim;

import com.soldeza.kickfromclaim.language.Language;
import com.soldeza.kickfromclaim.language.Message;
import com.soldeza.kickfromclaim.language.VariableCollector;

import java.util.HashMap;
import java.util.HashSet;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class PetKickEngine extends BukkitRunnable {
    private final HashMap<Player, Long> lastPetKickUse = new HashMap<>();
    private Language lang = Language.getInstance();

    @Override
    public void run() {
        long currentTime = System.currentTimeMillis();
        // Iterates over a copy because petKickEnabled removes expired players from the map during
        // the loop.
        for (Player player : new HashSet<>(lastPetKickUse.keySet()))
            if (!petKickEnabled(player, currentTime))
                lang.sendMessage(player, Message.PET_KICK_TIMEOUT, null);
    }

    public void extendPetKick(Player player) {
        lastPetKickUse.put(player, System.currentTimeMillis());
    }

    /**
     * A player already in the map is switched off; anyone else is added with the current time.
     */
    public void togglePetKick(Player player, VariableCollector vc) {
        boolean enable = true;
        if (lastPetKickUse.containsKey(player)) {
            lastPetKickUse.remove(player);
            enable = false;
        } else extendPetKick(player);
        lang.sendMessage(player, enable ? Message.PET_KICK_ENABLED : Message.PET_KICK_DISABLED, vc);
    }

    private boolean petKickEnabled(Player player, long current) {
        Long lastUse = lastPetKickUse.get(player);
        // Example: a last use at 1000 ms stays enabled until the current time reaches 11000. At
        // 11000 the entry is removed and false is returned. A player with no entry also gets
        // false.
        if (lastUse != null && lastUse + 10000 > current)
            return true;
        lastPetKickUse.remove(player);
        return false;
    }

    public boolean petKickEnabled(Player player) {
        return petKickEnabled(player, System.currentTimeMillis());
    }


}
