// Stand-in for Bukkit's Bukkit class.
package org.bukkit;

import java.util.logging.Logger;

public class Bukkit {

	public static World getWorld(String name) {
		return Server.worlds.get(name);
	}
	public static Logger getLogger() {
		return Logger.getLogger("Server");
	}
}
