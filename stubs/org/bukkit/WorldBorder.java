package org.bukkit;

/**
 * Stand-in for a world's border: a square of the given size around its centre.
 */
public class WorldBorder {
    private double centerX;
    private double centerZ;
    private double size = 6.0E7;

    public void setCenter(double x, double z) {
        centerX = x;
        centerZ = z;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public boolean isInside(Location location) {
        return Math.abs(location.getX() - centerX) <= size / 2 && Math.abs(location.getZ() - centerZ) <= size / 2;
    }
}
