// Bukkit stand-in.
package org.bukkit;

import org.bukkit.block.data.*;

public enum Material {
    AIR, DIRT, STONE, FARMLAND, DISPENSER, OAK_LOG, BIRCH_LOG, WHEAT, WHEAT_SEEDS, CARROTS, CARROT, BONE_MEAL, IRON_HOE,
    IRON_AXE, STICK;

    public BlockData createBlockData() {
        if (this == WHEAT || this == CARROTS) return new Ageable(this);
        // Non-blocks get data here; Bukkit throws.
        return this == DISPENSER ? new Directional(this) : new BlockData(this);
    }
}
