/*
 * Handles the fly command by toggling flight for the sender or for a named online player. Every
 * reply is read from a config key and passed through Utils.chat for color codes. The branch taken
 * depends on the argument count: none toggles the sender, one toggles a target, and more is
 * rejected. Flight state is read from getAllowFlight rather than isFlying, so a player who is
 * allowed to fly but currently on the ground gets switched off.
 */
package me.MimeRio.SimpleFly.commands;

import me.MimeRio.SimpleFly.Main;
import me.MimeRio.SimpleFly.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class FlyCommand implements CommandExecutor,Listener {

	private Main plugin;
	/**
	 * Creating an instance is the whole registration: the constructor sets itself as the executor
	 * of the plugin's "fly" command.
	 */
	public FlyCommand(Main plugin){
		this.plugin = plugin;
		this.plugin.getCommand("fly").setExecutor(this);
	}
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender,Command cmd,String label,String[] args){
		// For two or more arguments, console senders get invaliduse. Players get invaliduse if
		// they hold either fly permission, otherwise notenoughperms_cmd. Players then reach the
		// final return false.
		if (args.length != 0 && args.length != 1){
			if (!(sender instanceof Player)){
				sender.sendMessage(Utils.chat(this.plugin.getConfig().getString("invaliduse")));
				return true;
			}
			final Player p = (Player)sender;
			if (p.hasPermission(this.plugin.getConfig().getString("fly_perm")) || (p.hasPermission(this.plugin.getConfig().getString("fly_perm_other")))){
				p.sendMessage(Utils.chat(this.plugin.getConfig().getString("invaliduse")));
			}else {
				p.sendMessage(Utils.chat(this.plugin.getConfig().getString("notenoughperms_cmd")));
			}
		}else if (args.length == 1){
			if (!(sender instanceof Player)){
				boolean playerFound = false;
				// Matching is case-insensitive, so an argument of "steve" targets an online
				// "Steve". The first match is toggled and the method returns at once.
				for (Player invplayer : Bukkit.getServer().getOnlinePlayers()){
					if (invplayer.getName().equalsIgnoreCase(args[0])){
						playerFound = true;
						if (!invplayer.getAllowFlight()){
							// Setting flying together with allowFlight lifts the target into
							// flight immediately, instead of only granting the ability.
							invplayer.setAllowFlight(true);
							invplayer.setFlying(true);
							invplayer.sendMessage(Utils.chat(this.plugin.getConfig().getString("flyenabled")));
							// The sender's message is the two config strings joined around the
							// target's exact-case name with single spaces, for example "Enabled
							// fly for Steve ." when the after-name string is ".".
							sender.sendMessage(Utils.chat(this.plugin.getConfig().getString("flyenabledsenderbeforename") + " " + invplayer.getName() + " " + this.plugin.getConfig().getString("flyenabledsenderaftername")));
							return true;
						}else {
							invplayer.setAllowFlight(false);
							invplayer.setFlying(false);
							invplayer.sendMessage(Utils.chat(this.plugin.getConfig().getString("flydisabled")));
							sender.sendMessage(Utils.chat(this.plugin.getConfig().getString("flydisabledsenderbeforename") + " " + invplayer.getName() + " " + this.plugin.getConfig().getString("flydisabledsenderaftername")));
							return true;
						}
					}
				}
				if (!(playerFound)){
					sender.sendMessage(Utils.chat(this.plugin.getConfig().getString("player_notfound")));
					return true;
				}
				return false;
			}
			final Player p = (Player)sender;
			boolean playerFound = false;
			// Only fly_perm_other lets a player target someone else; holding fly_perm alone ends
			// in notenoughperms_cmd.
			if (p.hasPermission(this.plugin.getConfig().getString("fly_perm_other"))){
				for (Player invplayer : Bukkit.getServer().getOnlinePlayers()){
					if (invplayer.getName().equalsIgnoreCase(args[0])){
						playerFound = true;
						if (!invplayer.getAllowFlight()){
							invplayer.setAllowFlight(true);
							invplayer.setFlying(true);
							invplayer.sendMessage(Utils.chat(this.plugin.getConfig().getString("flyenabled")));
							p.sendMessage(Utils.chat(this.plugin.getConfig().getString("flyenabledsenderbeforename") + " " + invplayer.getName() + " " + this.plugin.getConfig().getString("flyenabledsenderaftername")));
							return true;
						}else {
							invplayer.setAllowFlight(false);
							invplayer.setFlying(false);
							invplayer.sendMessage(Utils.chat(this.plugin.getConfig().getString("flydisabled")));
							p.sendMessage(Utils.chat(this.plugin.getConfig().getString("flydisabledsenderbeforename") + " " + invplayer.getName() + " " + this.plugin.getConfig().getString("flydisabledsenderaftername")));
							return true;
						}
					}
				}
				if (!(playerFound)){
					p.sendMessage(Utils.chat(this.plugin.getConfig().getString("player_notfound")));
					return true;
				}
				return false;
			}
			// After this denial, control falls through to the final return false.
			p.sendMessage(Utils.chat(this.plugin.getConfig().getString("notenoughperms_cmd")));

		}else if (args.length == 0){
			if (!(sender instanceof Player)){
				sender.sendMessage(Utils.chat(this.plugin.getConfig().getString("invaliduse")));
				return true;
			}else {
				final Player p = (Player)sender;
				// Toggling your own flight needs fly_perm. With no arguments, a console sender is
				// refused above because it has no flight to toggle.
				if (p.hasPermission(this.plugin.getConfig().getString("fly_perm"))){
					if (!p.getAllowFlight()) {
						p.setAllowFlight(true);
						p.setFlying(true);
						p.sendMessage(Utils.chat(this.plugin.getConfig().getString("flyenabled")));
						return true;
					}
					p.setAllowFlight(false);
					p.setFlying(false);
					p.sendMessage(Utils.chat(this.plugin.getConfig().getString("flydisabled")));
					return true;
				}else {
					p.sendMessage(Utils.chat(this.plugin.getConfig().getString("notenoughperms_cmd")));
				}
			}
		}

		// Reached after a permission denial with two or more arguments or with none. Returning
		// false makes Bukkit also show the command's usage text.
		return false;
	}
}
