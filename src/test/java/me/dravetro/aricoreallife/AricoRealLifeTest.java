package me.dravetro.aricoreallife;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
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

/** Each test loads the plug-in from plugin.yml on the stand-in server and plays console lines. */
class AricoRealLifeTest {
    private static final String DROP = "[Alex] §9§l- 1 Thirty";
    @TempDir
    File folder;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private StandInServer server;

    /** Starts the server, with these lines in config.yml first if there are any. */
    private void start(String... config) throws Exception {
        if (config.length > 0) {
            Files.createDirectories(configFile().getParent());
            Files.write(configFile(), asList(config));
        }
        server = new StandInServer(folder, new PrintStream(printed, true, "UTF-8"));
    }

    /** Plays the lines and returns the lines they printed. */
    private List<String> play(String... lines) throws Exception {
        printed.reset();
        for (String line : lines) {
            server.handle(line);
        }
        String text = printed.toString("UTF-8");
        return text.isEmpty() ? emptyList() : asList(text.split("\n"));
    }

    private List<String> stored() throws Exception {
        return Files.readAllLines(configFile());
    }

    private Path configFile() {
        return folder.toPath().resolve("plugins/AricoRealLife/config.yml");
    }

    @Test
    void startWritesConfigAndRegistersCommands() throws Exception {
        start();
        assertTrue(stored().contains("ThirstMsgMode: 1"));
        assertEquals(asList("[console] /FullThirst"), play("cmd console FullThirst"));
    }

    @Test
    void joinStoresTenOnlyForNewPlayers() throws Exception {
        start("Alex: 3");
        play("join Alex", "join Bob");
        assertTrue(stored().containsAll(asList("Alex: 3", "Bob: 10")));
    }

    @ParameterizedTest
    @CsvSource({"1, [Alex action bar] §b⬛⬛⬛§f⬛⬛⬛⬛⬛⬛⬛", "2, [Alex action bar] §b§lTHIRST §n3", "3, "})
    void actionBarShowsThirstEvery35TicksByMode(int mode, String bar) throws Exception {
        start("Alex: 3", "ThirstMsgMode: " + mode);
        List<String> expected = bar == null ? emptyList() : asList(bar);
        assertEquals(expected, play("join Alex", "tick 1"));
        assertEquals(emptyList(), play("tick 34"));
        assertEquals(expected, play("tick 1"));
    }

    @Test
    void noThirstHurtsEvery200TicksUntilDeathRefills() throws Exception {
        start("Alex: 0", "ThirstMsgMode: 0");
        assertEquals(emptyList(), play("join Alex", "tick 99"));
        assertEquals(asList("[Alex health] 19.0"), play("tick 1"));
        assertEquals(emptyList(), play("tick 199"));
        assertEquals(asList("[Alex health] 18.0"), play("tick 1"));
        List<String> rest = play("tick 3600");
        assertEquals(asList(18, "[Alex health] 0.0"), asList(rest.size(), rest.get(17)));
        assertTrue(stored().contains("Alex: 10"));
    }

    @Test
    void breakingAndPlacingEachDropAfterChancePlusOneThenEveryChance() throws Exception {
        start("Alex: 10");
        // chance is 35 to 49: the drops come at chance + 1 (36 to 50) and 2 * chance + 1 (71 to 99)
        assertEquals(emptyList(), play("join Alex", "break Alex 35", "place Alex 35"));
        assertEquals(asList(DROP, DROP), play("break Alex 15", "place Alex 15"));
        assertEquals(emptyList(), play("break Alex 20", "place Alex 20"));
        assertEquals(asList(DROP, DROP), play("break Alex 29", "place Alex 29"));
        assertTrue(stored().contains("Alex: 6"));
        start("Alex: 0");
        assertEquals(emptyList(), play("join Alex", "break Alex 100", "place Alex 100"));
    }

    @Test
    void onlyAMoveOfExactly125LowersThirst() throws Exception {
        start("Alex: 5");
        assertEquals(asList(DROP), play("join Alex", "move Alex 124 0 0", "move Alex 124 0 126", "move Alex 124 0 1"));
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
        assertEquals(asList("[Alex hand] POTION 1"), play("hold Alex WATER", "click Alex LEFT_CLICK_AIR"));
        assertEquals(asList("[Alex hand] POTION 1"), play("hold Alex AWKWARD", "click Alex RIGHT_CLICK_AIR"));
        assertEquals(asList("[Alex] §a§l+ 1 Thirty", "[Alex sound] ENTITY_GENERIC_DRINK", "[Alex hand] POTION 1 §fWater Potion 2/3"),
                play("hold Alex WATER", "click Alex RIGHT_CLICK_AIR"));
        assertTrue(stored().contains("Alex: 8"));
        assertEquals("[Alex hand] POTION 1 §fWater Potion 1/3", play("click Alex RIGHT_CLICK_BLOCK").get(2));
        assertEquals("[Alex hand] AIR 0", play("click Alex RIGHT_CLICK_AIR").get(2));
        assertTrue(stored().contains("Alex: 10"));
        assertEquals(asList("[Alex] §cYou are not thirsty", "[Alex hand] POTION 1"), play("hold Alex WATER", "click Alex RIGHT_CLICK_AIR"));
    }

    @Test
    void fullThirstRefillsOperatorsOnly() throws Exception {
        start("Alex: 3", "Bob: 3");
        play("join Alex", "join Bob", "op Alex");
        assertEquals(asList("[Alex sound] ENTITY_PLAYER_LEVELUP", "[Alex] /FullThirst"), play("cmd Alex FullThirst"));
        assertEquals(asList("[Bob] §cYou Dont Have Permission", "[Bob] /FullThirst"), play("cmd Bob FullThirst"));
        assertEquals(asList("[Alex action bar] §b⬛⬛⬛⬛⬛⬛⬛⬛⬛⬛", "[Bob action bar] §b⬛⬛⬛§f⬛⬛⬛⬛⬛⬛⬛"), play("tick 1"));
    }
}
