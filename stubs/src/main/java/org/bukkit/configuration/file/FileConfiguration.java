// Bukkit stand-in: a flat YAML map of keys with defaults; it holds its own options.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private boolean copyDefaults;

    public void load(File file) throws IOException, InvalidConfigurationException {
        // Text that is no YAML, or no map of keys, fails to parse or to cast.
        try {
            values = new LinkedHashMap<>(new Yaml().<Map<String, Object>>load(Files.readString(file.toPath())));
        } catch (RuntimeException e) {
            throw new InvalidConfigurationException();
        }
    }

    public void addDefault(String path, Object value) { defaults.put(path, value); }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.getOrDefault(path, defaults.get(path))); }

    public FileConfiguration options() { return this; }

    public void copyDefaults(boolean value) { copyDefaults = value; }

    public void save(File file) throws IOException {
        Map<String, Object> saved = new LinkedHashMap<>(values);
        if (copyDefaults) defaults.forEach(saved::putIfAbsent);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml().dumpAsMap(saved));
    }
}
