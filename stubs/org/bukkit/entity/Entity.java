package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Stand-in for a thing in a world; a teleport prints where it now stands.
 */
public class Entity {
    private final EntityType type;
    private Location location;
    private String customName;
    private boolean customNameVisible;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }

    public EntityType getType() {
        return type;
    }

    public String getName() {
        return customName != null ? customName : type.name();
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * This stub always succeeds and prints the new position, while Bukkit's teleport can fail and
     * return false.
     */
    public boolean teleport(Location location) {
        this.location = location;
        System.out.printf("%s now stands at %s %s %s%n", getName(), location.getX(), location.getY(), location.getZ());
        return true;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void setCustomNameVisible(boolean customNameVisible) {
        this.customNameVisible = customNameVisible;
    }
}
