package tk.garvimex.mc.bukkit.farmingutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Loads the plug-in as the stand-in server does and plays the console's lines. Harvester's static state binds it to
// the first server loaded, so the job tests share the one loaded here, before any other.
class FarmingUtilsTest {

    private static final String ALL_ON = "util_harvest: true\nutil_timber: true\nutil_instant_grow: true\nautomated_harvester: true\n";
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    @TempDir
    static File plugins;
    private static Server server;

    @BeforeAll
    static void load() throws Exception {
        System.setOut(new PrintStream(OUT, true));
        server = start(plugins);
    }

    private static Server start(File folder) throws Exception {
        Server started = new Server();
        JavaPlugin.load(started, folder, new File("target/classes"));
        return started;
    }

    private static String run(Server on, String... lines) {
        OUT.reset();
        on.console(new BufferedReader(new StringReader(String.join("\n", lines))));
        return OUT.toString();
    }

    private static File config(File folder) {
        return new File(folder, "FarmingUtils/config.yml");
    }

    private static String breaksAlone(int x) {
        return "block " + x + " 1 0 AIR\ndrop OAK_LOG x1 at " + x + " 1 0\n";
    }

    @Test
    void writesEverySwitchOnWhenNoConfigExists() throws Exception {
        assertEquals(ALL_ON, Files.readString(config(plugins).toPath()));
    }

    @Test
    void keepsASwitchedOffUtilOffAndRewritesAnInvalidConfig(@TempDir File off, @TempDir File invalid) throws Exception {
        config(off).getParentFile().mkdirs();
        Files.writeString(config(off).toPath(), "util_timber: false\n");
        Server timberOff = start(off);
        run(timberOff, "set 0 0 0 DIRT", "set 0 1 0 OAK_LOG", "set 0 2 0 OAK_LOG", "hold IRON_AXE");
        assertEquals(breaksAlone(0), run(timberOff, "break 0 1 0"));
        assertTrue(Files.readString(config(off).toPath()).startsWith("util_timber: false\n"));

        config(invalid).getParentFile().mkdirs();
        Files.writeString(config(invalid).toPath(), "util_timber: [\n");
        start(invalid);
        assertEquals(ALL_ON, Files.readString(config(invalid).toPath()));
    }

    @Test
    void rightClickHarvestsAndReplantsARipeCrop() {
        run(server, "set 0 1 0 FARMLAND", "set 0 2 0 WHEAT 7", "hold STICK");
        assertEquals("block 0 2 0 AIR\ndrop WHEAT x1 at 0 2 0\ndrop WHEAT_SEEDS x1 at 0 2 0\nblock 0 2 0 WHEAT age 0\n"
                + "hand STICK x1\n", run(server, "click 0 2 0"));
    }

    @Test
    void dispensedHoeHarvestsAndReplantsARipeCropAndStays() {
        run(server, "set 10 2 0 DISPENSER EAST", "set 11 1 0 FARMLAND", "set 11 2 0 CARROTS 7");
        assertEquals("block 11 2 0 AIR\ndrop CARROT x2 at 11 2 0\nblock 11 2 0 CARROTS age 0\n",
                run(server, "dispense 10 2 0 IRON_HOE"));
    }

    @Test
    void boneMealGrowsACropTwoStagesEach() {
        run(server, "set 20 2 0 WHEAT 2", "hold BONE_MEAL 5");
        assertEquals("block 20 2 0 WHEAT age 7\nhand BONE_MEAL x2\n", run(server, "click 20 2 0"));
    }

    @Test
    void axeFellsTheWholeTree() {
        run(server, "set 30 0 0 DIRT", "set 30 1 0 OAK_LOG", "set 30 2 0 OAK_LOG", "set 31 2 1 OAK_LOG", "hold IRON_AXE");
        assertEquals("block 30 2 0 AIR\ndrop OAK_LOG x1 at 30 2 0\nblock 31 2 1 AIR\ndrop OAK_LOG x1 at 31 2 1\n"
                + breaksAlone(30), run(server, "break 30 1 0"));
    }

    @Test
    void leavesUnripeCropsAloneAndDispensesAnythingButAHoe() {
        run(server, "set 40 1 0 FARMLAND", "set 40 2 0 WHEAT 6", "set 41 2 0 DISPENSER WEST", "hold STICK");
        assertEquals("hand STICK x1\n", run(server, "click 40 2 0"));
        assertEquals("", run(server, "dispense 41 2 0 IRON_HOE"));
        assertEquals("drop STICK x1 at 40 2 0\n", run(server, "dispense 41 2 0 STICK"));
    }

    @Test
    void boneMealSpendsWhatIsInHandAndNoneInCreativeAndSkipsRipeCrops() {
        run(server, "set 50 2 0 WHEAT 0", "set 51 2 0 WHEAT 7", "hold BONE_MEAL 2");
        assertEquals("block 50 2 0 WHEAT age 4\nhand BONE_MEAL x0\n", run(server, "click 50 2 0"));
        run(server, "hold AIR 0");
        assertEquals("hand AIR x0\n", run(server, "click 50 2 0"));
        run(server, "hold BONE_MEAL 5", "gamemode creative");
        assertEquals("hand BONE_MEAL x5\n", run(server, "click 51 2 0"));
        assertEquals("block 50 2 0 WHEAT age 7\nhand BONE_MEAL x5\n", run(server, "click 50 2 0", "gamemode survival"));
    }

    @Test
    void timberBreaksOneLogWhenSneakingWithoutAnAxeOffDirtOrOfAnotherKind() {
        run(server, "set 60 0 0 DIRT", "set 62 0 0 DIRT", "set 64 0 0 STONE", "set 66 0 0 DIRT", "set 66 2 0 BIRCH_LOG");
        for (int x = 60; x < 67; x += 2) run(server, "set " + x + " 1 0 OAK_LOG", "set " + x + " 2 0 OAK_LOG");
        run(server, "set 66 2 0 BIRCH_LOG", "hold IRON_AXE", "sneak on");
        assertEquals(breaksAlone(60), run(server, "break 60 1 0"));
        run(server, "sneak off", "hold STICK");
        assertEquals(breaksAlone(62), run(server, "break 62 1 0"));
        run(server, "hold IRON_AXE");
        assertEquals(breaksAlone(64), run(server, "break 64 1 0"));
        assertEquals(breaksAlone(66), run(server, "break 66 1 0"));
    }
}
