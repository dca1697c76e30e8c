// Stand-in for the zombie-game plug-in's PlayerStats: whether a player is playing, and his kills, as
// the stand-in server's "stats" line records them per player name.
package com.themaskedcrusader.tmcz.player;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.entity.Player;

public class PlayerStats {
    private static final Map<String, int[]> stats = new HashMap<>();

    public static void record(String name, boolean playing, int zombieKills, int playerKills) {
        stats.put(name, new int[] {playing ? 1 : 0, zombieKills, playerKills});
    }

    private static int get(Player player, int index) {
        return stats.getOrDefault(player.getName(), new int[3])[index];
    }

    public static boolean isPlaying(Player player) {
        return get(player, 0) == 1;
    }

    public static int getZombieKills(Player player) {
        return get(player, 1);
    }

    public static int getPlayerKills(Player player) {
        return get(player, 2);
    }
}
