// Stand-in for the Bukkit API's Player: what reaches the player, his tab-list name and his damage are
// printed with his name.
package org.bukkit.entity;

import java.io.PrintStream;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final String name;
    private final PrintStream out;
    private final PlayerInventory inventory = new PlayerInventory();
    private World world;
    private Location location;
    private boolean op;
    private String listName;
    private double health = 20;

    public Player(String name, PrintStream out) {
        this.name = listName = name;
        this.out = out;
    }

    public void moveTo(World world, double x, double z) {
        this.world = world;
        location = new Location(x, z);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return location;
    }

    public boolean isOp() {
        return op;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public void sendMessage(String message) {
        out.println("[to " + name + "] " + message);
    }

    public void setPlayerListName(String listName) {
        if (!listName.equals(this.listName)) out.println("[" + name + " is listed as] " + listName);
        this.listName = listName;
    }

    /**
     * Health falls by the whole amount and no damage event is fired, while Bukkit's damage fires
     * one that listeners may cancel.
     */
    public void damage(double amount) {
        health = Math.max(0, health - amount);
        out.println("[" + name + " takes " + amount + " damage" + (health == 0 ? " and dies]" : "]"));
    }
}
