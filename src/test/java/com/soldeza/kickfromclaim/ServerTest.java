/*
 * Builds the fixture that the test classes extend. start enables GriefPrevention and Vault and
 * registers the Vault permission service before it loads the plug-in. newWorld rebuilds the world
 * and takes earlier players offline before every test. The helpers place players, claims and pets
 * by block coordinates, and run and click send commands and events through the server thread and
 * wait, so a test can read the last message or position straight after.
 */
package com.soldeza.kickfromclaim;

import com.soldeza.kickfromclaim.language.Message;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import me.ryanhamshire.GriefPrevention.Claim;
import me.ryanhamshire.GriefPrevention.GriefPrevention;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.AnimalTamer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Tameable;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * One server a test class (each runs in a JVM of its own), loaded as the example server does, with a
 * Language.yml in which each message reads as its Message constant. Each test gets a new world with
 * a stone floor, where Alex's claim covers 0..15 by 0..15, and new players.
 */
abstract class ServerTest {
    /**
     * Creating the Server makes it the one that Bukkit hands on to, so the plug-in's static Bukkit
     * calls reach it.
     */
    static final Server server = new Server(new File("target/test-plugins"));
    static final PluginManager pm = server.getPluginManager();
    static final CommandSender console = server.getConsoleSender();
    /**
     * Kept as a field so that tests can grant permissions through Vault, as PetKickTest does for
     * an offline player.
     */
    static final Permission vault = new Permission();
    static KickFromClaim plugin;
    World world;

    @BeforeAll
    static void start() throws Exception {
        // Language.yml is written before the plug-in loads, so the plug-in finds the placeholder
        // messages already in place.
        writeLanguage(null, null);
        pm.addPlugin("GriefPrevention", new GriefPrevention());
        pm.addPlugin("Vault", new JavaPlugin() { });
        pm.enablePlugin(pm.getPlugin("GriefPrevention"));
        pm.enablePlugin(pm.getPlugin("Vault"));
        // VaultManager looks up the service once, when it is constructed, so the service has to be
        // registered before the plug-in creates one.
        server.getServicesManager().register(Permission.class, vault);
        plugin = (KickFromClaim) pm.loadPlugin();
        pm.enablePlugin(plugin);
    }

    @BeforeEach
    void newWorld() {
        // Players from earlier tests stay in the server's list, so they are taken offline to drop
        // out of getOnlinePlayers.
        Bukkit.getOnlinePlayers().forEach(player -> player.setOnline(false));
        world = new World("world");
        // Stone at y 63 under x and z -80..95 gives a floor to players standing at y 64, and the
        // kick tests expect landing spots on it.
        for (int x = -80; x <= 95; x++)
            for (int z = -80; z <= 95; z++)
                world.getBlockAt(x, 63, z).setType(Material.STONE);
    }

    /** Writes Language.yml with each message as its constant's name, but the changed one as text. */
    static void writeLanguage(Message changed, String text) throws IOException {
        StringBuilder yml = new StringBuilder("Messages:\n");
        // substring(9) cuts the first nine characters off each message path, leaving the key
        // nested under Messages:, and the text goes inside single quotes unchanged, so it must not
        // contain one.
        for (Message message : Message.values())
            yml.append("  ").append(message.path.substring(9)).append(": '")
                    .append(message == changed ? text : message.name()).append("'\n");
        File file = new File(server.getPluginsFolder(), "KickFromClaim/Language.yml");
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), yml);
    }

    Location at(double x, double z) {
        // The 0.5 puts the point in the centre of the block: at(4, 4) gives 4.5, 64, 4.5, which is
        // block 4, 4.
        return new Location(world, x + 0.5, 64, z + 0.5);
    }

    Player player(String name, int x, int z) {
        return server.addPlayer(name, at(x, z));
    }

    Claim claim(Player owner, int from, int to, Claim parent) {
        // Corners are inclusive in x and z and reach up from y 0, and an owner of null gives an
        // admin claim unless there is a parent.
        Claim claim = new Claim(new Location(world, from, 0, from), new Location(world, to, 255, to),
                owner == null ? null : owner.getUniqueId(), parent);
        // Only a top-level claim goes into the data store, because the Claim constructor has
        // already added a subdivision to its parent's children, where getClaimAt finds it.
        if (parent == null)
            GriefPrevention.instance.dataStore.addClaim(claim);
        return claim;
    }

    Tameable pet(AnimalTamer owner, int x, int z) {
        Tameable pet = new Tameable(EntityType.WOLF, at(x, z));
        pet.setOwner(owner);
        return pet;
    }

    static void run(CommandSender sender, String commandLine) {
        // execute waits until the command has run on the main thread and rethrows its failure, so
        // the replies are there when the test reads them.
        server.execute(() -> server.dispatchCommand(sender, commandLine));
    }

    static PlayerInteractEntityEvent click(Player player, Entity entity) {
        PlayerInteractEntityEvent event = new PlayerInteractEntityEvent(player, entity);
        // The event is returned after the listeners have run, so the test can check isCancelled.
        server.execute(() -> pm.callEvent(event));
        return event;
    }

    static String last(CommandSender receiver) {
        List<String> messages = receiver.getMessages();
        // Null when the receiver has had no message.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    static String where(Entity entity) {
        Location location = entity.getLocation();
        // Doubles print with a decimal part, so the position 8.5, 64, 8.5 reads as 8.5 64.0 8.5.
        return location.getX() + " " + location.getY() + " " + location.getZ();
    }
}
