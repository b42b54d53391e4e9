// Stand-in.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1.5f), SHORT_GRASS(0), SLIME_BLOCK(0), DIAMOND_ORE(3), DEEPSLATE_DIAMOND_ORE(4.5f), WATER(100), LAVA(100);
    private final float hardness;

    Material(float hardness) { this.hardness = hardness; }
    public float getHardness() { return hardness; }
    public boolean isSolid() { return this != AIR && this != SHORT_GRASS && this != WATER && this != LAVA; }
}
