// Stand-in for the Bukkit API's Plugin: a plug-in the server has loaded.
package org.bukkit.plugin;

public interface Plugin {
}
