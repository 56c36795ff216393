package me.ryanhamshire.GriefPrevention;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;

/**
 * Stand-in for GriefPrevention's store of claims and player data.
 */
public class DataStore {
    private final List<Claim> claims = new ArrayList<>();
    private final Map<UUID, PlayerData> playerData = new HashMap<>();

    /** Adds a top-level claim; a subdivision is found through its parent. */
    public void addClaim(Claim claim) {
        claims.add(claim);
    }

    /** The innermost claim at the location, a subdivision before its parent, or null. */
    public Claim getClaimAt(Location location, boolean ignoreHeight, Claim cachedClaim) {
        for (Claim claim : claims)
            if (claim.contains(location, ignoreHeight, false)) {
                for (Claim child : claim.children)
                    if (child.contains(location, ignoreHeight, false))
                        return child;
                return claim;
            }
        return null;
    }

    public PlayerData getPlayerData(UUID playerID) {
        return playerData.computeIfAbsent(playerID, id -> new PlayerData());
    }
}
