/*
 * Harvests a ripe crop and replants it at age 0, taking one drop item as the cost of the replant.
 * harvest stores the crop's location for onItemSpawn to match, so init must first register the one
 * shared listener.
 */
package tk.garvimex.mc.bukkit.farmingutils.utils;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Harvester implements Listener {

    private static Harvester harvester;
    private final static ArrayList<Location> harvestedBlocks = new ArrayList<>();

    public static void init(JavaPlugin plugin) {
        if (harvester != null) return;
        harvester = new Harvester();
        plugin.getServer().getPluginManager().registerEvents(harvester, plugin);
    }

    public static void harvest(Block block) {
        if (harvester == null) throw new IllegalStateException("Harvester not initialized");

        // Read before the break replaces the block, so it can be written back.
        Ageable ageable = (Ageable) block.getBlockData();

        harvestedBlocks.add(block.getLocation());

        block.breakNaturally();

        ageable.setAge(0);
        block.setBlockData(ageable);
    }

    @EventHandler(ignoreCancelled = true)
    public void onItemSpawn(ItemSpawnEvent event) {
        // Turns the item's exact position into the block corner that harvest stored.
        Location location = event.getLocation().getBlock().getLocation();
        if (harvestedBlocks.contains(location)) {
            ItemStack itemStack = event.getEntity().getItemStack();

            // Exceptions
            if (itemStack.getType().toString().matches("WHEAT|BEETROOT")) return;

            harvestedBlocks.remove(location);

            itemStack.setAmount(itemStack.getAmount() - 1);
        }
    }
}
