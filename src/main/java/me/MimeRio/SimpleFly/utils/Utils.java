/*
 * Turns '&'-style color codes in config text into chat colors.
 */
package me.MimeRio.SimpleFly.utils;

import net.md_5.bungee.api.ChatColor;

public class Utils {
	public static String chat(String s){
		return ChatColor.translateAlternateColorCodes('&', s);
	}
}
