package org.bukkit.event;

/**
 * Stand-in for the server API's event; one that can be cancelled overrides isCancelled.
 */
public abstract class Event {
    public boolean isCancelled() {
        return false;
    }
}
