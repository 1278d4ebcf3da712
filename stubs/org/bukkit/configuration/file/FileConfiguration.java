// Stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
	private final Map<String, Object> values;

	public FileConfiguration(Map<String, Object> values){
		this.values = values;
	}

	public String getString(String key){
		// Casts, whereas Bukkit's getString converts non-strings with toString.
		return (String) values.get(key);
	}
}
