// Stand-in for the Bukkit API's Material: an item type known by its numeric id.
package org.bukkit;

public class Material {
    private final int id;

    public Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
