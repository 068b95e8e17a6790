// Stand-in for a Bukkit player: the words of its join line.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
	final List<String> words;
	final List<Player> online;

	public Player(List<String> words, List<Player> online) { this.words = words; this.online = online; }
	public String getName() { return words.get(0); }
	public boolean isOp() { return words.indexOf("op") > 0; }
	/**
	 * Ops hold every permission here, unlike Bukkit, where some default to false.
	 */
	public boolean hasPermission(String permission) { return isOp() || words.indexOf(permission) > 0; }
	public void sendMessage(String message) { System.out.println("[to " + getName() + "] " + message); }
	public void kickPlayer(String message) { online.remove(this); System.out.println(getName() + " kicked: " + message); }
}
