// Bukkit stand-in.
package org.bukkit.block.data;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

public class Directional extends BlockData {

    private BlockFace facing = BlockFace.NORTH;

    public Directional(Material material) { super(material); }

    public BlockFace getFacing() { return facing; }

    /**
     * Takes any face, where Bukkit rejects ones the block lacks.
     */
    public void setFacing(BlockFace facing) { this.facing = facing; }

    @Override
    public String toString() { return super.toString() + " facing " + facing; }
}
