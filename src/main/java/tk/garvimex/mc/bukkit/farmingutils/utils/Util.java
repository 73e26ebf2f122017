/*
 * Base for each switchable feature: getUtilName is its config key, and enableUtil keeps the
 * plugin, registers the subclass as an event listener and logs its name.
 */
package tk.garvimex.mc.bukkit.farmingutils.utils;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import tk.garvimex.mc.bukkit.farmingutils.FarmingUtils;

public abstract class Util implements Listener {

    JavaPlugin plugin;

    abstract public String getUtilName();

    public void enableUtil(JavaPlugin plugin) {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        FarmingUtils.LOGGER.info("Enabled: " + this.getUtilName());
    }
}
