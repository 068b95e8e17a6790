// Stand-in for Bukkit's PlayerLoginEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent
{
	/**
	 * Bukkit's Result also has KICK_BANNED, KICK_WHITELIST and KICK_OTHER.
	 */
	public enum Result { ALLOWED, KICK_FULL }
	Result result;

	public PlayerLoginEvent(Player player, Result result, String message) { super(player, message); this.result = result; }
	public Result getResult() { return result; }
	public void allow() { result = Result.ALLOWED; }
	public String getKickMessage() { return message; }
	public void setKickMessage(String message) { this.message = message; }
}
