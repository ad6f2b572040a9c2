/*
 * Stores named respawn points in the plugin config and serves the commands that add, remove, list
 * and reload them; RespawnListener reads the same entries on respawn. Points live under
 * RespawnLocations.<n> with name, x, y, z and w keys, numbered from 1, and each command walks the
 * numbers upward until it meets a null name. Removal blanks a slot rather than deleting it, so
 * later numbers stay reachable and addrespawn can refill the slot. Player-facing texts come from
 * language.yml, held in customConfig.
 */
package net.bratenor.plugin;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class RespawnLocations extends JavaPlugin {

	File langfile;
	FileConfiguration langreload;
	public void onEnable() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new RespawnListener( this), this);
        saveDefaultConfig();
        // With false, an existing language.yml is left as it is.
        saveResource("language.yml", false);
		// Loaded again here because the field initializer ran before language.yml was copied into
		// the data folder.
		customConfig = YamlConfiguration.loadConfiguration(lang);
	}
	/**
	 * Built when the plugin object is constructed, from the data folder path.
	 */
	File lang = new File(this.getDataFolder() + "/language.yml");
	FileConfiguration customConfig = YamlConfiguration.loadConfiguration(lang);

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,String[] args) {
		if(cmd.getName().equalsIgnoreCase("addrespawn")){
			if(args.length != 1){
				return false;
			}
			// Senders that are not players fall through to the final return false.
			if(sender instanceof Player){
				Player player = (Player) sender;
				int i = 1;
				// Walks the slots from 1. A used slot with the same name stops with the exists
				// message, and the first null or blank slot receives the new point. For example,
				// with slots 1 and 3 used and slot 2 blank, slot 2 is filled.
				while (i != 0){
					String name = this.getConfig().getString("RespawnLocations." + i + ".name");
					if(name != null && !name.equals("")){
						if(name.equals(args[0])){
							player.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD +"[AdvancedRespawn] " + ChatColor.RED + "" + ChatColor.BOLD+ args[0] + " " + ChatColor.WHITE + customConfig.getString("Language.exist-location"));
							return true;
						}
						i++;
					}else{
						this.getConfig().set("RespawnLocations." + i + ".name", args[0]);
						this.getConfig().set("RespawnLocations." + i + ".x", player.getLocation().getX());
						this.getConfig().set("RespawnLocations." + i + ".y", player.getLocation().getY());
						this.getConfig().set("RespawnLocations." + i + ".z", player.getLocation().getZ());
						this.getConfig().set("RespawnLocations." + i + ".w", player.getWorld().getName());
						this.saveConfig();
					    player.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD +"[AdvancedRespawn] " + ChatColor.RED + "" + ChatColor.BOLD + args[0] + ChatColor.GREEN + " " + customConfig.getString("Language.addrespawn"));
						return true;
					}
				}

			}
		}
		

		if(cmd.getName().equalsIgnoreCase("removerespawn")){
			if(args.length != 1){
				return false;
			}
			if(sender instanceof Player){
				Player player = (Player) sender;
				int i = 1;
				while (i != 0){
					String name = this.getConfig().getString("RespawnLocations." + i + ".name");
					// A null name means the scan passed the last slot without finding a match.
					if(name == null){
						player.sendMessage(args[0]  + " " + customConfig.getString("Language.isnt-respawnlocations"));
						return true;
					}else if(name.equals(args[0])){
						// The fields are set to empty strings instead of being removed, so this
						// slot does not end later scans at this number.
						this.getConfig().set("RespawnLocations." + i + ".name", "");
						this.getConfig().set("RespawnLocations." + i + ".x", "");
						this.getConfig().set("RespawnLocations." + i + ".y", "");
						this.getConfig().set("RespawnLocations." + i + ".z", "");
						this.getConfig().set("RespawnLocations." + i + ".w", "");
						this.saveConfig();
						player.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD +"[AdvancedRespawn] " + ChatColor.RED + "" + ChatColor.BOLD + args[0] + " " + customConfig.getString("Language.removerespawn"));
						return true;
					}else{
						i++;
					}
				}
			}
		}
		if(cmd.getName().equalsIgnoreCase("respawns")){
			int i = 1;
			String name,x,y,z,w,s;
			// Same end test as the listener: i is set to -1, then incremented to 0.
			while(i != 0){
				s = this.getConfig().getString("RespawnLocations." + i + ".name");
				if(s == null){
					i = -1;
				}else if(!s.equals("")){
				name = this.getConfig().getString("RespawnLocations." + i + ".name");
				// Coordinates are read and shown as their stored text.
				x = this.getConfig().getString("RespawnLocations." + i + ".x");
				y = this.getConfig().getString("RespawnLocations." + i + ".y");
				z = this.getConfig().getString("RespawnLocations." + i + ".z");
				w = this.getConfig().getString("RespawnLocations." + i + ".w");
				sender.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "[AdvancedRespawn] " +  ChatColor.GOLD + name + "   " + x + " , " + y + " , " + z + " , " + w);
				}
				i++;
			}
			return true;
		}

		if(cmd.getName().equalsIgnoreCase("arreload")){
	        // Player senders reload at once. Other senders need advancedrespawn.reload, and
	        // without it the method returns false.
	        if(sender instanceof Player){
	        	 reloadConfig();
	        	 // After the reload, saveConfig writes the freshly loaded config back to disk.
	        	 saveConfig();
	        	 customConfig = YamlConfiguration.loadConfiguration(lang);
	        	 Bukkit.getLogger().info("[AdvancedRespawn] Config Reloaded! ");
	        	 sender.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "[AdvancedRespawn] " + ChatColor.WHITE + "Config Reloaded!");
	        	 return true;
	        }else if (!sender.hasPermission("advancedrespawn.reload")){
	            return false;
	        }else{
				reloadConfig();
				saveConfig();
				// The language file reference is rebuilt from the data folder before the texts are
				// reloaded.
				lang = new File(getDataFolder(), "language.yml");
				customConfig = YamlConfiguration.loadConfiguration(lang);
				 boolean lang =  customConfig.getBoolean("Language");
				 if(lang == true){
					 sender.sendMessage(ChatColor.GREEN + "[AdvancedRespawn] Config reloaded!");
					 System.out.println("[AdvancedRespawn] Config reloaded!");
				 }else{
					 sender.sendMessage(ChatColor.GREEN + "[AdvancedRespawn] Config reloaded!");
					 System.out.println("[AdvancedRespawn] "+"Config reloaded!");
				 }
				 return true;
	        }
		}

		
		return false;
	}
	/**
	 * Returns the sum of the absolute differences on the three axes, not a straight-line distance,
	 * and ignores the worlds. For example, (0,64,0) to (3,60,-4) gives 3+4+4=11. An axis with
	 * equal coordinates stays at 0.
	 */
	public double checkDistance(Location a, Location b){
		double ax = a.getX();
		double ay = a.getY();
		double az = a.getZ();
		double bx = b.getX();
		double by = b.getY();
		double bz = b.getZ();
		double x,y,z;
		x = y = z = 0;
		if(ax > bx){
			x = ax - bx;
		}
		if(bx > ax){
			x = bx - ax;
		}
		if(ay > by){
			y = ay - by;
		}
		if(by > ay){
			y = by - ay;
		}
		if(az > bz){
			z = az - bz;
		}
		if( bz> az){
			z = bz - az;
		}
		return x + y + z;
	}
}
