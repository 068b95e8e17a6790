// Stand-in for Bukkit's JavaPlugin: its server, and config.yml in its data folder.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin
{
	final File file = new File(Bukkit.getServer().dataFolder, "config.yml");
	/**
	 * Unlike Bukkit, no defaults come from a config.yml inside the plugin jar.
	 */
	FileConfiguration config = new FileConfiguration(file);

	public Server getServer() { return Bukkit.getServer(); }
	public void onEnable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
	public FileConfiguration getConfig() { return config; }
	public void reloadConfig() { config = new FileConfiguration(file); }
	public void saveConfig() { config.save(file); }
}
