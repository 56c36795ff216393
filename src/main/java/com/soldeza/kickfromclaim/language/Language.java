/*
 * Loads each Message's text from Language.yml in the plugin's data folder, translates '&' colour
 * codes, and sends the text with placeholders filled in. One lazily created instance is shared by
 * the commands. Its constructor runs reload, so the map is filled before the first send.
 * sendMessage looks up the text, lets the VariableCollector substitute variables, then formats the
 * result for the console or a player.
 */
package com.soldeza.kickfromclaim.language;

import com.soldeza.kickfromclaim.KickFromClaim;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Language {
    private static Language INSTANCE;

    private final String FILE_NAME = "Language.yml";
    private final File langFile;
    private final KickFromClaim plugin;
    private HashMap<Message, String> messages;

    private Language() {
        plugin = JavaPlugin.getPlugin(KickFromClaim.class);
        langFile = new File(plugin.getDataFolder(), FILE_NAME);
        reload();
    }

    public static Language getInstance() {
        if (INSTANCE == null)
            INSTANCE = new Language();
        return INSTANCE;
    }

    public void reload() {
        // A fresh map per reload means no text from the previous load survives.
        this.messages = new HashMap<>();
        if (!langFile.exists())
            plugin.saveResource(FILE_NAME, true);
        YamlConfiguration lang = YamlConfiguration.loadConfiguration(langFile);
        // A key missing from the file takes its text from the Language.yml inside the jar.
        YamlConfiguration defaults = YamlConfiguration.loadConfiguration(
                new InputStreamReader(plugin.getResource(FILE_NAME), StandardCharsets.UTF_8));
        for (Message mess : Message.values()) {
            // Colour codes are translated before variables are substituted, so '&' sequences
            // inside player names or other values stay as typed.
            messages.put(mess, ChatColor.translateAlternateColorCodes('&', lang.getString(mess.path, defaults.getString(mess.path))));
        }
    }

    public void sendMessage(CommandSender cs, Message msg, VariableCollector vc) {
        // A null sender or message is ignored without any output.
        if (cs == null || msg == null)
            return;
        StringBuilder sb = new StringBuilder();
        String mess = getMessage(msg, vc);
        // Console output gets the plugin prefix and a fixed tag, and the message's own colour
        // codes are stripped.
        if (cs instanceof ConsoleCommandSender) {
            sb.append(plugin.PREFIX + " \u00a77[\u00a7eCMD\u00a77] \u00a7e");
            sb.append(ChatColor.stripColor(mess));
        } else
            sb.append(mess);
        cs.sendMessage(sb.toString());

    }

    private String getMessage(Message message, VariableCollector vc) {
        String result = messages.get(message);
        // A null collector returns the stored text with its placeholders untouched.
        return vc != null ? vc.assign(result) : result;
    }
}
