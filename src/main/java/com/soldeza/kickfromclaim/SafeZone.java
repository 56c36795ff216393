/*
 * Searches a band around a GriefPrevention claim for a spot outside it where a pet can stand, and
 * tells whether a player is trusted in that claim. testForSafeSpot scans columns within 75 blocks
 * of the claim's corners, from the top down. It keeps the first spot with a solid, harmless floor,
 * three air blocks and no hazards around. getSafeArea returns that spot, or null until a search
 * has succeeded.
 */
package com.soldeza.kickfromclaim;

import java.util.ArrayList;
import java.util.UUID;

import me.ryanhamshire.GriefPrevention.Claim;
import me.ryanhamshire.GriefPrevention.DataStore;
import me.ryanhamshire.GriefPrevention.GriefPrevention;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldBorder;

public class SafeZone {
    /**
     * Read once, when the class loads, so GriefPrevention must be running before any SafeZone is
     * created.
     */
    private static final DataStore ds = GriefPrevention.instance.dataStore;
    private static final int MARGIN = 75;
    private final Claim base;
    private Location safeSpot = null;

    public SafeZone(Claim claim) {
        base = claim;
    }


    public void testForSafeSpot() {
        safeSpot = null;

        Location lesser = base.getLesserBoundaryCorner();
        Location greater = base.getGreaterBoundaryCorner();
        final World world = greater.getWorld();
        int minx = lesser.getBlockX();
        int minz = lesser.getBlockZ();
        int maxx = greater.getBlockX();
        int maxz = greater.getBlockZ();
        WorldBorder worldBorder = world.getWorldBorder();

        // Example: for a claim spanning x 0 to 9, x runs from -75 to 83, because the upper bound
        // is exclusive.
        for (int x = minx - MARGIN; x < maxx + MARGIN; x++) {
            for (int z = minz - MARGIN; z < maxz + MARGIN; z++) {

                // Skips columns inside the claim, boundary blocks included.
                if (inside(x,z,minx,minz,maxx,maxz))
                    continue;

                // Each column is scanned downward from two below the maximum height, so the
                // highest standable surface in the column is found first. The loop stops at y 1 to
                // keep y - 1 at or above zero.
                int y = world.getMaxHeight() - 2;
                Location loc = new Location(world, x, y, z);

                // The world border is checked once per column; only x and z matter.
                if (!worldBorder.isInside(loc))
                    continue;

                while (y > 0) {
                    Material type = world.getBlockAt(x, y - 1, z).getType();
                    if (isSolid(type) && hasAir(world, x, y, z) && safeSurrounds(world, x, y, z)) {
                        // Adding 0.5 centres the spot on the block. The search returns at the
                        // first match, so columns with lower x, then lower z, win.
                        safeSpot = loc.add(0.5,0,0.5);
                        return;
                    }
                    loc.setY(--y);
                }
            }
        }
    }

    /**
     * Checks the 3 by 3 ring around the column across four layers, y - 1 through y + 2. The centre
     * column is left out because isSolid and hasAir already cover it.
     */
    private boolean safeSurrounds(World world, int xcoord, int ycoord, int zcoord) {
        final int xmin = xcoord - 1;
        final int xmax = xcoord + 1;
        final int zmin = zcoord - 1;
        final int zmax = zcoord + 1;
        for (int y = ycoord - 1; y <= ycoord + 2; y++) {
            for (int x = xmin; x <= xmax; x++) {
                for (int z = zmin; z <= zmax; z++)
                    if (!(x == xcoord && z == zcoord)) { //Ignore central pillar blocks
                        Material type = world.getBlockAt(x, y, z).getType();
                        switch (type) {
                            case LAVA:
                            case WATER:
                            case SWEET_BERRY_BUSH:
                            case CAMPFIRE:
                            case MAGMA_BLOCK:
                            case FIRE:
                            case FIRE_CHARGE:
                            case CACTUS:
                                return false;
                        }
                    }
            }
        }
        return true;
    }

    /**
     * Solid but harmful blocks are rejected as floors.
     */
    private boolean isSolid(Material type) {
        if (!type.isSolid()) return false;
        switch (type) {
            case CAMPFIRE:
            case MAGMA_BLOCK:
            case CACTUS:
                return false;
        }
        return true;
    }

    /**
     * Requires plain AIR at y, y + 1 and y + 2; any other block, even a non-solid one, fails.
     */
    private boolean hasAir(World world, int x, int y, int z) {
        for (int i = 0; i <= 2; i++)
            if (!(world.getBlockAt(x, y + i, z).getType() == Material.AIR))
                return false;
        return true;
    }

    private boolean inside(int x, int z, int minx, int minz, int maxx, int maxz) {
        return x >= minx && x <= maxx && z >= minz && z <= maxz;
    }


    public Location getSafeArea() {
        return safeSpot;
    }

    /**
     * True for players who ignore claims, for the owner of this claim or its parent (non-admin
     * claims only), and for anyone in the claim's permission lists. All four lists are gathered
     * into one list because the kind of permission doesn't matter here.
     */
    public boolean hasTrust(UUID uniqueId) {
        if(ds.getPlayerData(uniqueId).ignoreClaims)
            return true;

        if (!base.isAdminClaim()) {

            UUID ownerID = base.parent != null ? base.parent.ownerID : base.ownerID;
            if (ownerID.equals(uniqueId)) //Is owner of the claim
                return true;
        }

        ArrayList<String> perms = new ArrayList<>();
        base.getPermissions(perms, perms, perms, perms);

        return perms.contains(uniqueId.toString());
    }
}
