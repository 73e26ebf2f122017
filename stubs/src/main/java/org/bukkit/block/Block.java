// Bukkit stand-in.
package org.bukkit.block;

import org.bukkit.*;
import org.bukkit.block.data.*;
import org.bukkit.inventory.ItemStack;

public record Block(Server world, int x, int y, int z) {

    public Material getType() { return world.get(this).getMaterial(); }

    public BlockData getBlockData() { return world.get(this).clone(); }

    public void setBlockData(BlockData data) { world.set(this, data.clone()); }

    public Block getRelative(BlockFace face) { return new Block(world, x + face.x, y + face.y, z + face.z); }

    public Location getLocation() { return new Location(world, x, y, z); }

    public void breakNaturally() {
        BlockData data = getBlockData();
        if (data.getMaterial() == Material.AIR) return;
        setBlockData(new BlockData(Material.AIR));

        boolean ripe = data instanceof Ageable crop && crop.getAge() == crop.getMaximumAge();
        // Fixed counts here; Bukkit rolls drops from the block's loot table, so ripe crops give
        // varying amounts.
        switch (data.getMaterial()) {
            case WHEAT -> {
                if (ripe) world.drop(this, new ItemStack(Material.WHEAT, 1));
                world.drop(this, new ItemStack(Material.WHEAT_SEEDS, ripe ? 2 : 1));
            }
            case CARROTS -> world.drop(this, new ItemStack(Material.CARROT, ripe ? 3 : 1));
            default -> world.drop(this, new ItemStack(data.getMaterial(), 1));
        }
    }

    @Override
    public String toString() { return x + " " + y + " " + z; }
}
