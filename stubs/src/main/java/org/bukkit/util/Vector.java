// Stand-in.
package org.bukkit.util;

public record Vector(double x, double y, double z) {
    /**
     * Returns a new vector, unlike Bukkit's in-place subtract and normalize.
     */
    public Vector subtract(Vector vec) { return new Vector(x - vec.x, y - vec.y, z - vec.z); }
    public Vector normalize() {
        double length = Math.sqrt(dot(this));
        return new Vector(x / length, y / length, z / length);
    }
    public double dot(Vector other) { return x * other.x + y * other.y + z * other.z; }
}
