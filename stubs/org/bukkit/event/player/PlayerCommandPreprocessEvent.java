// Stand-in for Bukkit's PlayerCommandPreprocessEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's, this message cannot be changed.
 */
public class PlayerCommandPreprocessEvent extends PlayerEvent
{
	boolean cancelled;

	public PlayerCommandPreprocessEvent(Player player, String message) { super(player, message); }
	public String getMessage() { return message; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
