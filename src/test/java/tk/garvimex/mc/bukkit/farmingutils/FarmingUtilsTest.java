package tk.garvimex.mc.bukkit.farmingutils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Loads the plug-in as the stand-in server does and plays console lines. Harvester's static state binds to the
// first server loaded, so the harvest tests share the one loaded here, before any other.
class FarmingUtilsTest {

    static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    @TempDir
    static File plugins;
    static Server server;

    @BeforeAll
    static void load() throws Exception {
        System.setOut(new PrintStream(OUT, true));
        server = start(plugins, null);
    }

    // Writes config.yml first unless it is null.
    static Server start(File folder, String config) throws Exception {
        if (config != null) {
            Files.createDirectories(config(folder).getParent());
            Files.writeString(config(folder), config);
        }
        Server started = new Server();
        JavaPlugin.load(started, folder, new File("target/classes"));
        return started;
    }

    static Path config(File folder) {
        return folder.toPath().resolve("FarmingUtils/config.yml");
    }

    static String run(Server on, String lines) {
        OUT.reset();
        on.console(new BufferedReader(new StringReader(lines)));
        return OUT.toString();
    }

    static String breaks(int x, int y) {
        return "block " + x + " " + y + " 0 AIR\ndrop OAK_LOG x1 at " + x + " " + y + " 0\n";
    }

    @Test
    void configSwitchesUtilsAndIsWrittenBackWhole(@TempDir File off, @TempDir File invalid) throws Exception {
        String allOn = "util_harvest: true\nutil_timber: true\nutil_instant_grow: true\nautomated_harvester: true\n";
        assertEquals(allOn, Files.readString(config(plugins)));

        Server timberOff = start(off, "util_timber: false\n");
        run(timberOff, "set 0 0 0 DIRT\nset 0 1 0 OAK_LOG\nset 0 2 0 OAK_LOG\nhold IRON_AXE");
        assertEquals(breaks(0, 1), run(timberOff, "break 0 1 0"));
        assertEquals("util_timber: false", Files.readAllLines(config(off)).get(0));

        start(invalid, "util_timber: [\n");
        assertEquals(allOn, Files.readString(config(invalid)));
    }

    @Test
    void rightClickHarvestsAndReplantsARipeCrop() {
        run(server, "set 0 1 0 FARMLAND\nset 0 2 0 WHEAT 7\nhold STICK");
        assertEquals("block 0 2 0 AIR\ndrop WHEAT x1 at 0 2 0\ndrop WHEAT_SEEDS x1 at 0 2 0\nblock 0 2 0 WHEAT age 0\n"
                + "hand STICK x1\n", run(server, "click 0 2 0"));
    }

    @Test
    void dispensedHoeHarvestsAndReplantsARipeCropAndStays() {
        run(server, "set 10 2 0 DISPENSER EAST\nset 11 1 0 FARMLAND\nset 11 2 0 CARROTS 7");
        assertEquals("block 11 2 0 AIR\ndrop CARROT x2 at 11 2 0\nblock 11 2 0 CARROTS age 0\n",
                run(server, "dispense 10 2 0 IRON_HOE"));
    }

    @Test
    void boneMealGrowsACropTwoStagesEach() {
        run(server, "set 20 2 0 WHEAT 2\nhold BONE_MEAL 5");
        assertEquals("block 20 2 0 WHEAT age 7\nhand BONE_MEAL x2\n", run(server, "click 20 2 0"));
    }

    @Test
    void axeFellsTheWholeTreeButNoOtherKind() {
        run(server, "set 30 0 0 DIRT\nset 30 1 0 OAK_LOG\nset 30 2 0 OAK_LOG\nset 31 2 0 BIRCH_LOG\nhold IRON_AXE");
        assertEquals(breaks(30, 2) + breaks(30, 1), run(server, "break 30 1 0"));
    }

    @Test
    void leavesUnripeCropsAloneAndDispensesAnythingButAHoe() {
        run(server, "set 40 1 0 FARMLAND\nset 40 2 0 WHEAT 6\nset 41 2 0 DISPENSER WEST\nhold STICK");
        assertEquals("hand STICK x1\n", run(server, "click 40 2 0\ndispense 41 2 0 IRON_HOE"));
        assertEquals("drop STICK x1 at 40 2 0\n", run(server, "dispense 41 2 0 STICK"));
    }

    @Test
    void boneMealSpendsWhatIsInHandAndNoneInCreativeAndSkipsRipeCrops() {
        run(server, "set 50 2 0 WHEAT 0\nset 51 2 0 WHEAT 7\nhold BONE_MEAL 2");
        assertEquals("block 50 2 0 WHEAT age 4\nhand BONE_MEAL x0\n", run(server, "click 50 2 0"));
        assertEquals("hand AIR x0\n", run(server, "hold AIR 0\nclick 50 2 0"));
        assertEquals("hand BONE_MEAL x5\nblock 50 2 0 WHEAT age 7\nhand BONE_MEAL x5\n",
                run(server, "hold BONE_MEAL 5\ngamemode creative\nclick 51 2 0\nclick 50 2 0\ngamemode survival"));
    }

    @Test
    void timberBreaksOneLogWhenSneakingWithoutAnAxeOrOffDirt() {
        for (int x = 60; x < 65; x += 2) run(server, "set " + x + " 0 0 DIRT\nset " + x + " 1 0 OAK_LOG\nset " + x + " 2 0 OAK_LOG");
        run(server, "set 64 0 0 STONE\nhold IRON_AXE\nsneak on");
        assertEquals(breaks(60, 1), run(server, "break 60 1 0\nsneak off"));
        assertEquals(breaks(62, 1), run(server, "hold STICK\nbreak 62 1 0\nhold IRON_AXE"));
        assertEquals(breaks(64, 1), run(server, "break 64 1 0"));
    }
}
