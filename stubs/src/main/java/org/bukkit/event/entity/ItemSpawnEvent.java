// Bukkit stand-in.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.Item;
import org.bukkit.event.Event;

public class ItemSpawnEvent extends Event {

    private final Item item;

    public ItemSpawnEvent(Item item) { this.item = item; }

    public Item getEntity() { return item; }

    public Location getLocation() { return item.location(); }
}
