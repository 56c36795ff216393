package org.bukkit.entity;

import org.bukkit.Location;

/**
 * Stand-in for a tameable animal, such as a wolf, and its owner.
 */
public class Tameable extends Entity {
    private AnimalTamer owner;

    public Tameable(EntityType type, Location location) {
        super(type, location);
    }

    public AnimalTamer getOwner() {
        return owner;
    }

    public void setOwner(AnimalTamer owner) {
        this.owner = owner;
    }
}
