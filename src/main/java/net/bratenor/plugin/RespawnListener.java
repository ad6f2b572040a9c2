/*
 * Picks, on each respawn, the configured respawn point nearest to the player in the player's
 * current world, and teleports the player there. The handler scans the numbered RespawnLocations
 * entries in the plugin config and records the best index in a scratch temp key of that same
 * config. It then reads that entry back, clears temp, and schedules the teleport and message one
 * tick later. Distances come from the plugin's checkDistance.
 */
package net.bratenor.plugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RespawnListener implements Listener{

	
	public RespawnLocations plugin;
	public RespawnListener(RespawnLocations instance) {
		plugin = instance;
	}
	/**
	 * LOWEST priority makes this handler run before other handlers of the same event.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerRespawn(PlayerRespawnEvent event){
		Player player = event.getPlayer();
		int i = 1;
		int m;
		double x,y,z;
		World w;
		// Large starting bound; a point further away than this is never chosen.
		double distance = 999999999;
		// Slots are numbered from 1. A null name marks the end: i becomes -1 and the increment
		// brings it to 0, which stops the loop. Blank names are removed slots and are skipped.
		while(i != 0){
			String location = plugin.getConfig().getString("RespawnLocations." + i + ".name");
			if(location != null && !location.equals("")){
				x = plugin.getConfig().getDouble("RespawnLocations." + i + ".x");
				y = plugin.getConfig().getDouble("RespawnLocations." + i + ".y");
				z = plugin.getConfig().getDouble("RespawnLocations." + i + ".z");
				w = Bukkit.getWorld(plugin.getConfig().getString("RespawnLocations." + i + ".w"));
				Location loc = new Location(w,x,y,z);
				if(plugin.checkDistance(player.getLocation(), loc) < distance){
					// The distance test comes first, but only points in the player's world replace
					// the current best.
					if(plugin.getConfig().getString("RespawnLocations." + i + ".w").equals(player.getWorld().getName())){
						// The best index so far is written and saved to the config, not kept in a
						// local variable, and is read back after the loop.
						plugin.getConfig().set("temp", i);
						plugin.saveConfig();
						distance = plugin.checkDistance(player.getLocation(), loc);
					}
				}
			}else if(location == null){
				i = -1;
			}
			i++;
		}
		String location;
		// An empty or absent temp means no same-world point was found, so the player only gets the
		// no-respawnpoints message.
		if(plugin.getConfig().getString("temp") != null && !plugin.getConfig().getString("temp").equals("")){
			m = plugin.getConfig().getInt("temp");
			x = plugin.getConfig().getDouble("RespawnLocations." + m + ".x");
			y = plugin.getConfig().getDouble("RespawnLocations." + m + ".y");
			z = plugin.getConfig().getDouble("RespawnLocations." + m + ".z");
			w = Bukkit.getWorld(plugin.getConfig().getString("RespawnLocations." + m + ".w"));
			location = plugin.getConfig().getString("RespawnLocations." + m + ".name");
			// temp is emptied so the next respawn starts without a leftover choice.
			plugin.getConfig().set("temp", "");
			plugin.saveConfig();
		}else{
			player.sendMessage(ChatColor.GOLD + " " + plugin.customConfig.getString("Language.no-respawnpoints-found"));
			return;
		}
				final double x1 = x;
				final double y1 = y;
				final double z1 = z;
				final World w1 = w;
				final String loc1 = location;
				
		// Delayed by one tick so that the teleport follows the server's own respawn placement.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
	          
            @Override
            public void run() {
            	player.teleport(new Location(w1,x1,y1,z1));
				player.sendMessage(ChatColor.GOLD + plugin.customConfig.getString("Language.respawn-message") + ChatColor.RED + " " + ChatColor.BOLD +  loc1 + ".");
            }
           
        },1); // Run this after 1 tick
				
		}
}
