/*
 * Handles the pet-kick command. It checks the kickfromclaim.petkick permission and rejects
 * non-player senders. Otherwise it passes the player and its message variables to the plugin's pet
 * kick engine to toggle the mode. Each refusal is reported through Language with the PLAYER and
 * COMMAND variables filled in.
 */
package com.soldeza.kickfromclaim.commands;

import com.soldeza.kickfromclaim.KickFromClaim;
import com.soldeza.kickfromclaim.language.LangVariable;
import com.soldeza.kickfromclaim.language.Language;
import com.soldeza.kickfromclaim.language.Message;
import com.soldeza.kickfromclaim.language.VariableCollector;

import me.ryanhamshire.GriefPrevention.DataStore;
import me.ryanhamshire.GriefPrevention.GriefPrevention;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PetKick implements CommandExecutor {
    private final Language lang = Language.getInstance();
    private final DataStore dataStore = GriefPrevention.instance.dataStore;

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String alias, String[] args) {
        VariableCollector vc = new VariableCollector()
                .setVarible(LangVariable.PLAYER, cs.getName())
                .setVarible(LangVariable.COMMAND, alias);

        // Permission is tested before the player check, so a console without the permission gets
        // the no-permission text, not the player-only one.
        if (!cs.hasPermission("kickfromclaim.petkick"))
            lang.sendMessage(cs, Message.COMMAND_NO_PERMISSION, vc);
        else if (!(cs instanceof Player))
            lang.sendMessage(cs, Message.COMMAND_PLAYER_ONLY, vc);
        else
            JavaPlugin.getPlugin(KickFromClaim.class).getPetKickEngine().togglePetKick((Player) cs, vc);
        // Returning true in every case keeps Bukkit from printing the command's usage text, since
        // each outcome is reported by a message instead.
        return true;
    }
}
