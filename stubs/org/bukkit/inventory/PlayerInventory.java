// Stand-in for the Bukkit API's PlayerInventory: item ids by slot, 0 for empty; slot 0 is in hand.
package org.bukkit.inventory;

public class PlayerInventory {
    private final int[] items = new int[36];

    public void setItem(int slot, int id) {
        items[slot] = id;
    }

    /**
     * Always slot 0; Bukkit returns the selected hotbar slot.
     */
    public ItemStack getItemInHand() {
        return new ItemStack(items[0]);
    }

    /** The first slot holding the item, or -1. */
    public int first(int id) {
        for (int slot = 0; slot < items.length; slot++)
            if (items[slot] == id) return slot;
        return -1;
    }
}
