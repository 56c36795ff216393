package me.ryanhamshire.GriefPrevention;

/**
 * Stand-in for GriefPrevention's data on one player.
 */
public class PlayerData {
    public boolean ignoreClaims;
}
