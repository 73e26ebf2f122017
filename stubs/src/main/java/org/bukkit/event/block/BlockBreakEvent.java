// Bukkit stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Not cancellable here, unlike Bukkit's.
 */
public record BlockBreakEvent(Block block, Player player) implements Event {

    public Block getBlock() { return block; }

    public Player getPlayer() { return player; }
}
