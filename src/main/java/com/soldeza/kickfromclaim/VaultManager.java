package com.soldeza.kickfromclaim;

import java.util.UUID;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.World;

/**
 * Asks Vault's permission service, which also knows the permissions of offline players.
 */
public class VaultManager {
    private final Permission permission;

    public VaultManager(KickFromClaim plugin) {
        permission = plugin.getServer().getServicesManager().load(Permission.class);
    }

    public boolean hasPermission(UUID playerID, World world, String node) {
        return permission.playerHas(world.getName(), Bukkit.getOfflinePlayer(playerID), node);
    }
}
