package com.soldeza.kickfromclaim.metrics.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the usage-statistics client, whose service can't be reached here: it sends nothing.
 */
public class Metrics {
    public Metrics(JavaPlugin plugin) {
    }
}
