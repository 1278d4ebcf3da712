// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private final Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	private final File configFile = new File("plugins/" + description.get("name"), "config.yml");
	private final Map<String, Command> commands = new HashMap<>();

	@SuppressWarnings("unchecked")
	public JavaPlugin(){
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		for (String name : declared.keySet()){
			commands.put(name, new Command(declared.get(name).get("usage")));
		}
	}

	public void onEnable(){
	}

	public Command getCommand(String name){
		return commands.get(name);
	}

	public void saveDefaultConfig(){
		if (configFile.exists()){
			return;
		}
		configFile.getParentFile().mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")){
			Files.copy(in, configFile.toPath());
		}catch (IOException e){
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Reads the file anew on every call and throws if it is missing, whereas Bukkit caches the
	 * loaded configuration, with jar defaults, until reloadConfig.
	 */
	public FileConfiguration getConfig(){
		try (Reader in = Files.newBufferedReader(configFile.toPath())){
			return new FileConfiguration(new Yaml().load(in));
		}catch (IOException e){
			throw new UncheckedIOException(e);
		}
	}
}
