/*
 * Runs the built plugin jar inside the stub Server and checks what it prints and what it saves.
 * Before each test the jar is copied into a fresh plugins folder, standard output is captured, and
 * the server is started, which enables the plugin. type() then feeds it lines.
 */
package net.bratenor.plugin;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RespawnLocationsTest {

	@TempDir
	Path folder;
	Server server;
	ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeEach
	void start() throws Exception {
		Files.copy(Path.of("target/respawnlocations-1.0.jar"), Files.createDirectories(folder.resolve("plugins")).resolve("plugin.jar"));
		// Messages are printed through System.out, so redirecting it lets type() read them.
		System.setOut(new PrintStream(out));
		server = new Server(folder.toFile());
	}
	String type(String... lines) throws Exception {
		// Clears earlier output, so each result holds only what these lines printed.
		out.reset();
		for(String line : lines){
			server.line(line);
		}
		return out.toString();
	}
	Path file(String name) {
		return folder.resolve("plugins/AdvancedRespawn/" + name);
	}

	@Test
	void enableWritesTheFilesAndRegistersTheListener() throws Exception {
		assertTrue(Files.exists(file("config.yml")));
		// Typing respawn fires a PlayerRespawnEvent for the player, and this reply shows the
		// listener was registered.
		assertTrue(type("respawn").contains("No respawn location in this world."));
	}

	@Test
	void addrespawnStoresThePlaceOnceAndWantsOneName() throws Exception {
		// The last call has no name, so onCommand returns false and the server prints the usage
		// after [Player].
		assertTrue(type("tp 1 2 3 nether", "/addrespawn home", "/addrespawn home", "/addrespawn").matches("(?s).*home.a has been added.*home .falready exists.*] /addrespawn <name>\n"));
		assertTrue(Files.readString(file("config.yml")).contains("home\n    x: 1.0\n    y: 2.0\n    z: 3.0\n    w: nether"));
	}

	@Test
	void removerespawnFreesTheSlotAndRefusesAnUnknownName() throws Exception {
		assertTrue(type("/addrespawn a", "/addrespawn b", "/removerespawn a", "/removerespawn a", "/addrespawn c").matches("(?s).*a has been removed.*a is not a respawn location.*"));
		// Adding c after removing a reuses key '1', so removal frees that slot.
		assertTrue(Files.readString(file("config.yml")).contains("'1':\n    name: c"));
	}

	@Test
	void respawnsListsEachLocationButNoRemovedOne() throws Exception {
		// c's line directly follows a's, so the removed b is not listed.
		assertTrue(type("/addrespawn a", "/addrespawn b", "tp 5 6 7 nether", "/addrespawn c", "/removerespawn b", "respawns").matches("(?s).*a   0.0 , 64.0 , 0.0 , world\n[^\n]*c   5.0 , 6.0 , 7.0 , nether\n"));
	}

	@Test
	void arreloadReloadsTheConfigAndTheLanguage() throws Exception {
		type("respawns");
		Files.writeString(file("config.yml"), "RespawnLocations:\n  '1': {name: hand, w: world}\n");
		Files.writeString(file("language.yml"), "Language:\n  isnt-respawnlocations: is unknown.\n");
		assertTrue(type("/arreload", "respawns", "/removerespawn a").matches("(?s).*Config Reloaded!.*hand.*a is unknown.\n"));
		Files.writeString(file("language.yml"), "Language:\n  isnt-respawnlocations: is new.\n");
		// arreload typed at the console, without a slash, also reloads the language.
		assertTrue(type("arreload", "/removerespawn a").endsWith("a is new.\n"));
	}

	@Test
	void respawnSendsThePlayerToTheNearestLocationInItsWorld() throws Exception {
		// In world, a is at x 0 and c is at x 100. d is nearer but in the nether, and b is
		// removed, so from x 99 c wins at distance 1.
		type("/addrespawn a", "tp 50 64 0", "/addrespawn b", "tp 100 64 0", "/addrespawn c", "tp 99 64 0 nether", "/addrespawn d", "/removerespawn b", "tp 99 64 0 world");
		assertTrue(type("respawn", "/addrespawn here").contains("You have respawned at\u00A7c \u00A7lc."));
		// Storing here at x 100 shows that the respawn moved the player to c.
		assertTrue(Files.readString(file("config.yml")).contains("here\n    x: 100.0"));
	}
}
