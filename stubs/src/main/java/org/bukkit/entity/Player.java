// Bukkit stand-in: the player is its own inventory.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Player {

    private boolean sneaking;
    /**
     * Always starts in survival, where Bukkit uses the server's default mode.
     */
    private GameMode gameMode = GameMode.SURVIVAL;
    private ItemStack mainHand = new ItemStack(Material.AIR, 0);

    public Player getInventory() { return this; }

    public ItemStack getItemInMainHand() { return mainHand; }

    public void setItemInMainHand(ItemStack item) { mainHand = item; }

    public boolean isSneaking() { return sneaking; }

    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    public GameMode getGameMode() { return gameMode; }

    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
}
