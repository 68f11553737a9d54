// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
    private final Map<String, Block> blocks = new HashMap<>();

    public Block getBlockAt(String position) {
        return blocks.computeIfAbsent(position, p -> new Block(this, p));
    }

    /**
     * Prints rather than spawning an Item entity.
     */
    public void dropItem(String location, ItemStack item) {
        System.out.println("Dropped " + item + " at " + location);
    }
}
