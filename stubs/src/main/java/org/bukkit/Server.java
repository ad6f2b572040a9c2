// Stand-in for the game server: loads plugins/*.jar, puts one player online and takes typed lines.
package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	static final Map<String, World> worlds = new HashMap<>();
	final PluginManager pluginManager = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final Map<String, JavaPlugin> commands = new HashMap<>();
	final Map<String, String> usages = new HashMap<>();
	final CommandSender console = new CommandSender("Console");
	final Player player = new Player("Player", new Location(world("world"), 0, 64, 0));

	public Server(File folder) throws Exception {
		// Unlike Bukkit, each jar is enabled right after loading, without dependency order.
		for(File jar : new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"))){
			URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, Server.class.getClassLoader());
			YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.findResource("plugin.yml").openStream()));
			JavaPlugin.nextServer = this;
			JavaPlugin.nextDataFolder = new File(folder, "plugins/" + description.getString("name"));
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
			for(String command : description.getConfigurationSection("commands").getKeys(false)){
				commands.put(command, plugin);
				usages.put(command, description.getString("commands." + command + ".usage"));
			}
			plugin.onEnable();
		}
	}
	static World world(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	public BukkitScheduler getScheduler() {
		return scheduler;
	}
	// A line that starts with / is typed by the player, any other at the console.
	public void line(String line) throws Exception {
		CommandSender sender = line.startsWith("/") ? player : console;
		String[] words = line.replaceFirst("^/", "").split(" ");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		if(words[0].equals("tp")){
			World world = args.length > 3 ? world(args[3]) : player.getWorld();
			player.teleport(new Location(world, Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2])));
		}else if(words[0].equals("respawn")){
			// Unlike Bukkit, no death is needed, and nothing moves the player after the event.
			pluginManager.callEvent(new PlayerRespawnEvent(player));
		}else if(!commands.containsKey(words[0])){
			sender.sendMessage("Unknown command");
		}else if(!commands.get(words[0]).onCommand(sender, new Command(words[0]), words[0], args)){
			// Bukkit replaces <command> in the usage and skips an empty one; here it is sent raw.
			sender.sendMessage(usages.get(words[0]));
		}
		// One tick per typed line, unlike Bukkit's twenty a second.
		scheduler.tick();
	}
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		for(Scanner in = new Scanner(System.in); in.hasNextLine();){
			server.line(in.nextLine());
		}
	}
}
