/*
 * Runs the plug-in end to end through the Server from the stubs and checks the printed transcript
 * against expected text. Each test calls start, which makes a fresh temporary root, optionally
 * writes an edited config.yml and builds a new Server that enables the plug-in. type feeds lines
 * to Server.handle and drains the shared output buffer, so each assertion sees only what its own
 * lines printed. players builds on start and places five players at chosen spots, so one setup
 * serves the range, radio, op and world cases.
 */
package ru.telveto.chat;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import org.bukkit.Server;
import org.junit.Test;

/** Each test starts the plug-in in the stand-in server, as README's start command does, and types lines. */
public class ChatPluginTest {
    /**
     * An "old=new" edit; String.replace swaps every occurrence of the old text in the default
     * config.
     */
    private static final String TMCZ = "enable: false=enable: true";
    private static final String START = "[to Alice] §6§eStand still to leave the server:\n";
    private static final String MOVED = "[to Alice] §6§cYou moved, the exit is cancelled\n";
    /**
     * 1000 damage against 20 health leaves 0, which is why the line ends in "and dies".
     */
    private static final String KILLED = "[Alice takes 1000.0 damage and dies]\n";

    private File config;
    private Server server;
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    /** Starts with the default config.yml in the data folder, edited by "old=new" replacements if any. */
    private String start(boolean tmcz, String... edits) throws Exception {
        File root = Files.createTempDirectory("chat").toFile();
        config = new File(root, "plugins/Chat/config.yml");
        // Cmds.map is static, so it outlives each Server and must be emptied before the next
        // plug-in starts.
        Cmds.map.clear();
        // With no edits no file is written, so the plug-in has to create config.yml itself, which
        // the first test checks.
        if (edits.length > 0) {
            String text = new String(Main.class.getResourceAsStream("config.yml").readAllBytes(), UTF_8);
            // Splitting at "=" means neither side of an edit may contain "=".
            for (String edit : edits) text = text.replace(edit.split("=")[0], edit.split("=")[1]);
            config.getParentFile().mkdirs();
            Files.writeString(config.toPath(), text);
        }
        // Autoflush and UTF-8 on both sides keep the section signs intact when the buffer is
        // decoded.
        server = new Server(root, new PrintStream(bytes, true, UTF_8), tmcz);
        // Typing no lines returns just what onEnable logged.
        return type();
    }

    /** Carries out the lines, and returns all printed since the last call. */
    private String type(String... lines) {
        for (String line : lines) server.handle(line);
        String printed = bytes.toString(UTF_8);
        bytes.reset();
        return printed;
    }

    /** Alice at the origin, Bob at the range's boundary, Carl past it, Dan in another world, op Olga far off. */
    private void players(boolean tmcz, String... edits) throws Exception {
        start(tmcz, edits);
        // Bob at (30, 40) is exactly 50 from the origin (a 3-4-5 triangle), matching the default
        // distance of 50; Carl at 50.1 is just outside it.
        type("join Alice world 0 0", "join Bob world 30 40", "join Carl world 50.1 0", "join Dan nether 0 0",
                "join Olga nether 900 900", "op Olga");
    }

    @Test
    public void enablesWritesTheDefaultConfigAndStops() throws Exception {
        assertEquals("[INFO] [Chat] MineZ Chat enabled!\n", start(false));
        assertTrue(Files.readString(config.toPath()).contains("distance: 50"));
        server.stop();
        assertEquals("[INFO] [Chat] MineZ Chat disabled!\n", type());
    }

    @Test
    public void keepsAnEditedConfigAndHooksTheZombieGameWhenEnabled() throws Exception {
        assertTrue(start(false, TMCZ).contains("[SEVERE] [Chat] TMCz not found!!! Set in config"));
        assertTrue(start(true, TMCZ).endsWith("[INFO] [Chat] TMCz hooked!\n"));
    }

    @Test
    public void tmczcheckAnswersPlayersAndTheConsole() throws Exception {
        start(false);
        assertEquals("[to Alice] TMCz not found!\n[SEVERE] [Chat] TMCz not found!\n",
                type("join Alice world 0 0", "chat Alice /tmczcheck", "tmczcheck"));
        start(true);
        assertTrue(type("join Alice world 0 0", "chat Alice /tmczcheck", "tmczcheck")
                .endsWith("[to Alice] TMCz hooked!\n[INFO] [Chat] TMCz hooked!\n"));
    }

    @Test
    public void localChatReachesThoseInRangeAndOps() throws Exception {
        players(false);
        // Carl is out of range and Dan is in another world; Olga gets it only as an op. The order
        // follows join order.
        assertEquals("[to Alice] Alice: hi\n[to Bob] Alice: hi\n[to Olga] Alice: hi\n", type("chat Alice hi"));
    }

