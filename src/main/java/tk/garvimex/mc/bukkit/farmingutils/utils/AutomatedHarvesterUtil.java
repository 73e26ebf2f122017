/*
 * Turns a dispensing block that fires a hoe into a crop harvester. When the block it faces sits on
 * farmland and holds a crop, the hoe is kept in place. If that crop is ripe, Harvester, which this
 * util registers on enable, breaks and replants it.
 */
package tk.garvimex.mc.bukkit.farmingutils.utils;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.Directional;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class AutomatedHarvesterUtil extends Util {

    @Override
    public String getUtilName() {
        return "automated_harvester";
    }

    @Override
    public void enableUtil(JavaPlugin plugin) {
        super.enableUtil(plugin);
        Harvester.init(plugin);
    }

    @EventHandler(ignoreCancelled = true)
    public void onBlockDispense(BlockDispenseEvent event) {
        Block block = event.getBlock();
        Directional directional = (Directional) block.getBlockData();

        Block lookingAt = block.getRelative(directional.getFacing());
        if (lookingAt.getRelative(BlockFace.DOWN).getType() != Material.FARMLAND) return;

        ItemStack item = event.getItem();
        // The whole name must end in _HOE, as in IRON_HOE; other items dispense as usual.
        if (!item.getType().name().matches("[A-Z]+_HOE$")) return;

        // Only a crop is harvested; empty farmland lets the hoe out.
        if (!(lookingAt.getBlockData() instanceof Ageable ageable)) return;
        // An unripe crop also cancels the dispense, so the hoe stays put without harvesting.
        if (ageable.getAge() != ageable.getMaximumAge()) {
            event.setCancelled(true);
            return;
        }

        Harvester.harvest(lookingAt);

        event.setCancelled(true);
    }
}
