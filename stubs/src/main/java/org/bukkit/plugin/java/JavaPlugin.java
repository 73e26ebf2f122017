// Bukkit stand-in, with the loading of a plug-in from its jar or classes folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.*;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    // Set before a plug-in is created, since its field initializers may already read them.
    private static Server loadingServer;
    private static File loadingFolder;

    private final Server server = loadingServer;
    private final File dataFolder = loadingFolder;
    private final FileConfiguration config = new FileConfiguration();

    public static void load(Server server, File pluginsFolder, File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, JavaPlugin.class.getClassLoader());
        Map<String, String> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        loadingServer = server;
        loadingFolder = new File(pluginsFolder, description.get("name"));
        ((JavaPlugin) loader.loadClass(description.get("main")).getConstructor().newInstance()).onEnable();
    }

    public void onEnable() {
    }

    public Server getServer() { return server; }

    public File getDataFolder() { return dataFolder; }

    public Logger getLogger() { return Logger.getLogger(dataFolder.getName()); }

    public FileConfiguration getConfig() { return config; }
}
