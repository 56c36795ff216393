/*
 * Checks enabling and disabling the plug-in on a new Server in a temporary plugins folder, apart
 * from ServerTest's shared fixture. The first test expects the plug-in to enable a GriefPrevention
 * that was only added, report success and create Language.yml, and to cancel its pet-kick engine
 * on disable. The second expects the plug-in to stay disabled and print an error when
 * GriefPrevention is missing or its onEnable throws.
 */
package com.soldeza.kickfromclaim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import me.ryanhamshire.GriefPrevention.GriefPrevention;

import org.bukkit.Server;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @TempDir
    File pluginsFolder;

    @Test
    void enablesGriefPreventionThenStartsAndStops() throws Exception {
        // This new Server replaces any earlier one as the server that Bukkit hands on to.
        Server server = new Server(pluginsFolder);
        PluginManager pm = server.getPluginManager();
        GriefPrevention grief = new GriefPrevention();
        pm.addPlugin("GriefPrevention", grief);
        KickFromClaim plugin = (KickFromClaim) pm.loadPlugin();
        pm.enablePlugin(plugin);
        // GriefPrevention was added but never enabled here, so its enabled state shows that
        // enabling the plug-in enabled it.
        assertTrue(grief.isEnabled() && plugin.isEnabled());
        assertTrue(server.getConsoleSender().getMessages().get(0).startsWith(plugin.PREFIX + " \u00a7aSuccess!"));
        assertTrue(new File(pluginsFolder, "KickFromClaim/Language.yml").isFile());
        // The engine is fetched before disabling, so the test still holds it afterwards.
        PetKickEngine engine = plugin.getPetKickEngine();
        pm.disablePlugin(plugin);
        assertTrue(engine.isCancelled());
    }

    @Test
    void refusesToRunWithoutGriefPrevention() throws Exception {
        Server server = new Server(pluginsFolder);
        PluginManager pm = server.getPluginManager();
        KickFromClaim plugin = (KickFromClaim) pm.loadPlugin();
        pm.enablePlugin(plugin);
        // With no GriefPrevention added, enabling fails and prints the first error.
        assertFalse(plugin.isEnabled());
        pm.addPlugin("GriefPrevention", new JavaPlugin() {
            @Override
            public void onEnable() {
                throw new IllegalStateException("will not load");
            }
        });
        // A GriefPrevention whose onEnable throws gives the second error, and the console is
        // expected to hold exactly these two lines.
        pm.enablePlugin(plugin);
        assertFalse(plugin.isEnabled());
        assertEquals(List.of(plugin.PREFIX + "\u00a74ERROR: \u00a7cGriefPrevention MUST be installed!",
                plugin.PREFIX + "\u00a74ERROR: \u00a7cGriefPrevention cannot/will not load!"),
                server.getConsoleSender().getMessages());
    }
}
