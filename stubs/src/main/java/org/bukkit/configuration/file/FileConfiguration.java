// Stand-in for Bukkit's FileConfiguration: hands its work on to org.bspfsystems.yamlconfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public class FileConfiguration {

	final org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml;
	FileConfiguration(File file) {
		yaml = org.bspfsystems.yamlconfiguration.file.YamlConfiguration.loadConfiguration(file);
	}
	public String getString(String path) {
		return yaml.getString(path);
	}
	public double getDouble(String path) {
		return yaml.getDouble(path);
	}
	public int getInt(String path) {
		return yaml.getInt(path);
	}
	public boolean getBoolean(String path) {
		return yaml.getBoolean(path);
	}
	public void set(String path, Object value) {
		yaml.set(path, value);
	}
	public void save(File file) {
		try {
			yaml.save(file);
		} catch (IOException e) {
			// Bukkit's save declares IOException; here it surfaces as an unchecked exception.
			throw new UncheckedIOException(e);
		}
	}
}
