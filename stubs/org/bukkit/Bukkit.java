// Stand-in for the Bukkit API's static access to the one server.
package org.bukkit;

import org.bukkit.entity.Player;

public class Bukkit
{
	static Server server;

	public static Server getServer() { return server; }
	public static Player[] getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static int getMaxPlayers() { return server.maxPlayers; }
	/**
	 * This stub only prints to standard output, unlike Bukkit, which also sends the message to
	 * each online player.
	 */
	public static void broadcastMessage(String message) { System.out.println(message); }
	public static void reload() { server.reload(); }
}
