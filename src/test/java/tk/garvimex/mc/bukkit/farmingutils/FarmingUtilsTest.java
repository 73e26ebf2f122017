/*
 * Drives the plug-in through the stub server's console: each test feeds command lines and compares
 * what the server printed with the expected block, drop and hand lines. Tests other than the
 * config one share a server and use separate x columns so their blocks never meet.
 */
package tk.garvimex.mc.bukkit.farmingutils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

// Harvester binds to the first server loaded: the shared one, loaded before any other.
class FarmingUtilsTest {

    static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    @TempDir
    static File plugins;
    static Server server;

    @BeforeAll
    static void load() throws Exception {
        System.setOut(new PrintStream(OUT, true));
        // A handler that throws is logged.
        System.setErr(System.out);
        server = start(plugins);
    }

    static Server start(File folder) throws Exception {
        Server started = new Server();
        JavaPlugin.load(started, folder, new File("target/classes"));
        return started;
    }

    static Path config(File folder) throws Exception {
        return Files.createDirectories(folder.toPath().resolve("FarmingUtils")).resolve("config.yml");
    }

    static String run(Server on, String lines) {
        OUT.reset();
        on.console(new BufferedReader(new StringReader(lines)));
        return OUT.toString();
    }

    /**
     * Expected output when one log breaks without felling: breaks(30, 2) gives "block 30 2 0 AIR"
     * then "drop OAK_LOG x1 at 30 2 0".
     */
    static String breaks(int x, int y) {
        return "block " + x + " " + y + " 0 AIR\ndrop OAK_LOG x1 at " + x + " " + y + " 0\n";
    }

    @Test
    void configSwitchesUtilsAndIsWrittenBackWhole() throws Exception {
        File off = new File("target/off"), invalid = new File("target/invalid");
        assertEquals("util_harvest: true\nutil_timber: true\nutil_instant_grow: true\nautomated_harvester: true\n",
                Files.readString(config(plugins)));

        Files.writeString(config(off), "util_timber: false\n");
        Server timberOff = start(off);
        run(timberOff, "set 0 0 0 DIRT\nset 0 1 0 OAK_LOG\nset 0 2 0 OAK_LOG\nhold IRON_AXE");
        assertEquals(breaks(0, 1), run(timberOff, "break 0 1 0"));
        // Existing values are saved before appended defaults, so the user's line stays first.
        assertEquals("util_timber: false", Files.readAllLines(config(off)).get(0));

        Files.writeString(config(invalid), "util_timber: [\n");
        start(invalid);
        // A file that fails to parse is left as written, not replaced by defaults.
        assertEquals("util_timber: [\n", Files.readString(config(invalid)));
    }

    @Test
    void rightClickHarvestsARipeCropOnly() {
        run(server, "set 0 1 0 FARMLAND\nset 0 2 0 WHEAT 6\nhold STICK");
        // At age 6 only the hand prints; at age 7 the crop breaks, yields one seed fewer than the
        // stub's two, and is replanted at age 0.
        assertEquals("hand STICK x1\nblock 0 2 0 WHEAT age 7\nblock 0 2 0 AIR\ndrop WHEAT x1 at 0 2 0\n"
                + "drop WHEAT_SEEDS x1 at 0 2 0\nblock 0 2 0 WHEAT age 0\nhand STICK x1\n",
                run(server, "click 0 2 0\nset 0 2 0 WHEAT 7\nclick 0 2 0"));
    }

    @Test
    void dispensedHoeHarvestsARipeCropAndStays() {
        run(server, "set 10 2 0 DISPENSER EAST\nset 11 1 0 FARMLAND");
        // Facing air the hoe drops; facing carrots, ripe or not, it is kept while a stick still
        // drops; ripe carrots yield two of the stub's three.
        assertEquals("drop IRON_HOE x1 at 11 2 0\nblock 11 2 0 CARROTS age 6\ndrop STICK x1 at 11 2 0\n"
                + "block 11 2 0 CARROTS age 7\nblock 11 2 0 AIR\ndrop CARROT x2 at 11 2 0\nblock 11 2 0 CARROTS age 0\n",
                run(server, "dispense 10 2 0 IRON_HOE\nset 11 2 0 CARROTS 6\ndispense 10 2 0 IRON_HOE\n"
                + "dispense 10 2 0 STICK\nset 11 2 0 CARROTS 7\ndispense 10 2 0 IRON_HOE"));
    }

    @Test
    void boneMealGrowsAnUnripeCropTwoStagesEach() {
        run(server, "set 20 2 0 WHEAT 2\nset 21 2 0 WHEAT 0\nset 22 2 0 WHEAT 7\nhold BONE_MEAL 5");
        // Two stages per bone meal up to 7: age 2 uses three, age 0 uses two. An empty hand grows
        // nothing, creative uses none, and ripe wheat is untouched.
        assertEquals("block 20 2 0 WHEAT age 7\nhand BONE_MEAL x2\nblock 21 2 0 WHEAT age 4\nhand BONE_MEAL x0\nhand BONE_MEAL x0\n"
                + "hand BONE_MEAL x5\nblock 21 2 0 WHEAT age 7\nhand BONE_MEAL x5\n", run(server, "click 20 2 0\nclick 21 2 0\n"
                + "click 21 2 0\nhold BONE_MEAL 5\ngamemode creative\nclick 22 2 0\nclick 21 2 0\ngamemode survival"));
    }

    @Test
    void axeFellsAStandingTreeOfOneKind() {
        for (int x = 30; x < 37; x += 2) run(server, "set " + x + " 0 0 DIRT\nset " + x + " 1 0 OAK_LOG\nset " + x + " 2 0 OAK_LOG");
        run(server, "set 31 2 0 BIRCH_LOG\nset 36 0 0 STONE\nhold IRON_AXE");
        // The upper log prints first, since the server breaks the clicked block only after the
        // handlers run; the touching birch stays.
        assertEquals(breaks(30, 2) + breaks(30, 1), run(server, "break 30 1 0"));
        // Sneaking, a stick or a stone base each stop felling, leaving only the broken log.
        assertEquals(breaks(32, 1) + breaks(34, 1) + breaks(36, 1),
                run(server, "sneak on\nbreak 32 1 0\nsneak off\nhold STICK\nbreak 34 1 0\nhold IRON_AXE\nbreak 36 1 0"));
    }
}
