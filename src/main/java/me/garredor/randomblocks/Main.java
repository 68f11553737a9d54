/*
 * Turns block drops into random items while a game is running. While gameStarted is true, blocks
 * broken by players or destroyed in explosions drop one item of a randomly drawn material instead.
 * Admins with rb.admin use /rb to toggle the game and to add or remove material names in a
 * blacklist, which is saved to the plugin config. Blacklisted block types are not replaced, and
 * blacklisted materials are redrawn when picking the random item. Blocks placed during a game
 * carry a wasDropped marker so the drop handlers skip them, and onEnable loads the blacklist and
 * registers the listener and executor.
 */
package me.garredor.randomblocks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin implements Listener {
    /**
     * Holds Material names in the form produced by name(), such as STONE, and every contains()
     * check compares against Material.name(), so entries must be in that form to match.
     */
    private static List<String> blacklist = new ArrayList<>();
    /**
     * Static flag flipped by /rb game; each event handler does nothing while it is false.
     */
    private static boolean gameStarted = false;
    /**
     * Shared by both drop handlers to pick indexes into Material.values().
     */
    Random random = new Random(System.currentTimeMillis());

    public void onEnable() {
        // When the file exists, the stored list replaces the empty default; otherwise the empty
        // list is added as a default and saved, so the file exists on the next start.
        File config = new File("plugins/RandomBlocks/config.yml");
        if(config.exists())
            //noinspection unchecked
            blacklist = (List<String>) getConfig().get("blacklist");
        else {
            getConfig().addDefault("blacklist", blacklist);
            getConfig().options().copyDefaults(true);
            saveConfig();
        }
        getServer().getPluginManager().registerEvents(this, this);
        getCommand("rb").setExecutor(this);
    }

    public void sendMessage(CommandSender sender, String message) {
        sender.sendMessage("§6§l[RandomBlocks]: §f" + message);
    }

    public void broadcastMessage(String message) {
        getServer().broadcastMessage("§6§l[RandomBlocks]: §f" + message);
    }

    /**
     * Checks the permission before looking at any arguments, and returns true on every path, so
     * the server never prints its own usage text.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender.hasPermission("rb.admin")) {
            if (command.getName().equals("rb")) {
                if (args.length > 0) {
                    switch (args[0].toLowerCase()) {
                        case "help":
                            sendMessage(sender, "Commands:\n(You can get more info, using §6/rb argument§f)\n§6/rb blacklist §f- add / remove from blacklist.\n§6/rb game §f- start / end the game.\n§6/rb help §f- get list of commands.");
                            break;
                        case "blacklist":
                            if (args.length > 1) {
                                if(args[1].toLowerCase().equals("list")) {
                                    if (blacklist.size() > 0) {
                                        sendMessage(sender, "Items in blacklist:");
                                        for (String material : blacklist) {
                                            sendMessage(sender, " - " + material);
                                        }
                                    } else
                                        sendMessage(sender, "Blacklist is empty.");
                                } else {
                                    // The normalized name() is what gets stored. For example, '/rb
                                    // blacklist stone' stores STONE, and repeating it finds STONE
                                    // and removes it, so the command acts as a toggle.
                                    Material material = Material.matchMaterial(args[1]);
                                    if (material != null) {
                                        if (blacklist.contains(material.name())) {
                                            blacklist.remove(material.name());
                                            sendMessage(sender, material.name() + " has been removed from blacklist.");
                                        } else {
                                            blacklist.add(material.name());
                                            sendMessage(sender, material.name() + " has been added to blacklist.");
                                        }
                                        // The whole list is written back and saved after each
                                        // toggle so the change survives a restart.
                                        getConfig().set("blacklist", blacklist);
                                        saveConfig();
                                    } else
                                        sendMessage(sender, "Invalid item name.");
                                }
                            } else
                                sendMessage(sender, "How to use §6blacklist§f:\n §6/rb blacklist list §f- get a list of items in blacklist.\n §6/rb blacklist НАЗВАНИЕ_ПРЕДМЕТА §f- add / remove item from blacklist.");
                            break;
                        case "game":
                            // The same subcommand both starts and ends the game, and the result is
                            // broadcast to every player.
                            gameStarted = !gameStarted;
                            broadcastMessage(gameStarted ? "Game has been started!" : "Game has been over!");
                            break;
                        default:
                            sendMessage(sender, "Use: §6/rb help§f, to see more info.");
                            break;
                    }
                } else
                    sendMessage(sender, "Use: §6/rb help§f, to see more info.");
            }
        } else
            sendMessage(sender, "You don't have an access to use this command.");
        return true;
    }

    // Blocks placed during the game are marked so they drop normally when broken
    @EventHandler
    public void onBlockPlaced(BlockPlaceEvent event) {
        if(gameStarted)
            event.getBlock().setMetadata("wasDropped", new FixedMetadataValue(this, true));
    }

    @EventHandler
    public void onExplode(EntityExplodeEvent event) {
        if(gameStarted)
            for (Block block : event.blockList())
                try {
                    // Only blocks that would drop something, are not blacklisted and were not
                    // placed during the game are replaced. An exception on one block is caught, so
                    // the remaining blocks in the list are still handled.
                    if (block.getDrops().size() != 0 && !blacklist.contains(block.getType().name()) && ! block.hasMetadata("wasDropped")) {
                        // Draws a random material and redraws while it is air or blacklisted, so
                        // blacklisted materials never drop from explosions.
                        Material material = Material.values()[random.nextInt(Material.values().length)];
                        while (material == Material.AIR || blacklist.contains(material.name()))
                            material = Material.values()[random.nextInt(Material.values().length)];
                        ItemStack newItem = new ItemStack(material);
                        // The block is cleared to air and one random item is dropped at its
                        // location, so a blast over three eligible blocks drops three random
                        // items.
                        block.setType(Material.AIR);
                        block.getWorld().dropItem(block.getLocation(), newItem);
                    }
                } catch (Exception ignored) {}
    }

    @EventHandler
    public void onBlockDestroyed(BlockBreakEvent event) {
        // Breaks whose drops are already disabled are skipped; unlike the explosion handler, this
        // one does not check getDrops().
        if(event.isDropItems())
            if (gameStarted && !blacklist.contains(event.getBlock().getType().name()) && ! event.getBlock().hasMetadata("wasDropped")) {
                // nextInt(length) yields 0 to length-1, always a valid index, and the loop redraws
                // on AIR or a blacklisted name in the same way as onExplode.
                Material material = Material.values()[random.nextInt(Material.values().length)];
                while (material == Material.AIR || blacklist.contains(material.name()))
                    material = Material.values()[random.nextInt(Material.values().length)];
                ItemStack newItem = new ItemStack(material);
                // Turning off the event's drops keeps the block's usual items from appearing while
                // the block still breaks, so only the random item is left.
                event.setDropItems(false);
                event.getBlock().getWorld().dropItem(event.getBlock().getLocation(), newItem);
            }
    }
}
