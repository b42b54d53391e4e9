// Bukkit API stand-in.
package org.bukkit;

public enum Material {
    AIR, STONE, DIAMOND_ORE, DEEPSLATE_DIAMOND_ORE, WATER, LAVA;

    public boolean isSolid() { return this != AIR && this != WATER && this != LAVA; }
}
