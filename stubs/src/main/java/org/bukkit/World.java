// Bukkit stand-in: the server's one world, its blocks in memory, AIR where none is set.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Item;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;

public class World {

    private static final BlockData AIR = Material.AIR.createBlockData();

    private final Map<Block, BlockData> blocks = new HashMap<>();
    private final PluginManager pluginManager;

    World(PluginManager pluginManager) { this.pluginManager = pluginManager; }

    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }

    public BlockData get(Block block) { return blocks.getOrDefault(block, AIR); }

    public void set(Block block, BlockData data) {
        blocks.put(block, data);
        System.out.println("block " + block + " " + data);
    }

    // The item spawns at the block's centre and lands unless a plug-in cancels it or takes the whole stack.
    public void drop(Block block, ItemStack stack) {
        ItemSpawnEvent event = new ItemSpawnEvent(new Item(stack, new Location(this, block.x() + .5, block.y() + .5, block.z() + .5)));
        pluginManager.callEvent(event);
        if (!event.isCancelled() && stack.getAmount() > 0) {
            System.out.println("drop " + stack.getType() + " x" + stack.getAmount() + " at " + block);
        }
    }
}
