/*
 * Runs the plugin on the stub server and checks what it prints. Each run builds a fresh server on
 * a temporary folder, types joins, quits and slash commands into it, and returns everything
 * printed to standard output. The tests then search that text.
 */
package CustomMessages;

import static org.junit.Assert.assertTrue;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class CustomMessagesTest
{
	@Rule public TemporaryFolder folder = new TemporaryFolder();

	String run(int limit, String... lines) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// The stub server prints broadcasts, kicks and messages to players on System.out, so
		// swapping System.out for a buffer captures them; limit is the server's player cap.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Server server = new Server(folder.getRoot(), limit);
		for (String line : lines) server.type(line);
		System.setOut(console);
		return out.toString("UTF-8");
	}

	@Test public void config() throws Exception
	{
		// A run with no input only enables the plugin, which writes its default config.yml for the
		// checks below.
		run(1);
		Path config = folder.getRoot().toPath().resolve("plugins/CustomMessages/config.yml");
		String text = new String(Files.readAllBytes(config), "UTF-8");
		assertTrue(text.startsWith("# Please don't remove this linen\n"));
		// Editing the join message and blanking the Leave entry checks two things: the edit is
		// read back, and the missing key is filled in again, as the final match shows.
		Files.write(config, text.replace("§6has j", "§6j").replaceAll("CustomMessages.Leave.*", "").getBytes("UTF-8"));
		assertTrue(run(1, "join Bob", "quit Bob").contains("§6joined the game\n §7Bob §6has left"));
		assertTrue(new String(Files.readAllBytes(config), "UTF-8").matches("(?s).*§6joined.*Leave: §6has left.*"));
	}

	@Test public void joinAndLeave() throws Exception
	{
		assertTrue(run(2, "join Al op", "join Bob", "quit Al", "quit Bob").contains(
			"§4Al §6the admin has entered the game\n §7Bob §6has joined the game\n §4Al §6the admin has left the game\n §7Bob §6has left"));
	}

	@Test public void fullServer() throws Exception
	{
		// With one slot, Cy is refused as the server is full, while Vi's cm.joinfull permission
		// kicks Bob to make room.
		assertTrue(run(1, "join Bob", "join Cy", "join Vi cm.joinfull").contains(
			"Cy refused: §4Server is Full!\nBob kicked: §6You have been kicked because a VIP joined\n §7Vi §6has joined"));
	}

	@Test public void unknownCommand() throws Exception
	{
		assertTrue(run(1, "join Bob", "Bob /foo bar", "Bob /cm").contains("[to Bob] §7[§eCM§7] §6This command does not exist: /foo\n[to Bob] §e#"));
	}

	@Test public void reload() throws Exception
	{
		assertTrue(run(1, "join Al op", "Al /RL").contains("build!\n§7[§eCM§7] §6Successfully load Plugin§7!\n§7[§eCM§7] §aThe reload has"));
	}

	@Test public void customMessagesCommand() throws Exception
	{
		assertTrue(run(2, "join Al op", "join Bob", "Bob /cm", "Bob /cm reload", "Al /cm reload", "cm").endsWith(
			"OP\n[to Bob] /cm [reload]\n[to Al] §7[§eCM§7] §6Successfully reloadet Plugin§7!\n/cm [reload]\n"));
	}
}
