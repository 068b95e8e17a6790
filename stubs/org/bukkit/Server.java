// Stand-in for a Minecraft server, its plugin manager and help map: the start.
package org.bukkit;

import static org.bukkit.event.player.PlayerLoginEvent.Result.*;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.help.HelpTopic;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	public final File dataFolder;
	final int maxPlayers;
	final List<Player> online = new ArrayList<>();
	final List<Listener> listeners = new ArrayList<>();
	final Map<String, Map<String, Object>> commands;
	final JavaPlugin plugin;

	public Server(File folder, int maxPlayers) throws ReflectiveOperationException
	{
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		this.maxPlayers = maxPlayers;
		dataFolder = new File(folder, "plugins/" + yml.get("name"));
		commands = (Map) yml.get("commands");
		Bukkit.server = this;
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File("."), Integer.parseInt(args[0]));
		Scanner in = new Scanner(System.in, "UTF-8");
		while (in.hasNextLine()) server.type(in.nextLine());
	}

	public void type(String line) throws ReflectiveOperationException
	{
		String[] words = line.split(" ");
		Player player = find(words[0]);
		if (words[0].equals("join") && words.length > 1) {
			player = new Player(Arrays.asList(words).subList(1, words.length), online);
			PlayerLoginEvent login = fire(new PlayerLoginEvent(player, online.size() < maxPlayers ? ALLOWED : KICK_FULL, "The server is full!"));
			if (login.getResult() != ALLOWED) {
				System.out.println(words[1] + " refused: " + login.getKickMessage());
				return;
			}
			online.add(player);
			System.out.println(fire(new PlayerJoinEvent(player, words[1] + " joined the game")).getJoinMessage());
		} else if (words[0].equals("quit") && words.length > 1 && online.remove(player = find(words[1]))) {
			System.out.println(fire(new PlayerQuitEvent(player, words[1] + " left the game")).getQuitMessage());
		} else if (player != null && line.startsWith(words[0] + " /")) {
			PlayerCommandPreprocessEvent typed = fire(new PlayerCommandPreprocessEvent(player, line.substring(words[0].length() + 1)));
			if (!typed.isCancelled()) command(player, typed.getMessage().substring(1));
		} else {
			command(System.out::println, line);
		}
	}

	Player find(String name) { return online.stream().filter(player -> player.getName().equals(name)).findFirst().orElse(null); }

	String commandOf(String label)
	{
		if (label.matches("(?i)reload|rl")) return "reload";
		for (String name : commands.keySet())
			if (label.equalsIgnoreCase(name) || ((List<String>) commands.get(name).get("aliases")).stream().anyMatch(label::equalsIgnoreCase)) return name;
		return null;
	}

	void command(CommandSender sender, String line)
	{
		String[] words = line.split(" ");
		String name = commandOf(words[0]);
		if ("reload".equals(name)) reload();
		else if (name != null && !plugin.onCommand(sender, () -> name, words[0], Arrays.copyOfRange(words, 1, words.length)))
			sender.sendMessage(commands.get(name).get("usage").toString().replace("<command>", words[0]));
	}

	<E> E fire(E event) throws ReflectiveOperationException
	{
		for (Listener listener : new ArrayList<>(listeners))
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
		return event;
	}

	/**
	 * Only drops listeners and calls onEnable again on the same plugin object, unlike Bukkit,
	 * which disables and re-creates its plugins.
	 */
	void reload() { listeners.clear(); plugin.onEnable(); }

	/**
	 * Returns the server itself, unlike Bukkit, which has separate PluginManager and HelpMap
	 * objects.
	 */
	public Server getPluginManager() { return this; }
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
	public Server getHelpMap() { return this; }
	public HelpTopic getHelpTopic(String topic) { return commandOf(topic.substring(1)) == null ? null : new HelpTopic(); }
	public Player[] getOnlinePlayers() { return online.toArray(new Player[0]); }
}
