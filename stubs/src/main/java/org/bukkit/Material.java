// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, SAND, GOLD_ORE;

    /**
     * Unlike Bukkit, spaces aren't normalized.
     */
    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
