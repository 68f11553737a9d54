// Stand-in for the Bukkit API.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public class FixedMetadataValue {
    public FixedMetadataValue(JavaPlugin plugin, Object value) {
    }
}
