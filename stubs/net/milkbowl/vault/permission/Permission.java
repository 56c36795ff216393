package net.milkbowl.vault.permission;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.OfflinePlayer;

/**
 * Stand-in for Vault's permission service: answers from the grants made through it, per world.
 */
public class Permission {
    private final Set<List<Object>> grants = new HashSet<>();

    public boolean playerAdd(String world, OfflinePlayer player, String permission) {
        return grants.add(List.of(world, player.getUniqueId(), permission));
    }

    public boolean playerHas(String world, OfflinePlayer player, String permission) {
        return grants.contains(List.of(world, player.getUniqueId(), permission));
    }
}
