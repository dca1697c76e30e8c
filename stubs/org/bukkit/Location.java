// Stand-in for the Bukkit API's Location: a place on the ground, x and z; the player holds the world.
package org.bukkit;

public class Location {
    private final double x, z;

    public Location(double x, double z) {
        this.x = x;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getZ() {
        return z;
    }

    /**
     * Ignores worlds, unlike Bukkit, which throws for locations in different worlds.
     */
    public double distanceSquared(Location other) {
        return (x - other.x) * (x - other.x) + (z - other.z) * (z - other.z);
    }
}
