// Stand-in for Bukkit's FileConfiguration, its own options: a YAML file of dotted paths and values.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends FileConfigurationOptions
{
	/**
	 * Dotted paths are flat keys here, unlike Bukkit, which nests them as sections.
	 */
	final Map<String, Object> values = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();

	public FileConfiguration(File file)
	{
		try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
			Map<String, Object> read = new Yaml().load(in);
			if (read != null) values.putAll(read);
		} catch (IOException e) {
			if (file.exists()) throw new UncheckedIOException(e);
		}
	}

	public FileConfigurationOptions options() { return this; }
	public void addDefault(String path, Object value) { defaults.put(path, value); }
	Object get(String path) { return values.containsKey(path) ? values.get(path) : defaults.get(path); }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	/**
	 * A missing path gives the text "null" here, unlike Bukkit, which returns null.
	 */
	public String getString(String path) { return String.valueOf(get(path)); }

	public void save(File file)
	{
		Map<String, Object> saved = new LinkedHashMap<>(values);
		if (copyDefaults) defaults.forEach(saved::putIfAbsent);
		DumperOptions style = new DumperOptions();
		style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
			out.write("# " + header + "\n" + new Yaml(style).dump(saved));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
