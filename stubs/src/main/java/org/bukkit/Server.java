// Bukkit stand-in: a server that loads plug-ins, then reads its one player's actions as lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final World world = new World(pluginManager);
    private final Player player = new Player();

    // Each argument is a plug-in's jar; its data folder goes under plugins/ in the working directory.
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        for (String jar : args) {
            JavaPlugin.load(server, new File("plugins"), new File(jar));
        }
        server.console(new BufferedReader(new InputStreamReader(System.in)));
    }

    public PluginManager getPluginManager() { return pluginManager; }

    // A line that can't be carried out is printed back after "? ", and the next one is read.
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
                Block block = block(words);
                BlockFace facing = ((Directional) block.getBlockData()).getFacing();
                ItemStack item = new ItemStack(Material.valueOf(words[4]), 1);
                if (fire(new BlockDispenseEvent(block, item))) world.drop(block.getRelative(facing), item);
            }
            case "sneak" -> {
                if (!words[1].matches("on|off")) throw new IllegalArgumentException(words[1]);
                player.setSneaking(words[1].equals("on"));
            }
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
        return world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }
}
