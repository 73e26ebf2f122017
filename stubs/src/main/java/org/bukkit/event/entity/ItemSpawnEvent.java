// Bukkit stand-in.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.Item;
import org.bukkit.event.Event;

/**
 * Not cancellable here, unlike Bukkit's.
 */
public record ItemSpawnEvent(Item item) implements Event {

    public Item getEntity() { return item; }

    public Location getLocation() { return item.location(); }
}
