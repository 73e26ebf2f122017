// Bukkit stand-in: a server and its plug-in manager, one world in memory and one player whose actions it reads.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import java.util.function.Consumer;
import java.util.logging.Level;

import org.bukkit.block.*;
import org.bukkit.block.data.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final List<Consumer<Event>> handlers = new ArrayList<>();
    private final Player player = new Player();
    private final Map<Block, BlockData> blocks = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        for (String jar : args) {
            JavaPlugin.load(server, new File("plugins"), new File(jar));
        }
        server.console(new BufferedReader(new InputStreamReader(System.in)));
    }

    /**
     * Returns the server itself, unlike Bukkit, which returns a separate PluginManager.
     */
    public Server getPluginManager() { return this; }

    // A handler that throws is logged and the others still run.
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Only public methods are scanned and handlers run in registration order; Bukkit also
        // takes the class's own non-public handlers and orders them by priority.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null) handlers.add(event -> {
                if (!method.getParameterTypes()[0].isInstance(event) || event.isCancelled() && handler.ignoreCancelled()) return;
                try {
                    method.invoke(listener, event);
                } catch (ReflectiveOperationException e) {
                    plugin.getLogger().log(Level.SEVERE, method.getName(), e.getCause());
                }
            });
        }
    }

    public BlockData get(Block block) { return blocks.getOrDefault(block, new BlockData(Material.AIR)); }

    public void set(Block block, BlockData data) {
        blocks.put(block, data);
        System.out.println("block " + block + " " + data);
    }

    // Spawned at the block's centre, the item lands unless a plug-in takes the whole stack.
    public void drop(Block block, ItemStack stack) {
        fire(new ItemSpawnEvent(new Item(stack, new Location(this, block.x() + .5, block.y() + .5, block.z() + .5))));
        if (stack.getAmount() > 0) System.out.println("drop " + stack.getType() + " x" + stack.getAmount() + " at " + block);
    }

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
        ItemStack hand = player.getItemInMainHand();
        Block block = words.length < 4 ? null
                : new Block(this, Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
        switch (words[0]) {
            case "set" -> {
                BlockData data = Material.valueOf(words[4]).createBlockData();
                if (words.length > 5 && data instanceof Ageable crop) crop.setAge(Integer.parseInt(words[5]));
                else if (words.length > 5) ((Directional) data).setFacing(BlockFace.valueOf(words[5]));
                block.setBlockData(data);
            }
            case "hold" -> player.setItemInMainHand(
                    new ItemStack(Material.valueOf(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1));
            case "click" -> {
                fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, hand.getAmount() > 0 ? hand : null, block));
                System.out.println("hand " + hand.getType() + " x" + hand.getAmount());
            }
            case "break" -> {
                if (fire(new BlockBreakEvent(block, player))) block.breakNaturally();
            }
            case "dispense" -> {
                BlockFace facing = ((Directional) block.getBlockData()).getFacing();
                ItemStack item = new ItemStack(Material.valueOf(words[4]), 1);
                if (fire(new BlockDispenseEvent(block, item))) drop(block.getRelative(facing), item);
            }
            case "sneak" -> player.setSneaking(words[1].equals("on"));
            case "gamemode" -> player.setGameMode(GameMode.valueOf(words[1].toUpperCase()));
            default -> throw new IllegalArgumentException(words[0]);
        }
    }

    private boolean fire(Event event) {
        handlers.forEach(handler -> handler.accept(event));
        return !event.isCancelled();
    }
}
