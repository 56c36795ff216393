package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the server console: has every permission and prints what it is sent.
 */
public class ConsoleCommandSender implements CommandSender {
    private final List<String> messages = new ArrayList<>();

    public String getName() {
        return "CONSOLE";
    }

    public boolean hasPermission(String name) {
        return true;
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[console] " + message);
    }

    public List<String> getMessages() {
        return messages;
    }
}
