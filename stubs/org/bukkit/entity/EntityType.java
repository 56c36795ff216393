package org.bukkit.entity;

/**
 * Stand-in for the server API's entity types.
 */
public enum EntityType {
    PLAYER, WOLF
}
