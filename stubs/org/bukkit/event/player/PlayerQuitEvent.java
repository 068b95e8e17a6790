// Stand-in for Bukkit's PlayerQuitEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent
{
	public PlayerQuitEvent(Player player, String message) { super(player, message); }
	public String getQuitMessage() { return message; }
	public void setQuitMessage(String message) { this.message = message; }
}
