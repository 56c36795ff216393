package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for a player: their own permission grants come before the plugin.yml defaults, and
 * what they are sent is printed and kept.
 */
public class Player extends Entity implements CommandSender, OfflinePlayer {
    private final String name;
    /**
     * The id is new and random for each Player object, while the server keeps one id per account.
     */
    private final UUID uniqueId = UUID.randomUUID();
    private final Map<String, Boolean> permissions = new HashMap<>();
    private final Set<Player> hidden = new HashSet<>();
    private final List<String> messages = new ArrayList<>();
    private boolean online = true;
    private boolean op;

    public Player(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void setPermission(String name, boolean value) {
        permissions.put(name, value);
    }

    public boolean hasPermission(String name) {
        Boolean own = permissions.get(name);
        return own != null ? own : Bukkit.getPluginManager().getDefaultPermission(name, op);
    }

    public void hidePlayer(Player player) {
        hidden.add(player);
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player);
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    public List<String> getMessages() {
        return messages;
    }
}
