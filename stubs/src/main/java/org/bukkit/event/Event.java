// Bukkit stand-in: an event that the plug-in may cancel says so itself.
package org.bukkit.event;

public interface Event {

    default boolean isCancelled() { return false; }
}
