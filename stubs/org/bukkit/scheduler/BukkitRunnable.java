package org.bukkit.scheduler;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for a task on the server's main thread; a tick is 50 ms.
 */
public abstract class BukkitRunnable implements Runnable {
    private ScheduledFuture<?> task;

    public void runTaskTimer(Plugin plugin, long delay, long period) {
        task = Bukkit.getServer().getScheduler().scheduleAtFixedRate(this, delay * 50, period * 50, TimeUnit.MILLISECONDS);
    }

    public void cancel() {
        task.cancel(false);
    }

    public boolean isCancelled() {
        return task.isCancelled();
    }
}
