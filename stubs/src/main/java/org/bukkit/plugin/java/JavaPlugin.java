// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
    private final Map<String, Command> commands = new HashMap<>();
    private Server server;
    private FileConfiguration config;

    /**
     * Bukkit's loader does this setup; JavaPlugin has no enable.
     */
    public void enable(Server server, Map<String, Object> description) throws IOException {
        this.server = server;
        config = new FileConfiguration("plugins/" + description.get("name") + "/config.yml");
        for (String name : ((Map<String, ?>) description.get("commands")).keySet())
            commands.put(name, new Command(name));
        onEnable();
    }

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return server;
    }

    /**
     * No defaults from the jar's config.yml, unlike Bukkit.
     */
    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        try {
            config.save();
        } catch (IOException e) {
            System.out.println(e);
        }
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }
}
