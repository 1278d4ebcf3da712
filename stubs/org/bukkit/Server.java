// Stand-in for the Bukkit server API. main is a console: args "name[:node,node]" go online, and
// each line read, "<sender> <command> [args]", is dispatched.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final List<Player> players = new ArrayList<>();
	private JavaPlugin plugin;

	public Collection<Player> getOnlinePlayers(){
		return players;
	}

	/**
	 * Looks commands up only among the one loaded plugin's declared commands, by exact name,
	 * whereas Bukkit searches its server-wide command map.
	 */
	public boolean dispatchCommand(CommandSender sender, String line){
		String[] words = line.split(" ");
		Command command = plugin.getCommand(words[0]);
		if (command == null){
			return false;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Bukkit.setServer(server);
		for (String arg : args){
			String[] parts = arg.split(":");
			server.players.add(new Player(parts[0], parts.length > 1 ? parts[1].split(",") : new String[0]));
		}
		Map<String, String> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		server.plugin = (JavaPlugin) Class.forName(description.get("main")).getDeclaredConstructor().newInstance();
		server.plugin.onEnable();
		CommandSender console = text -> System.out.println("[console] " + text);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()){
			String[] words = in.nextLine().split(" ", 2);
			CommandSender sender = words[0].equals("console") ? console : null;
			for (Player p : server.players){
				if (p.getName().equals(words[0])){
					sender = p;
				}
			}
			if (sender == null){
				console.sendMessage("Unknown sender " + words[0]);
			}else {
				server.dispatchCommand(sender, words[1]);
			}
		}
	}
}
