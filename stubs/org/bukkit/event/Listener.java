package org.bukkit.event;

/**
 * Stand-in for the server API's mark on a class with event handlers.
 */
public interface Listener {
}