    @Test
    public void radioAndOpChatReachEveryoneTagged() throws Exception {
        players(false);
        // Holding item 345 lets Carl's line reach Olga, who is far off and in another world.
        assertTrue(type("hold Carl 345", "chat Carl over").endsWith("[to Olga] Carl [§aR§r]: §aover\n"));
        assertTrue(type("hold Olga 345", "chat Olga yes").startsWith("[to Alice] Olga [§cOP§r]: §cyes\n[to Bob]"));
    }

    @Test
    public void killsShowForPlayingNonOpsInTheWorld() throws Exception {
        players(true, TMCZ);
        // Each stats line gives name, playing flag, zombie kills and player kills.
        type("stats Alice true 12 3", "stats Bob false 1 1", "stats Dan true 1 1", "stats Olga true 2 2");
        assertTrue(type("chat Alice hi").startsWith("[to Alice] [12|3] Alice: hi\n"));
        // Only Alice gets a list name: Bob is not playing, Dan is not in "world" and Olga is an
        // op. Unchanged names print nothing.
        assertEquals("[Alice is listed as] Alice [12|3]\n", type("move Alice 1 0", "move Bob 1 1", "move Dan 1 0", "move Olga 1 0"));
        assertTrue(type("chat Bob hi", "chat Dan hi").endsWith("[to Olga] Bob: hi\n[to Dan] Dan: hi\n[to Olga] Dan: hi\n"));
        // Display mode 1 keeps the chat prefix, but the move prints no list name, since the output
        // ends with the chat line.
        players(true, TMCZ, "displaymode: 3=displaymode: 1");
        assertTrue(type("chat Alice hi", "move Alice 1 0").endsWith("[to Olga] [12|3] Alice: hi\n"));
        // Display mode 2 is the reverse: a plain chat line, then the list name.
        players(true, TMCZ, "displaymode: 3=displaymode: 2");
        assertTrue(type("chat Alice hi", "move Alice 1 0").endsWith("[to Olga] Alice: hi\n[Alice is listed as] Alice [12|3]\n"));
    }

    @Test
    public void exitCountsDownThenGrantsTheExit() throws Exception {
        start(false);
        assertEquals(START, type("join Alice world 0 0", "chat Alice /exit"));
        // Ten seconds is 200 ticks, enough for the count from 5 to 0. The quit after the exit is
        // granted prints no damage.
        assertEquals("[to Alice] §65\n[to Alice] §64\n[to Alice] §63\n[to Alice] §62\n[to Alice] §61\n[to Alice] §60\n"
                + "[to Alice] §6§aYou can leave the server now\n", type("wait 10", "quit Alice"));
    }

    @Test
    public void exitAnswersWithoutKillingOrWithoutTheRadio() throws Exception {
        // With enable off, /exit only answers, and the quit prints no damage.
        start(false, "enable: true=enable: false");
        assertEquals("[to Alice] §6§7Leave the server whenever you like\n",
                type("join Alice world 0 0", "chat Alice /exit", "quit Alice"));
        start(false, "withradio: false=withradio: true");
        assertEquals("[to Alice] §6§cTake the radio in hand to leave\n",
                type("join Alice world 0 0", "chat Alice /exit", "wait 6"));
        assertEquals(START, type("hold Alice 345", "chat Alice /exit"));
    }

    @Test
    public void movingStopsTheCountdownOrTakesTheExitBack() throws Exception {
        start(false);
        type("join Alice world 0 0", "chat Alice /exit", "wait 1");
        // Going to another world at the same x and z prints nothing.
        assertEquals("", type("move Alice 0 0 nether"));
        // The six seconds after the cancel print nothing more, so the countdown is gone.
        assertEquals(MOVED, type("move Alice 0 1", "wait 6"));
        type("chat Alice /exit", "wait 6");
        // The exit was granted after six seconds, but moving takes it back, so the quit kills.
        assertEquals(MOVED + KILLED, type("move Alice 1 1", "quit Alice"));
    }

    @Test
    public void radioClickRestartsTheCountdown() throws Exception {
        start(false);
        type("join Alice world 0 0", "chat Alice /exit", "wait 2", "hold Alice 345");
        // 0.05 s rounds to one tick, enough for the restarted count to show 5.
        assertEquals(START + "[Alice's click is cancelled]\n[to Alice] §65\n", type("click Alice", "wait 0.05"));
    }

    @Test
    public void quittingWithoutExitKillsNonOpsInTheWorld() throws Exception {
        start(false);
        type("join Alice world 0 0", "join Olga world 0 0", "op Olga", "chat Alice /exit", "wait 6");
        // Alice's exit was granted and Olga is an op, so neither quit deals damage.
        assertEquals("", type("quit Alice", "quit Olga"));
        assertEquals(KILLED, type("join Alice world 0 0", "quit Alice"));
        start(false, "onlyinWorld: false=onlyinWorld: true");
        // With onlyinWorld on, only the quit in "world" kills; the quit from "nether" prints
        // nothing.
        assertEquals(KILLED, type("join Alice world 0 0", "quit Alice", "join Alice nether 0 0", "quit Alice"));
    }
}
