package org.bukkit.command;

import java.util.List;

/**
 * Stand-in for whoever runs a command; getMessages lists what it was sent, in order.
 */
public interface CommandSender {
    String getName();

    boolean hasPermission(String name);

    void sendMessage(String message);

    List<String> getMessages();
}
