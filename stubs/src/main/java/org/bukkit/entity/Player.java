// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	Location location;
	public Player(String name, Location location) {
		super(name);
		this.location = location;
	}
	public Location getLocation() {
		return location;
	}
	public World getWorld() {
		return location.getWorld();
	}
	/**
	 * Returns nothing, unlike Bukkit's boolean teleport.
	 */
	public void teleport(Location location) {
		this.location = location;
	}
}
