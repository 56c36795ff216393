package org.bukkit;

import org.bukkit.entity.AnimalTamer;

/**
 * Stand-in for the server API's record of a player, online or not.
 */
public interface OfflinePlayer extends AnimalTamer {
}
