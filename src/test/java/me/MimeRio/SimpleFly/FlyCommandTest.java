/*
 * Drives the plugin's fly command end to end through the stub server: run feeds "<sender>
 * <command> [args]" lines on System.in, passes "name:node,node" player specs as main's arguments,
 * and returns the captured output, where each message carries its recipient's name in brackets.
 * flies then reads the flight state of a player on the server the latest run created.
 */
package me.MimeRio.SimpleFly;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class FlyCommandTest {
	private static final File CONFIG = new File("plugins/SimpleFly/config.yml");

	@Before
	public void removeConfig(){
		// Forces saveDefaultConfig to copy a fresh default for each test, so an edited file never
		// carries over between tests.
		CONFIG.delete();
	}

	private String run(String input, String... players) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// Set before main builds its Scanner, so the console loop reads exactly these lines.
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		System.setOut(new PrintStream(out, true));
		try {
			Server.main(players);
		}finally {
			System.setOut(stdout);
		}
		return out.toString();
	}

	private boolean flies(String name){
		// get() throws if no online player has exactly this name.
		return Bukkit.getServer().getOnlinePlayers().stream().filter(p -> p.getName().equals(name)).findFirst().get().isFlying();
	}

	@Test
	public void enablingKeepsAndReadsAnEditedConfig() throws Exception {
		CONFIG.getParentFile().mkdirs();
		String edited = "flyenabled: '&bUp'\nflyenabledsenderbeforename: 'Now'\nflyenabledsenderaftername: 'flies'\n";
		Files.write(CONFIG.toPath(), edited.getBytes());
		// '&bUp' arrives as '§bUp', and the console line joins before-name, target name and
		// after-name with single spaces.
		assertEquals("[Alex] §bUp\n[console] Now Alex flies\n", run("console fly Alex\n", "Alex"));
		// Equal bytes show saveDefaultConfig left the existing file untouched.
		assertEquals(edited, new String(Files.readAllBytes(CONFIG.toPath())));
	}

	@Test
	public void flyTogglesOwnFlightWithFlyPerm() throws Exception {
		// Steve toggles on, off, on, so he ends up flying; simplefly.fly.others alone does not
		// allow a self-toggle.
		assertEquals("[Steve] §aYou may fly\n[Steve] §cYou may not fly\n[Steve] §aYou may fly\n"
				+ "[Alex] §cNo permission\n[Alex] /fly [player]\n[console] §cInvalid use\n",
				run("Steve fly\nSteve fly\nSteve fly\nAlex fly\nconsole fly\n", "Steve:simplefly.fly", "Alex:simplefly.fly.others"));
		assertTrue(flies("Steve"));
	}

	@Test
	public void flyNameTogglesThatPlayerWithFlyPermOther() throws Exception {
		// Target names match regardless of case, and both the target and the sender are told.
		assertEquals("[Alex] §aYou may fly\n[Steve] §aPlayer Alex §amay fly\n[Alex] §cYou may not fly\n[Steve] §cPlayer Alex §cmay not fly\n"
				+ "[Steve] §cNo such player\n[Bob] §cNo permission\n[Bob] /fly [player]\n",
				run("Steve fly ALEX\nSteve fly alex\nSteve fly nobody\nBob fly Bob\n", "Steve:simplefly.fly.others", "Alex", "Bob:simplefly.fly"));
		assertFalse(flies("Alex") || flies("Bob"));
	}

	@Test
	public void consoleTogglesNamedPlayerWithoutPermission() throws Exception {
		assertEquals("[Alex] §aYou may fly\n[console] §aPlayer Alex §amay fly\n[console] §cNo such player\n",
				run("console fly alex\nconsole fly nobody\n", "Alex"));
		assertTrue(flies("Alex"));
	}

	@Test
	public void twoArgumentsGiveInvalidUseOnlyToHoldersOfANode() throws Exception {
		// Extra arguments give Invalid use to a holder of either node; a player with neither gets
		// No permission instead.
		assertEquals("[Steve] §cInvalid use\n[Steve] /fly [player]\n[Bob] §cInvalid use\n[Bob] /fly [player]\n"
				+ "[Alex] §cNo permission\n[Alex] /fly [player]\n[console] §cInvalid use\n",
				run("Steve fly a b\nBob fly a b c\nAlex fly a b\nconsole fly a b\n", "Steve:simplefly.fly", "Bob:simplefly.fly.others", "Alex"));
	}
}
