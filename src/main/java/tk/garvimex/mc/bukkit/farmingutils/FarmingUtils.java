/*
 * Runs when the plugin is enabled. It reads config.yml from the plugin's data folder if the file
 * is there. It then creates each listed util by reflection, adds a default true switch under the
 * util's name, and enables the util when its switch is on. Finally the config, with every switch
 * filled in, is saved back unless loading failed. With no file yet, loading counts as successful,
 * so a fresh file is written with all switches true.
 */
package tk.garvimex.mc.bukkit.farmingutils;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import tk.garvimex.mc.bukkit.farmingutils.utils.AutomatedHarvesterUtil;
import tk.garvimex.mc.bukkit.farmingutils.utils.HarvestUtil;
import tk.garvimex.mc.bukkit.farmingutils.utils.InstantGrowUtil;
import tk.garvimex.mc.bukkit.farmingutils.utils.TimberUtil;
import tk.garvimex.mc.bukkit.farmingutils.utils.Util;

public final class FarmingUtils extends JavaPlugin {

    public static Logger LOGGER;
    private final File configFile = new File(String.join(File.separator, this.getDataFolder().getPath(), "config.yml"));

    public void onEnable() {
        // Set first because each util's enableUtil logs through this static logger.
        LOGGER = this.getLogger();
        FileConfiguration config = this.getConfig();

        // Load config
        boolean loaded = true;
        if (this.configFile.exists()) {
            try {
                config.load(this.configFile);
            } catch (IOException e) {
                LOGGER.warning("Failed to read config.");
                loaded = false;
            } catch (InvalidConfigurationException e) {
                LOGGER.severe("Invalid configuration.");
                loaded = false;
            }
        }

        Class<? extends Util>[] utils = new Class[]{
                HarvestUtil.class,
                TimberUtil.class,
                InstantGrowUtil.class,
                AutomatedHarvesterUtil.class
        };

        // Instantiate and enable listeners
        for (Class<? extends Util> u : utils) {
            try {
                // Reflection needs a no-argument constructor on each util class; a failure here
                // skips only that util.
                Util util = u.newInstance();

                config.addDefault(util.getUtilName(), true);

                // The value read from the file wins; the default true applies only where the file
                // has no entry.
                if (config.getBoolean(util.getUtilName())) {
                    util.enableUtil(this);
                }
            } catch (InstantiationException | IllegalAccessException e) {
                LOGGER.severe("You should not encounter this error ever, but if you does, please report it.");
                e.printStackTrace();
            }
        }

        // Save config
        try {
            // Copies the defaults added above into the saved file, so every util's switch is
            // written out, new ones as true. A file that failed to load is kept as the user left it.
            config.options().copyDefaults(true);
            if (loaded) config.save(this.configFile);
        } catch (IOException e) {
            LOGGER.severe("Failed to save config.");
        }
    }
}
