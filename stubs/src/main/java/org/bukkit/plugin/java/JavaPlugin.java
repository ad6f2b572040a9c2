// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {

	// Set before the server creates a plug-in's main class, whose fields may use them.
	public static Server nextServer;
	public static File nextDataFolder;
	final Server server = nextServer;
	final File dataFolder = nextDataFolder;
	FileConfiguration config;
	public Server getServer() {
		return server;
	}
	public File getDataFolder() {
		return dataFolder;
	}
	public void onEnable() {
	}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
	public FileConfiguration getConfig() {
		if(config == null){
			reloadConfig();
		}
		return config;
	}
	public void reloadConfig() {
		// Unlike Bukkit, no defaults from the jar's config.yml are attached.
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}
	public void saveConfig() {
		// Bukkit logs a failed save; here it throws.
		getConfig().save(new File(dataFolder, "config.yml"));
	}
	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}
	public void saveResource(String name, boolean replace) {
		File file = new File(dataFolder, name);
		if(replace || !file.exists()){
			dataFolder.mkdirs();
			// A missing resource is not checked here, unlike Bukkit.
			try (InputStream in = getClass().getResourceAsStream("/" + name)) {
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
