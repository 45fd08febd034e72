/*
 * Runs the plugin end to end through StandInServer: each test writes a starting config.yml into a
 * temporary folder, boots a server, feeds it text actions such as join, tick, break or cmd, and
 * compares what the server printed. Thirst values are checked by reading the saved config back
 * from disk, so the plugin must have written them by then. start must come before play or stored.
 */
package me.dravetro.aricoreallife;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import standin.StandInServer;

class AricoRealLifeTest {
    private static final String DROP = "[Alex] §9§l- 1 Thirty";
    @TempDir
    File folder;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private StandInServer server;

    /**
     * The file is written first because the server enables the plugin in its constructor; with no
     * lines, the plugin is left to create its default file.
     */
    private void start(String... config) throws Exception {
        if (config.length > 0) {
            Files.createDirectories(configFile().getParent());
            write(config);
        }
        server = new StandInServer(folder, new PrintStream(printed, true, "UTF-8"));
    }

    private void write(String... config) throws Exception {
        Files.write(configFile(), asList(config));
    }

    private String play(String... lines) throws Exception {
        printed.reset();
        for (String line : lines) {
            server.handle(line);
        }
        // Trimming removes the last line break, so an action that prints nothing comes back as an
        // empty string.
        return printed.toString("UTF-8").trim();
    }

    private List<String> stored() throws Exception {
        return Files.readAllLines(configFile());
    }

    private Path configFile() {
        return folder.toPath().resolve("plugins/AricoRealLife/config.yml");
    }

    @Test
    void startWritesDefaultConfig() throws Exception {
        start();
        assertTrue(stored().contains("ThirstMsgMode: 1"));
    }

    @Test
    void joinStoresTenOnlyForNewPlayers() throws Exception {
        start("Alex: 3");
        play("join Alex", "join Bob");
        assertTrue(stored().containsAll(asList("Alex: 3", "Bob: 10")));
        // Alex keeps 3 across quit and rejoin (3 blue squares, then 7 white); Bob has left, so he
        // prints nothing.
        assertEquals("[Alex action bar] §b⬛⬛⬛§f⬛⬛⬛⬛⬛⬛⬛", play("quit Bob", "quit Alex", "join Alex", "tick 1"));
    }

    @ParameterizedTest
    @CsvSource({"1, [Alex action bar] §b⬛⬛⬛§f⬛⬛⬛⬛⬛⬛⬛", "2, [Alex action bar] §b§lTHIRST §n3", "3, ''"})
    void actionBarShowsThirstEvery35TicksByMode(int mode, String bar) throws Exception {
        start("Alex: 3", "ThirstMsgMode: " + mode);
        // The bar shows on tick 1, stays silent for 34 ticks and shows again on tick 36, which is
        // a 35-tick period.
        assertEquals(bar, play("join Alex", "tick 1"));
        assertEquals("", play("tick 34"));
        assertEquals(bar, play("tick 1"));
    }

    @Test
    void noThirstHurtsEvery200TicksUntilDeathRefills() throws Exception {
        start("Alex: 0", "ThirstMsgMode: 0");
        // At thirst 0 the first hit comes on tick 100 and then every 200 ticks, each taking 1
        // health.
        assertEquals("", play("join Alex", "tick 99"));
        assertEquals("[Alex health] 19.0", play("tick 1"));
        assertEquals("", play("tick 199"));
        assertEquals("[Alex health] 18.0", play("tick 1"));
        // Ticks 301 to 3900 hold 18 hits (500 to 3900), taking health from 18 down to 0.
        String rest = play("tick 3600");
        assertTrue(rest.split("\n").length == 18 && rest.endsWith("[Alex health] 0.0"), rest);
        write("Alex: 0", "ThirstMsgMode: 0");
        assertEquals("[console] §aReloaded successfully\n[console] /MdThirst [reload]", play("cmd console MdThirst reload", "tick 400"));
    }

    @Test
    void breakingAndPlacingEachDropAfterChancePlusOneThenEveryChance() throws Exception {
        start("Alex: 10");
        assertEquals("", play("join Alex", "break Alex 35", "place Alex 35"));
        int chance = 35;
        String drops;
        // chance ends one below the first action that drops. The cap of 49 ends the search if
        // nothing drops, and the next assert then fails.
        while ((drops = play("break Alex", "place Alex")).isEmpty() && chance < 49) {
            chance++;
        }
        assertEquals(DROP + "\n" + DROP, drops);
        // chance-1 more actions stay silent and the next one drops; two drops per round take
        // thirst from 10 to 8 to 6.
        assertEquals("", play("break Alex " + (chance - 1), "place Alex " + (chance - 1)));
        assertEquals(DROP + "\n" + DROP, play("break Alex", "place Alex"));
        assertTrue(stored().contains("Alex: 6"));
        start("Alex: 0");
        assertEquals("", play("join Alex", "break Alex 100", "place Alex 100"));
    }

