package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the base class of a plug-in: its name, data folder (plugins/name), commands and
 * resources. A plug-in is marked enabled before its onEnable runs; what it throws while enabling or
 * disabling is printed and leaves it disabled.
 */
public abstract class JavaPlugin implements Plugin {
    private static final Map<Class<?>, JavaPlugin> instances = new HashMap<>();
    private String name;
    private boolean enabled;

    protected JavaPlugin() {
        instances.put(getClass(), this);
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        return clazz.cast(instances.get(clazz));
    }

    public final void init(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled)
            return;
        this.enabled = enabled;
        try {
            if (enabled)
                onEnable();
            else
                onDisable();
        } catch (RuntimeException e) {
            System.err.println("Error while " + (enabled ? "enabling " : "disabling ") + name);
            e.printStackTrace();
            this.enabled = false;
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public File getDataFolder() {
        return new File(getServer().getPluginsFolder(), name);
    }

    public Command getCommand(String name) {
        return getServer().getPluginManager().getCommand(name);
    }

    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }

    /**
     * A missing resource gives a NullPointerException here, and an existing file is skipped
     * silently when replace is false; Bukkit throws IllegalArgumentException for the first and
     * logs a warning for the second.
     */
    public void saveResource(String resourcePath, boolean replace) {
        File out = new File(getDataFolder(), resourcePath);
        try (InputStream in = getResource(resourcePath)) {
            out.getParentFile().mkdirs();
            if (replace || !out.exists())
                Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
