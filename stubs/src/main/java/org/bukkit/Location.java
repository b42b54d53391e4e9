// Stand-in.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public record Location(World world, double x, double y, double z, float yaw, float pitch) {
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    /**
     * Returns a new Location; Bukkit's subtract changes this one and returns it.
     */
    public Location subtract(double x, double y, double z) { return new Location(world, this.x - x, this.y - y, this.z - z, yaw, pitch); }
    public Block getBlock() { return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public Vector toVector() { return new Vector(x, y, z); }
    public Vector getDirection() {
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
        return new Vector(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }
}
