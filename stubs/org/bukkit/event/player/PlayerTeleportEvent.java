package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Stand-in for the event of a player being teleported.
 */
public class PlayerTeleportEvent extends Event {
    private final Player player;

    public PlayerTeleportEvent(Player player, Location from, Location to) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
