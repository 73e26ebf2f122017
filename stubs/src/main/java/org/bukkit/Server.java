// Bukkit stand-in: a server with one in-memory world and one player, whose actions it reads as lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final Player player = new Player();
    private final Map<Block, BlockData> blocks = new HashMap<>();

    // Each argument is a plug-in's jar; its data folder goes under plugins/ in the working directory.
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        for (String jar : args) {
            JavaPlugin.load(server, new File("plugins"), new File(jar));
        }
        server.console(new BufferedReader(new InputStreamReader(System.in)));
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public BlockData get(Block block) { return blocks.getOrDefault(block, new BlockData(Material.AIR)); }

    public void set(Block block, BlockData data) {
        blocks.put(block, data);
        System.out.println("block " + block + " " + data);
    }

    // The item spawns at the block's centre and lands unless a plug-in cancels it or takes the whole stack.
    public void drop(Block block, ItemStack stack) {
        if (fire(new ItemSpawnEvent(new Item(stack, new Location(this, block.x() + .5, block.y() + .5, block.z() + .5))))
                && stack.getAmount() > 0) {
            System.out.println("drop " + stack.getType() + " x" + stack.getAmount() + " at " + block);
        }
    }

    // A line that can't be carried out is printed back after "? ".
    public void console(BufferedReader in) {
        in.lines().forEach(line -> {
            try {
                act(line.split(" "));
            } catch (RuntimeException e) {
                System.out.println("? " + line);
            }
        });
    }

    private void act(String[] words) {
        ItemStack hand = player.getInventory().getItemInMainHand();
        switch (words[0]) {
            case "set" -> {
                BlockData data = Material.valueOf(words[4]).createBlockData();
                if (words.length > 5 && data instanceof Ageable crop) crop.setAge(Integer.parseInt(words[5]));
                else if (words.length > 5) ((Directional) data).setFacing(BlockFace.valueOf(words[5]));
                block(words).setBlockData(data);
            }
            case "hold" -> player.getInventory().setItemInMainHand(
                    new ItemStack(Material.valueOf(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1));
            case "click" -> {
                ItemStack item = hand.getType() == Material.AIR ? null : hand;
                fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, item, block(words)));
                System.out.println("hand " + hand.getType() + " x" + hand.getAmount());
            }
            case "break" -> {
                if (fire(new BlockBreakEvent(block(words), player))) block(words).breakNaturally();
            }
            case "dispense" -> {
                BlockFace facing = ((Directional) block(words).getBlockData()).getFacing();
                ItemStack item = new ItemStack(Material.valueOf(words[4]), 1);
                if (fire(new BlockDispenseEvent(block(words), item))) drop(block(words).getRelative(facing), item);
            }
            case "sneak" -> player.setSneaking(words[1].equals("on"));
            case "gamemode" -> player.setGameMode(GameMode.valueOf(words[1].toUpperCase()));
            default -> throw new IllegalArgumentException(words[0]);
        }
    }

    // Returns whether the event went through uncancelled.
    private boolean fire(Event event) {
        pluginManager.callEvent(event);
        return !event.isCancelled();
    }

    private Block block(String[] words) {
        return new Block(this, Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }
}
