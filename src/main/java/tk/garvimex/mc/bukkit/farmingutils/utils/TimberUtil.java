package tk.garvimex.mc.bukkit.farmingutils.utils;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Tag;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class TimberUtil extends Util {

    /**
     * Filled in enableUtil; connectedBlocks reads it.
     */
    private static ArrayList<BlockFace> DirectionsToCheck;

    @Override
    public void enableUtil(JavaPlugin plugin) {
        super.enableUtil(plugin);

        // Includes SELF and the in-between compass faces, so the search also steps diagonally.
        // Without DOWN, only logs level with or above each block are followed.
        DirectionsToCheck = new ArrayList<>(Arrays.asList(BlockFace.values()));
        DirectionsToCheck.remove(BlockFace.DOWN);
    }

    @Override
    public String getUtilName() {
        return "util_timber";
    }

    @EventHandler(ignoreCancelled = true)
    public void onLogBreak(BlockBreakEvent event) {
        Block block = event.getBlock();

        // Sneaking breaks just the one log.
        if (event.getPlayer().isSneaking()) return;

        if (!Tag.LOGS.getValues().contains(block.getType())) return;
        if (!event.getPlayer().getInventory().getItemInMainHand().getType().toString().matches("[A-Z]+_AXE$")) return;

        // If it sits on dirt and the same log is above, treat it as a tree
        if (block.getRelative(BlockFace.DOWN).getType() == Material.DIRT && block.getRelative(BlockFace.UP).getType() == block.getType()) {
            ArrayList<Location> logs = new ArrayList<>();

            // Recurses once per connected log, so very large log clusters make the call stack
            // deep.
            connectedBlocks(block.getLocation(), block.getType(), logs);

            // SELF adds the broken log itself; it is removed because the event already breaks that
            // block.
            logs.remove(block.getLocation());

            for (Location loc : logs) {
                loc.getBlock().breakNaturally();
            }
        }
    }

    // Collects every block of the given type connected to loc
    private static void connectedBlocks(Location loc, Material type, ArrayList<Location> logs) {
        // Check on each side
        for (BlockFace face : DirectionsToCheck) {
            // Get specific block
            Block rel = loc.getBlock().getRelative(face);

            // It has to match and was not already added
            if (rel.getType().equals(type) && !logs.contains(rel.getLocation())) {
                // Register that block
                logs.add(rel.getLocation());
                // Recursive, do it again for that new block
                connectedBlocks(rel.getLocation(), type, logs);
            }
        }
    }
}
