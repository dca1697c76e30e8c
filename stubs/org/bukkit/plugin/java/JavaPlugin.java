// Stand-in for the Bukkit API's JavaPlugin: the stand-in server hands it its server, logger, data
// folder and commands, then calls onEnable.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {
    private Server server;
    private Logger logger;
    private File dataFolder;
    private Map<String, Command> commands;

    public void init(Server server, Logger logger, File dataFolder, Map<String, Command> commands) {
        this.server = server;
        this.logger = logger;
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return logger;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    /** The data folder's config.yml as it is now. */
    public FileConfiguration getConfig() {
        // Reread on each call, unlike Bukkit, which keeps one copy until reloadConfig.
        return new FileConfiguration(new File(dataFolder, "config.yml"));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
