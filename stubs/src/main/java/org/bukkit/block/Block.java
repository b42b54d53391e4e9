// Stand-in.
package org.bukkit.block;

import java.util.*;

import org.bukkit.Material;

public record Block(Map<List<Integer>, Material> world, List<Integer> at) {
    public Material getType() { return world.getOrDefault(at, Material.AIR); }
    public void setType(Material type) { world.put(at, type); }
}
