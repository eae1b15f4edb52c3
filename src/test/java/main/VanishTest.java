package main;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each job, through the console lines of the README's start. */
class VanishTest {
    private static final Path CONFIG = Path.of("plugins/VanishManager/config.yml");
    /**
     * Expected reply to any wrong argument; with two arguments, the usage line that
     * PluginCommand.execute prints after a false return follows it.
     */
    private static final String FALSE_ARGS = "[Alex] §7Benutze §6/vanish | /vanish list | /vanish reload\n";
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void captureOutput() {
        // UTF-8 here matches the decoding in run, so the § colour codes compare exactly;
        // System.out is not restored afterwards.
        System.setOut(new PrintStream(out, true, UTF_8));
    }

    /** Starts on a config.yml with this text; Alex holds the node, Bob doesn't. */
    private void start(String config) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, config);
        // The plug-in reads and writes CONFIG while being enabled here, so the file has to be
        // written before this call.
        Bukkit.start();
        // The joins come after enabling, so the plug-in's join handler sees both players.
        run("join Alex", "join Bob", "grant Alex vanishmanager.vanish");
    }

    private String run(String... lines) {
        // Without this reset the result would also hold the output of start or of earlier run
        // calls.
        out.reset();
        for (String line : lines) {
            Bukkit.console(line);
        }
        return out.toString(UTF_8);
    }

    @Test
    void enableWritesMissingDefaultsAndKeepsValues() throws Exception {
        // Only VanishAn is given, so enabling has to add every other key while keeping this value.
        start("Messages:\n  VanishAn: '&bWeg'\n");
        String config = Files.readString(CONFIG);
        for (String key : "VanishAus FalseArgs VanishList Reload NoVanishPlayers NoPerms".split(" ")) {
            assertTrue(config.contains("  " + key + ": '&"), key);
        }
        assertTrue(config.contains("  Perms: vanishmanager.vanish\nVanishFly: false\n"));
        // The kept &bWeg comes back with & turned into §.
        assertEquals("[Alex] §bWeg\n", run("Alex /vanish"));
    }

    @Test
    void startAndStopShowBanners() throws Exception {
        System.setIn(new ByteArrayInputStream("stop\n".getBytes()));
        // main reads System.in until the stop line, so the plug-in is enabled and then disabled
        // within this call.
        Bukkit.main(new String[0]);
        // (?s) lets .* run across the lines between the enable banner and the disable banner.
        assertTrue(out.toString(UTF_8).matches("(?s).*VanishManager wurde §aaktiviert\n§6Author: §a\\[].*wurde §cdeaktiviert\n.*"));
    }

    @Test
    void vanishHidesFromEveryoneAndAgainShows() throws Exception {
        start("");
        assertEquals("[Alex] §7Du bist nun §aim Vanish!\n", run("Alex /vanish"));
        // Vanished Alex still sees Bob, while Bob no longer sees Alex.
        assertEquals("Alex sees [Bob], may fly: false\nBob sees [], may fly: false\n", run("who"));
        // dispatch looks the command up by the typed name, so v has to be a command of its own; a
        // second use shows Alex again.
        assertEquals("[Alex] §7Du bist nun §cnicht mehr im Vanish!\n", run("Alex /v"));
        assertEquals("Alex sees [Bob], may fly: false\nBob sees [Alex], may fly: false\n", run("who"));
    }

    @Test
    void listShowsVanishedNamesOrNobody() throws Exception {
        start("");
        assertEquals("[Alex] §7Momentan ist §ckeiner im Vanish!\n", run("Alex /vanish list"));
        run("grant Bob vanishmanager.vanish", "Alex /vanish", "Bob /v");
        assertEquals("[Alex] §6Spieler im Vanish: \n[Alex] [§eAlex§f, §eBob§f]\n", run("Alex /vanish list"));
    }

    @Test
    void reloadReadsEditedMessagesNodeAndFly() throws Exception {
        start("");
        // The file is edited after start, so only the reload command can bring these values in.
        Files.writeString(CONFIG, "Messages:\n  VanishAn: '&bWeg'\n  NoPerms: '&cNein'\n  Perms: other.node\n  VanishAus: '&cDa'\nVanishFly: true\n");
        assertEquals("[Alex] §7Du hast die Config §aneu geladen!\n", run("Alex /vanish reload"));
        // Alex holds only vanishmanager.vanish, which the reloaded Perms no longer accepts.
        assertEquals("[Alex] §cNein\n", run("Alex /vanish"));
        // With VanishFly true, vanishing also allows flight.
        assertTrue(run("grant Alex other.node", "Alex /vanish", "who").startsWith("[Alex] §bWeg\nAlex sees [Bob], may fly: true"));
        assertEquals("[Alex] §cDa\n", run("Alex /vanish"));
        // Leaving vanish takes flight away again.
        assertTrue(run("who").startsWith("Alex sees [Bob], may fly: false"));
    }

    @Test
    void wrongArgumentsSendFalseArgsAndTwoAlsoTheUsage() throws Exception {
        start("");
        assertEquals(FALSE_ARGS, run("Alex /vanish foo"));
        assertEquals(FALSE_ARGS + "[Alex] /v [list|reload]\n", run("Alex /v a b"));
    }

    @Test
    void consoleAndPlayerWithoutNodeAreRefused() throws Exception {
        start("");
        // A line starting with / is sent by the console sender, which is not a player.
        assertEquals("Du bist kein Player!\n", run("/vanish"));
        assertEquals("[Bob] §cDazu hast du keine Rechte\nAlex sees [Bob], may fly: false\nBob sees [Alex], may fly: false\n",
                run("Bob /vanish", "who"));
    }

    @Test
    void joiningPlayerStopsSeeingVanishedAfterTenTicks() throws Exception {
        start("");
        // Carl joined after Alex vanished, and after nine ticks he still sees Alex.
        assertTrue(run("Alex /vanish", "join Carl", "tick 9", "who").endsWith("Carl sees [Alex, Bob], may fly: false\n"));
        // The tenth tick after Carl joined runs the scheduled task that hides Alex from him.
        assertTrue(run("tick 1", "who").endsWith("Carl sees [Bob], may fly: false\n"));
    }

    @Test
    void quittingTakesPlayerOffTheList() throws Exception {
        start("");
        // Rejoining creates a new Player object without permissions, so the grant is repeated.
        run("Alex /vanish", "quit Alex", "join Alex", "grant Alex vanishmanager.vanish");
        // Bob's hidden set is keyed by name, so Bob sees Alex only if Alex was shown again on
        // quitting or joining.
        assertTrue(run("who").startsWith("Bob sees [Alex]"));
        assertEquals("[Alex] §7Momentan ist §ckeiner im Vanish!\n", run("Alex /vanish list"));
        assertEquals("[Alex] §7Du bist nun §aim Vanish!\n", run("Alex /vanish"));
    }
}
