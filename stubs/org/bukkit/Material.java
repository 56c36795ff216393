package org.bukkit;

/**
 * Stand-in for the server API's block types: those the plug-in names and a floor, solid as in the game.
 */
public enum Material {
    AIR(false), STONE(true), WATER(false), LAVA(false), FIRE(false), FIRE_CHARGE(false),
    SWEET_BERRY_BUSH(false), CAMPFIRE(true), MAGMA_BLOCK(true), CACTUS(true);

    private final boolean solid;

    Material(boolean solid) {
        this.solid = solid;
    }

    public boolean isSolid() {
        return solid;
    }
}
