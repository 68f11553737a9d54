// Stand-in for the Bukkit API.
package org.bukkit.block;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;

public class Block {
    private final World world;
    private final String location;
    private final Set<String> metadata = new HashSet<>();
    private Material type = Material.AIR;

    public Block(World world, String location) {
        this.world = world;
        this.location = location;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    /**
     * Drops its own type, not Bukkit's loot rules.
     */
    public Collection<ItemStack> getDrops() {
        return type == Material.AIR ? Collections.emptyList() : Collections.singletonList(new ItemStack(type));
    }

    public World getWorld() {
        return world;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Only the key is kept; Bukkit also keeps the value.
     */
    public void setMetadata(String key, FixedMetadataValue value) {
        metadata.add(key);
    }

    public boolean hasMetadata(String key) {
        return metadata.contains(key);
    }
}
