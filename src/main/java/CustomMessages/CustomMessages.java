/*
 * Customizes a Bukkit server's join, quit, full-server, unknown-command and reload messages, and
 * lets players holding cm.joinfull take a slot on a full server by kicking a player who lacks it.
 * onEnable registers the event handlers and writes config defaults. Every handler rereads the
 * config on each event and runs only when its boolean under CustomMessages.Message is true. The
 * custommessages command rereads the file, so edits apply to the next event without a restart.
 */
package CustomMessages;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.help.HelpTopic;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomMessages extends JavaPlugin implements Listener
{
	public void onEnable()
	{
		// Registering this instance as the listener is what makes the @EventHandler methods below
		// receive events.
		getServer().getPluginManager().registerEvents(this, this);
		
		// Reading the file first, then addDefault plus copyDefaults(true) and saveConfig, keeps
		// the values already on disk and writes only the missing keys with their defaults.
		reloadConfig();
		getConfig().options().header("Please don't remove this linen");
		getConfig().addDefault("CustomMessages.Message.Join", true);
		getConfig().addDefault("CustomMessages.Message.Leave", true);
		getConfig().addDefault("CustomMessages.Message.VIPJoin", true);
		getConfig().addDefault("CustomMessages.Message.JoinFull", true);
		getConfig().addDefault("CustomMessages.Message.Reload", true);
		getConfig().addDefault("CustomMessages.Message.Help", true);
		
		getConfig().addDefault("CustomMessages.Prefix", "§7[§eCM§7] ");
		getConfig().addDefault("CustomMessages.OPJoin", "§6the admin has entered the game");
		getConfig().addDefault("CustomMessages.Join", "§6has joined the game");
		getConfig().addDefault("CustomMessages.OPLeave", "§6the admin has left the game");
		getConfig().addDefault("CustomMessages.Leave", "§6has left the game");
		getConfig().addDefault("CustomMessages.Help", "§6This command does not exist:");
		getConfig().addDefault("CustomMessages.ReloadStart", "§cWarning! The reload start please don't move or build!");
		getConfig().addDefault("CustomMessages.ReloadEnd", "§aThe reload has been successful");
		getConfig().addDefault("CustomMessages.JoinFull", "§4Server is Full!");
		getConfig().addDefault("CustomMessages.VIPJoin", "§6You have been kicked because a VIP joined");
		getConfig().options().copyDefaults(true);
		saveConfig();
		System.out.println("§7[§eCM§7] §6Successfully load Plugin§7!");
	}
	
	/**
	 * This handles login. It only acts when the server has already
	 * refused the login as KICK_FULL, and replaces that refusal with the configured JoinFull text.
	 */
	@EventHandler
	  public void onJoinFull(PlayerLoginEvent e)
	  {
	    if ((getConfig().getBoolean("CustomMessages.Message.JoinFull") == true) && 
	    	      (e.getResult() == PlayerLoginEvent.Result.KICK_FULL)) {
	    	      e.setKickMessage(getConfig().getString("CustomMessages.JoinFull"));
	    }
	  }
	
	@EventHandler
    public void login(PlayerLoginEvent e) {
		if(getConfig().getBoolean("CustomMessages.Message.VIPJoin") != true) return;
		 // With, for example, 20 players online and a maximum of 20, the takeover branch runs.
		 if(Bukkit.getServer().getOnlinePlayers().length >= (Bukkit.getMaxPlayers())) {
			 // A joining player without the permission gets no change, so the login result stays
			 // whatever the server decided.
			 if(!e.getPlayer().hasPermission("cm.joinfull")) return;
			 // Server is full: kick the first player without the bypass permission and let the new one in
			 for(Player p : Bukkit.getOnlinePlayers()) {
				 if(p.hasPermission("cm.joinfull")) continue;
				 p.kickPlayer(getConfig().getString("CustomMessages.VIPJoin"));
				 // allow() replaces a KICK_FULL result. If every online player holds the
				 // permission, the loop finds no one, allow is never reached and the login stays
				 // refused.
				 e.allow();
				 return;
			 }
		 }
	 }
	
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e)
	  {
		if(getConfig().getBoolean("CustomMessages.Message.Leave") == true) {
			Player p = e.getPlayer();
		    // Operators get a red (§4) name with the OP text and everyone else a gray (§7) name. A
		    // non-operator named Name leaves with " §7Name §6has left the game".
		    if (p.isOp()) {
		      e.setQuitMessage(" §4" + p.getName() + " " + getConfig().getString("CustomMessages.OPLeave"));
		    } else {
		      e.setQuitMessage(" §7" + p.getName() + " " + getConfig().getString("CustomMessages.Leave"));
		    }
		}
	  }
	
	@EventHandler
	  public void onJoin(PlayerJoinEvent e)
	  {
		if(getConfig().getBoolean("CustomMessages.Message.Join") == true) {
			Player p = e.getPlayer();
		    // Same split as on quit: the OPJoin text for operators, the Join text otherwise.
		    if (p.isOp()) {
		      e.setJoinMessage(" §4" + p.getName() + " " + getConfig().getString("CustomMessages.OPJoin"));
		    } else {
		      e.setJoinMessage(" §7" + p.getName() + " " + getConfig().getString("CustomMessages.Join"));
		    }
		}
	  }
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onUnknown(PlayerCommandPreprocessEvent event) {
		if(getConfig().getBoolean("CustomMessages.Message.Help") != true) return;
	    // A command another listener has already cancelled is left alone.
	    if (event.isCancelled()) {
	      return;
	    }
	    Player p = event.getPlayer();
	    // Only the first token, slash included, is looked up: "/spawn home" checks the help topic
	    // "/spawn".
	    String msg = event.getMessage().split(" ")[0];
	    HelpTopic topic = Bukkit.getServer().getHelpMap().getHelpTopic(msg);
	    // With no help topic, the custom text is sent and the event is cancelled, so the server
	    // never handles the command as typed.
	    if (topic == null) {
	      p.sendMessage(getConfig().getString("CustomMessages.Prefix") + getConfig().getString("CustomMessages.Help") + " " + msg);
	      event.setCancelled(true);
	    }
	  }
	
	@EventHandler
	public void Reload(PlayerCommandPreprocessEvent event) {
		if(getConfig().getBoolean("CustomMessages.Message.Reload") != true) return;
		Player p = event.getPlayer();
		String command = event.getMessage();
		// The whole message must match, so "/reload confirm" is passed through untouched.
		if ((command.equalsIgnoreCase("/rl")) || (command.equalsIgnoreCase("/reload"))) {
			if (p.isOp()) {
				// Cancelling stops the server's own reload command, and the two broadcasts frame
				// the reload done here instead.
				event.setCancelled(true);
				Bukkit.broadcastMessage(getConfig().getString("CustomMessages.Prefix") + getConfig().getString("CustomMessages.ReloadStart"));
				Bukkit.reload();
				Bukkit.broadcastMessage(getConfig().getString("CustomMessages.Prefix") + getConfig().getString("CustomMessages.ReloadEnd"));
			}
		}
	}
	

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	  {
	    Player p = null;
	    if ((sender instanceof Player)) {
	      p = (Player) sender;
	    }
	    if (cmd.getName().equalsIgnoreCase("custommessages")) {
	      // Non-player senders such as the console get false back.
	      if (p == null) {
	        return false;
	      }
	      if (args.length == 0)
	      {
	        p.sendMessage("§e#---- §7[§eCM§7] §e----#");
	        p.sendMessage("§7- §e/cm reload : §7Reloads the VIPLobby config.yml. §cOnly OP");
	        return true;
	      }
	      // A non-operator, or any other argument, falls through to return false, which Bukkit
	      // answers with the command's usage text.
	      if ((args[0].equalsIgnoreCase("reload")) && (p.isOp()))
	      {
	        // This rereads config.yml from disk, and the handlers pick up the new values on their
	        // next event.
	        reloadConfig();
	        p.sendMessage(getConfig().getString("CustomMessages.Prefix") + "§6Successfully reloadet Plugin§7!");
	      
	        return true;
	      }
	    }
	    return false;
	  }
}
