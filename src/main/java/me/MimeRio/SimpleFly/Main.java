/*
 * Plugin entry point: writes the default config if absent, then registers the fly command.
 */
package me.MimeRio.SimpleFly;

import me.MimeRio.SimpleFly.commands.FlyCommand;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	@Override
	public void onEnable(){
		saveDefaultConfig();
		new FlyCommand(this);
	}
}
