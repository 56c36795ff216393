package example;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Map;

import me.ryanhamshire.GriefPrevention.Claim;
import me.ryanhamshire.GriefPrevention.GriefPrevention;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Tameable;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Example server, doing the host's part: a stone floor, Alex's claim (0..15, 0..15), Alex and Sam
 * online, Sam's wolf Rex in the claim, GriefPrevention and Vault enabled, and the plug-in loaded
 * from plugin.yml. Then each line of standard input is one step, "<sender> <command line>" or
 * "<player> rightclick Rex", where the sender is a player's name or console.
 */
public class ExampleServer {
    /**
     * Unlike a real server, where player actions come from game clients, each line read here can
     * run a command as Alex, Sam or the console, or make Alex or Sam right-click Rex. Each step
     * runs on the server thread, and the next line is read only after that step finishes.
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        World world = new World("world");
        for (int x = -100; x <= 116; x++)
            for (int z = -100; z <= 116; z++)
                world.getBlockAt(x, 63, z).setType(Material.STONE);
        PluginManager pm = server.getPluginManager();
        pm.addPlugin("GriefPrevention", new GriefPrevention());
        pm.addPlugin("Vault", new JavaPlugin() { });
        pm.enablePlugin(pm.getPlugin("GriefPrevention"));
        pm.enablePlugin(pm.getPlugin("Vault"));
        server.getServicesManager().register(Permission.class, new Permission());

        Player alex = server.addPlayer("Alex", new Location(world, 4.5, 64, 4.5));
        Player sam = server.addPlayer("Sam", new Location(world, 8.5, 64, 8.5));
        GriefPrevention.instance.dataStore.addClaim(
                new Claim(new Location(world, 0, 0, 0), new Location(world, 15, 255, 15), alex.getUniqueId(), null));
        Tameable rex = new Tameable(EntityType.WOLF, new Location(world, 10.5, 64, 10.5));
        rex.setOwner(sam);
        rex.setCustomName("Rex");
        rex.setCustomNameVisible(true);

        Plugin plugin = pm.loadPlugin();
        pm.enablePlugin(plugin);
        Map<String, CommandSender> senders = Map.of("console", server.getConsoleSender(), "alex", alex, "sam", sam);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] step = line.trim().split(" +", 2);
            CommandSender sender = senders.get(step[0].toLowerCase());
            if (sender == null || step.length < 2)
                System.out.println("Type <Alex|Sam|console> <command line>, or <Alex|Sam> rightclick Rex");
            else if (step[1].equalsIgnoreCase("rightclick Rex") && sender instanceof Player)
                server.execute(() -> pm.callEvent(new PlayerInteractEntityEvent((Player) sender, rex)));
            else
                server.execute(() -> server.dispatchCommand(sender, step[1]));
        }
        pm.disablePlugin(plugin);
        server.getScheduler().shutdown();
    }
}
