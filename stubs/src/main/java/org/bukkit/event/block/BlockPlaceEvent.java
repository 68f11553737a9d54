// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.block.Block;

/**
 * Bukkit's also carries player.
 */
public class BlockPlaceEvent {
    private final Block block;

    public BlockPlaceEvent(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }
}
