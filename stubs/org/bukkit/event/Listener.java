// Stand-in for the Bukkit API's Listener: a type whose @EventHandler methods get events.
package org.bukkit.event;

public interface Listener {
}
