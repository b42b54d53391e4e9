// Stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;

public class World {
    private final Map<List<Integer>, Material> blocks = new HashMap<>();

    public Block getBlockAt(int x, int y, int z) { return new Block(blocks, List.of(x, y, z)); }
}
