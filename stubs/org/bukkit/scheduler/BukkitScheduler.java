// Stand-in for the Bukkit API's scheduler: time passes in ticks, 20 a second, when the stand-in
// server says so; a repeating task runs after its delay and then every period until cancelled.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private static class Task {
        Runnable runnable;
        long next, period;
    }

    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private long now;
    private int lastId;

    /**
     * The plugin is ignored; Bukkit refuses tasks from a disabled plug-in.
     */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task();
        task.runnable = runnable;
        task.next = now + delay;
        task.period = period;
        tasks.put(++lastId, task);
        return lastId;
    }

    public void cancelTask(int id) {
        tasks.remove(id);
    }

    /** Lets the ticks pass, running on each tick the tasks that are due and not cancelled. */
    public void tick(long ticks) {
        for (long end = now + ticks; now < end; ) {
            now++;
            for (int id : new ArrayList<>(tasks.keySet())) {
                Task task = tasks.get(id);
                if (task != null && task.next <= now) {
                    task.next += task.period;
                    task.runnable.run();
                }
            }
        }
    }
}
