package org.bukkit.command;

/**
 * Stand-in for a plug-in's command from plugin.yml, run through the executor the plug-in sets.
 */
public class Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }
}
