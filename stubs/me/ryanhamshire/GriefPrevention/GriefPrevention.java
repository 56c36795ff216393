package me.ryanhamshire.GriefPrevention;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the GriefPrevention plug-in: enabling it sets its instance and its claim store.
 */
public class GriefPrevention extends JavaPlugin {
    public static GriefPrevention instance;
    public DataStore dataStore;

    @Override
    public void onEnable() {
        instance = this;
        dataStore = new DataStore();
    }
}
