package org.bukkit.entity;

import java.util.UUID;

/**
 * Stand-in for the owner of a tamed pet.
 */
public interface AnimalTamer {
    String getName();

    UUID getUniqueId();
}
