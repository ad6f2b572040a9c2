// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

public class CommandSender {

	final String name;
	public CommandSender(String name) {
		this.name = name;
	}
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
	// Only the console is asked: it holds every permission.
	public boolean hasPermission(String permission) {
		return true;
	}
}
