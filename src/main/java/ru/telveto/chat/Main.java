/*
 * Bukkit plugin entry point: on enable it binds two commands to Cmds, copies the bundled default
 * config.yml into the data folder when none exists, registers a Chat listener built from the
 * loaded config, then looks for the "TMC Zombie SMP" plugin.
 */
package ru.telveto.chat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
    Chat utils;
    String name;
    /**
     * Set in the constructor, so it refers to the object Bukkit creates, before onEnable runs.
     */
    public static Main instance;
    public static final Logger _log = Logger.getLogger("Minecraft");
    
    public Main(){
        this.instance = this;
    }
    
    public void loadTmc() {
        Plugin test = getServer().getPluginManager().getPlugin("TMC Zombie SMP");
        if (test == null) {
            // A missing plugin is reported only when Chat.tmcz is true; with the flag false
            // nothing is logged.
            if(Chat.tmcz)
                getLogger().severe("TMCz not found!!! Set in config integration with TMCz to false or install it and reload server. Else, in the console will be a lot of spam!");
        } else {
            getLogger().info("TMCz hooked!");
        }
    }
    
    @Override
    public void onEnable() {
        // Each command gets its own Cmds object.
        getCommand("exit").setExecutor(new Cmds());
        getCommand("tmczcheck").setExecutor(new Cmds());
        final Logger logger = getLogger();
        logger.info("MineZ Chat enabled!");
        
        final File fileConf = new File(getDataFolder(), "config.yml");
        if (!fileConf.exists()) {
            // Copy the bundled default config into the data folder
            final InputStream resourceAsStream = Main.class.getResourceAsStream("/ru/telveto/chat/config.yml");
            getDataFolder().mkdirs();
            // Both streams are closed even if copying fails; any exception is only printed and
            // startup continues.
            try (resourceAsStream; final FileOutputStream fos = new FileOutputStream(fileConf)) {
                byte[] buff = new byte[4096];
                int n;
                // The loop ends when read returns -1 at end of stream.
                while ((n = resourceAsStream.read(buff)) > 0) {
                    fos.write(buff, 0, n);
                }
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        final FileConfiguration config = getConfig();
        
        getServer().getPluginManager().registerEvents(new Chat(config), this);
        
        loadTmc();
    }
    
    @Override
    public void onDisable() {
        getLogger().info("MineZ Chat disabled!");
    }
}
