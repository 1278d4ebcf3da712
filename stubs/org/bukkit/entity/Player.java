// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final List<String> permissions;
	private boolean allowFlight;
	private boolean flying;

	public Player(String name, String... permissions){
		this.name = name;
		this.permissions = Arrays.asList(permissions);
	}

	public String getName(){
		return name;
	}

	public boolean hasPermission(String node){
		// Exact list membership only; Bukkit also weighs operator status, permission defaults and
		// child nodes.
		return permissions.contains(node);
	}

	public boolean getAllowFlight(){
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight){
		this.allowFlight = allowFlight;
		if (!allowFlight){
			flying = false;
		}
	}

	public boolean isFlying(){
		return flying;
	}

	public void setFlying(boolean flying){
		if (flying && !allowFlight){
			throw new IllegalArgumentException("Flight is not allowed");
		}
		this.flying = flying;
	}

	@Override
	public void sendMessage(String message){
		System.out.println("[" + name + "] " + message);
	}
}
