// Stand-in for the Bukkit API's ItemStack: an item of one type.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    private final Material type;

    public ItemStack(int id) {
        type = new Material(id);
    }

    public Material getType() {
        return type;
    }
}
