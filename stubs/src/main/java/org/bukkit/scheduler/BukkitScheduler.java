// Stand-in for Bukkit's BukkitScheduler.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	long tick;
	final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	/**
	 * Returns no task id, unlike Bukkit.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.put(task, tick + delay);
	}
	public void tick() {
		tick++;
		new LinkedHashMap<>(tasks).forEach((task, due) -> {
			if(due <= tick){
				tasks.remove(task);
				task.run();
			}
		});
	}
}
