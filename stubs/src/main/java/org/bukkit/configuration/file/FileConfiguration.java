// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final File file;
    /**
     * Flat keys: dots aren't nested sections as in Bukkit.
     */
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, Object> defaults = new HashMap<>();

    public FileConfiguration(String path) throws IOException {
        file = new File(path);
        if (file.exists())
            values.putAll(new Yaml().load(new String(Files.readAllBytes(file.toPath()))));
    }

    /**
     * Unset paths don't fall back to defaults, unlike Bukkit.
     */
    public Object get(String path) {
        return values.get(path);
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public FileConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean copy) {
        if (copy)
            defaults.forEach(values::putIfAbsent);
    }

    public void save() throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new Yaml().dump(values).getBytes());
    }
}
