// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public record Item(ItemStack itemStack, Location location) {

    public ItemStack getItemStack() { return itemStack; }
}
