/*
 * Harvests a crop on a right click: the handler passes the clicked block to Harvester.harvest only
 * when it sits on farmland and is at its maximum age; enableUtil initialises Harvester after the
 * base enable step.
 */
package tk.garvimex.mc.bukkit.farmingutils.utils;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Ageable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class HarvestUtil extends Util {

    @Override
    public String getUtilName() {
        return "util_harvest";
    }

    @Override
    public void enableUtil(JavaPlugin plugin) {
        super.enableUtil(plugin);
        Harvester.init(plugin);
    }

    @EventHandler(ignoreCancelled = true)
    public void onCropClick(PlayerInteractEvent event) {
        // Checked first, since only a RIGHT_CLICK_BLOCK action guarantees a clicked block for the
        // next line.
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        Block block = event.getClickedBlock();
        if (block.getRelative(BlockFace.DOWN).getType() != Material.FARMLAND) return;

        if (!(block.getBlockData() instanceof Ageable ageable)) return;
        if (ageable.getAge() != ageable.getMaximumAge()) return;

        Harvester.harvest(block);
    }
}
