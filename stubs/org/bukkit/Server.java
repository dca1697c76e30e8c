// Stand-in for the Minecraft server that hosts the plug-in, and the plug-in's start. It loads the
// plug-in that plugin.yml on the class path names, as the host would, then reads typed lines with
// which a person acts as the players and the console (README lists them).
package org.bukkit;

import com.themaskedcrusader.tmcz.player.PlayerStats;
import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    static final String TMCZ = "TMC Zombie SMP";

    private final PrintStream out;
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final JavaPlugin plugin;

    /** Starts in the folder root, with the zombie-game stand-in installed when tmcz is set. */
    public Server(File root, PrintStream out, boolean tmcz) throws Exception {
        this.out = out;
        // Each new Server overwrites the static field, which lets every test start its own server;
        // Bukkit's Bukkit.setServer throws once a server is already set.
        Bukkit.server = this;
        if (tmcz) pluginManager.addPlugin(TMCZ, new Plugin() {});
        Map<String, Object> description;
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        ((Map<?, ?>) description.get("commands")).forEach((command, options) -> commands.put((String) command,
                new Command((String) command, (String) ((Map<?, ?>) options).get("usage"))));
        Logger logger = Logger.getAnonymousLogger();
        // The filter prints each record and lets none go on to the default handler.
        logger.setFilter(record -> {
            out.println("[" + record.getLevel() + "] [" + name + "] " + record.getMessage());
            return false;
        });
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, logger, new File(root, "plugins/" + name), commands);
        plugin.onEnable();
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    private Player player(String name) {
        Player player = players.get(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    private World world(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }

    /** Carries out one typed line, printing an error for a bad one; false once the line is "stop". */
    public boolean handle(String line) {
        String[] args = line.trim().split("\\s+");
        try {
            switch (args[0]) {
                case "join" -> {
                    if (players.containsKey(args[1])) throw new IllegalArgumentException(args[1] + " is online");
                    Player player = new Player(args[1], out);
                    player.moveTo(world(args[2]), Double.parseDouble(args[3]), Double.parseDouble(args[4]));
                    players.put(args[1], player);
                    pluginManager.callEvent(new PlayerJoinEvent(player));
                }
                case "op" -> player(args[1]).setOp(true);
                case "hold" -> player(args[1]).getInventory().setItem(0, Integer.parseInt(args[2]));
                case "move" -> {
                    Player player = player(args[1]);
                    World world = args.length > 4 ? world(args[4]) : player.getWorld();
                    player.moveTo(world, Double.parseDouble(args[2]), Double.parseDouble(args[3]));
                    pluginManager.callEvent(new PlayerMoveEvent(player));
                }
                case "click" -> {
                    PlayerInteractEvent event = new PlayerInteractEvent(player(args[1]), Action.RIGHT_CLICK_AIR);
                    pluginManager.callEvent(event);
                    if (event.isCancelled()) out.println("[" + args[1] + "'s click is cancelled]");
                }
                case "chat" -> chat(player(args[1]), line.trim().split("\\s+", 3)[2]);
                case "wait" -> scheduler.tick(Math.round(Double.parseDouble(args[1]) * 20));
                case "quit" -> {
                    pluginManager.callEvent(new PlayerQuitEvent(player(args[1])));
                    players.remove(args[1]);
                }
                case "stats" -> {
                    if (pluginManager.getPlugin(TMCZ) == null) throw new IllegalStateException("start with --tmcz");
                    PlayerStats.record(args[1], Boolean.parseBoolean(args[2]), Integer.parseInt(args[3]),
                            Integer.parseInt(args[4]));
                }
                case "stop" -> {
                    return false;
                }
                default -> command(out::println, line.trim());
            }
        } catch (Exception e) {
            out.println("error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
        }
        return true;
    }

    /** A chat line, or a command where it starts with "/"; the line goes out after the listeners ran. */
    private void chat(Player player, String text) throws Exception {
        if (text.startsWith("/")) {
            command(player, text.substring(1));
            return;
        }
        PlayerChatEvent event = new PlayerChatEvent(player, text, new LinkedHashSet<>(players.values()));
        pluginManager.callEvent(event);
        for (Player recipient : event.getRecipients())
            recipient.sendMessage(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
    }

    private void command(CommandSender sender, String text) {
        String[] words = text.split("\\s+");
        Command command = commands.get(words[0]);
        // An unknown command throws here, and handle prints it as an error, whereas a Bukkit
        // server answers the sender with an unknown-command message.
        if (command == null) throw new IllegalArgumentException("unknown line or command: " + words[0]);
        command.execute(sender, Arrays.copyOfRange(words, 1, words.length));
    }

    public void stop() {
        plugin.onDisable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out, Arrays.asList(args).contains("--tmcz"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && server.handle(line); line = in.readLine()) {
        }
        server.stop();
    }
}
