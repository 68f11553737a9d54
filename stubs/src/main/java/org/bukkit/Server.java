// Stand-in for a Minecraft server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface with no main; this class instead plays one command or block
 * action per standard-input line.
 */
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final World world = new World();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Unlike Bukkit, which sends to players and returns the recipient count, this only prints.
     */
    public void broadcastMessage(String message) {
        System.out.println(message);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.enable(server, description);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; )
            try {
                server.run(plugin, line);
            } catch (RuntimeException e) {
                System.out.println(line + ": " + e);
            }
    }

    private void run(JavaPlugin plugin, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ");
        Command command = plugin.getCommand(words[0]);
        if (command != null) {
            command.execute(new CommandSender(!line.startsWith("/")), words[0], Arrays.copyOfRange(words, 1, words.length));
            return;
        }
        if (!words[0].matches("place|break|explode"))
            throw new IllegalArgumentException("unknown");
        List<Block> blocks = new ArrayList<>();
        for (int i = 1; i < words.length; i += 2) {
            Block block = world.getBlockAt(words[i + 1]);
            block.setType(Material.valueOf(words[i]));
            blocks.add(block);
        }
        if (words[0].equals("explode")) {
            EntityExplodeEvent event = new EntityExplodeEvent(blocks);
            pluginManager.callEvent(event);
            blocks = event.blockList();
        }
        for (Block block : blocks)
            if (words[0].equals("place"))
                pluginManager.callEvent(new BlockPlaceEvent(block));
            else {
                BlockBreakEvent event = new BlockBreakEvent(block);
                if (words[0].equals("break"))
                    pluginManager.callEvent(event);
                if (event.isDropItems())
                    block.getDrops().forEach(item -> world.dropItem(block.getLocation(), item));
                block.setType(Material.AIR);
            }
    }
}
