// Stand-in for Bukkit's PlayerEvent, with its subclasses' message.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEvent
{
	final Player player;
	String message;

	public PlayerEvent(Player player, String message) { this.player = player; this.message = message; }
	public Player getPlayer() { return player; }
}