    @Test
    void onlyAMoveOfExactly125LowersThirst() throws Exception {
        start("Alex: 5");
        // The moves measure 124, 126 and exactly 125, so only the last one costs a point (5 to 4).
        assertEquals(DROP, play("join Alex", "move Alex 124 0 0", "move Alex 124 0 126", "move Alex 124 0 1"));
        assertTrue(stored().contains("Alex: 4"));
    }

    @Test
    void deathRefillsThirst() throws Exception {
        start("Alex: 3");
        play("join Alex", "die Alex");
        assertTrue(stored().contains("Alex: 10"));
    }

    @Test
    void rightClickWithWaterPotionDrinksThreeTimes() throws Exception {
        start("Alex: 7");
        play("join Alex");
        assertEquals("[Alex hand] POTION 1\n[Alex hand] POTION 1",
                play("hold Alex WATER", "click Alex LEFT_CLICK_AIR", "hold Alex AWKWARD", "click Alex RIGHT_CLICK_AIR"));
        // Both hands get the click, yet only one drink is taken: thirst goes from 7 to 8 and the
        // potion shows 2/3.
        assertEquals("[Alex] §a§l+ 1 Thirty\n[Alex sound] ENTITY_GENERIC_DRINK\n[Alex hand] POTION 1 §fWater Potion 2/3",
                play("hold Alex WATER", "click Alex RIGHT_CLICK_AIR"));
        // A block click drinks too (thirst 9, potion 1/3); the third drink empties the hand to AIR
        // 0 with thirst at 10.
        assertTrue(play("click Alex RIGHT_CLICK_BLOCK").endsWith("[Alex hand] POTION 1 §fWater Potion 1/3"));
        assertTrue(play("click Alex RIGHT_CLICK_AIR").endsWith("[Alex hand] AIR 0"));
        assertTrue(stored().contains("Alex: 10"));
        assertEquals("[Alex] §cYou are not thirsty\n[Alex hand] POTION 1", play("hold Alex WATER", "click Alex RIGHT_CLICK_AIR"));
    }

    @Test
    void fullThirstRefillsOperatorsOnly() throws Exception {
        start("Alex: 3", "Bob: 3");
        play("join Alex", "join Bob", "op Alex");
        // Only the op gets the sound and the refill; no usage line follows either reply.
        assertEquals("[Alex sound] ENTITY_PLAYER_LEVELUP", play("cmd Alex FullThirst"));
        assertEquals("[Bob] §cYou Dont Have Permission", play("cmd Bob FullThirst"));
        assertTrue(stored().containsAll(asList("Alex: 10", "Bob: 3")));
    }

    @Test
    void mdThirstShowsHelpWithoutReloadArgument() throws Exception {
        start();
        String help = "§7----- §eMdThirst §7-----\n\n§e/FullThirst\n§e/MdThirst Reload\n§e/MdThirst §7for show help page\n\n"
                + "§7----- §eMdThirst §7-----\n/MdThirst [reload]";
        // Stripping the sender prefix lets the player output and the console output be compared
        // against one text.
        assertEquals(help, play("join Alex", "op Alex", "cmd Alex MdThirst").replace("[Alex] ", ""));
        assertEquals(help, play("cmd console MdThirst help").replace("[console] ", ""));
    }

    @Test
    void mdThirstReloadReadsConfigFromDiskForOperatorsOnly() throws Exception {
        start("Alex: 3", "ThirstMsgMode: 2");
        play("join Alex");
        write("Alex: 0", "ThirstMsgMode: 1");
        // The reload is refused before op, and the next tick still shows mode 2, so the edited
        // file was not read.
        assertEquals("[Alex] §cYou Dont Have Permission\n[Alex] /MdThirst [reload]", play("cmd Alex MdThirst reload"));
        assertEquals("[Alex action bar] §b§lTHIRST §n3", play("tick 1"));
        assertEquals("[Alex] §aReloaded successfully\n[Alex] /MdThirst [reload]", play("op Alex", "cmd Alex MdThirst reload"));
        // The last bar came on tick 1, so 35 ticks reach tick 36: mode 1 now shows all 10 squares
        // white for thirst 0.
        assertEquals("[Alex action bar] §f⬛⬛⬛⬛⬛⬛⬛⬛⬛⬛", play("tick 35"));
    }
}
