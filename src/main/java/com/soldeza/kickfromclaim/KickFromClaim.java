/*
 * Starts the plugin only when GriefPrevention is present and enabled. It then registers the
 * pet-interaction listener, starts a repeating pet-kick timer, creates the stats hook and binds
 * three commands. The PetKickEngine built here is shared with the listener through
 * getPetKickEngine, so the listener relies on onEnable having finished. Vault support is created
 * lazily, the first time someone asks for it.
 */
package com.soldeza.kickfromclaim;

import com.soldeza.kickfromclaim.commands.KFC;
import com.soldeza.kickfromclaim.commands.PetKick;
import com.soldeza.kickfromclaim.commands.ReloadKFC;
import com.soldeza.kickfromclaim.metrics.bukkit.Metrics;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class KickFromClaim extends JavaPlugin {
    public final String PREFIX = "§7[§eKick§6From§eClaim§7]";
    private final HashMap<UUID, Long> petKick = new HashMap<>();
    private PetKickEngine petKickEngine;
    private Metrics metrics;
    private VaultManager vaultManager = null;

    public PetKickEngine getPetKickEngine() {
        return petKickEngine;
    }

    @Override
    public void onEnable() {
        // The start time is taken in nanoseconds so the success message can report how long
        // enabling took.
        long start = System.nanoTime();
        PluginManager pm = getServer().getPluginManager();
        Plugin grief = pm.getPlugin("GriefPrevention");
        if (grief == null) {
            info("§4ERROR: §cGriefPrevention MUST be installed!");
            pm.disablePlugin(this);
            return;
        }
        // If GriefPrevention is installed but not yet enabled, this tries to enable it. If it
        // still isn't enabled, this plugin disables itself and returns before registering
        // anything.
        if (!grief.isEnabled()) {
            pm.enablePlugin(grief);
            if (!grief.isEnabled()) {
                info("§4ERROR: §cGriefPrevention cannot/will not load!");
                pm.disablePlugin(this);
                return;
            }
        }

        pm.registerEvents(new PlayerListeners(), this);
        petKickEngine = new PetKickEngine();
        // Runs the engine at once (delay 0) and then every 20 ticks, which is once per second at
        // the normal tick rate.
        petKickEngine.runTaskTimer(this, 0, 20);
        metrics = new Metrics(this); //Tracks some basic stats

        getCommand("kickfromclaim").setExecutor(new KFC());
        getCommand("kfcreload").setExecutor(new ReloadKFC());
        getCommand("petkick").setExecutor(new PetKick());

        info(String.format(" §aSuccess! KickFromClaim is enabled and working! §7(%s ns)", System.nanoTime() - start));
    }

    private void info(String message) {
        getServer().getConsoleSender().sendMessage(PREFIX + message);
    }

    @Override
    public void onDisable() {
        // Guarded because petKickEngine stays null when onEnable returned early.
        if (petKickEngine != null)
            petKickEngine.cancel();
        petKickEngine = null;
    }

    public VaultManager getVaultManager() {
        // Built once, on the first call made after Vault is enabled. It stays null while Vault
        // isn't enabled, so callers must check for null.
        if (vaultManager == null && getServer().getPluginManager().isPluginEnabled("Vault")) {
            vaultManager = new VaultManager(this);
        }
        return vaultManager;
    }
}
