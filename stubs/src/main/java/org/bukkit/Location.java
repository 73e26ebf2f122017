// Bukkit stand-in: a point in the server's world, equal when world and coordinates are.
package org.bukkit;

import org.bukkit.block.Block;

public record Location(Server world, double x, double y, double z) {

    public Block getBlock() { return new Block(world, (int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
}
