// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	AQUA, BOLD, GOLD, GREEN, RED, WHITE;

	@Override
	public String toString() {
		return "\u00A7" + "bl6acf".charAt(ordinal());
	}
}
