/*
 * Tests the plug-in compiled into target/classes by loading and enabling it in a StandInServer,
 * with the player standing in a chosen biome, then typing player and console lines and checking
 * the printed text. One output buffer catches all printing. start and run each empty it first, so
 * each returns only the text its own call produced. Settings change by editing the files in the
 * data folder and then sending /bw reload. Trader offers are read back from the indented lines
 * that the server prints after each handled line.
 */
package fr.seldenor.betterwandering;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.block.Biome;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import standin.StandInServer;

/** Drives the plug-in as built, loaded and enabled by the stand-in server, as a player and the console. */
class BetterWanderingTest {

    /**
     * The summon-success text from the shipped messages.yml, checked against the text printed when
     * a trader spawns.
     */
    private static final String SUMMONED = "Un marchand ambulant est apparu !";

    /**
     * A fresh root for each test, so the plugins/BetterWandering data folder starts empty, though
     * it stays across restarts within one test.
     */
    @TempDir
    Path root;

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;

    @AfterEach
    void stopServer() throws Exception {
        server.stop();
    }

    // ---- One test a job ----

    @Test
    void enableWritesTheDataFilesAndKeepsAnEditedMessagesFile() throws Exception {
        String started = start(Biome.PLAINS);
        assertTrue(started.contains("[INFO] [BetterWandering] BetterWandering v1.0.0 activé !"), started);
        // The data files must match the jar's resources byte for byte after the first enable.
        assertEquals(Files.readString(Path.of("target/classes/config.yml")), Files.readString(data("config.yml")));
        assertEquals(Files.readString(Path.of("target/classes/messages.yml")), Files.readString(data("messages.yml")));

        edit("messages.yml", "summon-success", "\"Edited\"");
        // Restarting on the same root shows that enabling does not overwrite a messages.yml that
        // already exists.
        start(Biome.PLAINS);
        assertTrue(Files.readString(data("messages.yml")).contains("summon-success: \"Edited\""));
    }

    @Test
    void summonSpawnsATraderWithReplacedOffers() throws Exception {
        start(Biome.DESERT);
        String out = run("/bw summon");
        List<String> offers = offers(out);
        // The message must come first, because the server lists new traders' offers only after the
        // command has run.
        assertTrue(out.indexOf(SUMMONED) < out.indexOf("Wandering trader's offers"), out);
        assertEquals(8, offers.size(), out);
        // The first three offers are the universal trades, always in this order, with their base
        // prices.
        assertEquals(List.of("1 SADDLE for [6 EMERALD]", "1 NAME_TAG for [5 EMERALD]", "2 LEAD for [3 EMERALD]"),
                offers.subList(0, 3));
        assertTrue(offers.stream().allMatch(o -> o.matches("\\d+ [A-Z_]+ for \\[\\d+ EMERALD]")), out);
    }

    @Test
    void tradesListsARolledList() throws Exception {
        start(Biome.DESERT);
        List<String> lines = run("/bw trades").lines().collect(Collectors.toList());
        assertEquals("[Alex] Échanges possibles dans ce biome :", lines.get(0));
        assertEquals("[Alex] - 1 x Saddle pour 6 émeraude(s)", lines.get(1));
        assertEquals("[Alex] - 1 x Name Tag pour 5 émeraude(s)", lines.get(2));
        // One header line plus the eight rolled trades gives 9 lines.
        assertEquals(9, lines.size(), String.join("\n", lines));
    }

    @Test
    void reloadTakesTheEditedFiles() throws Exception {
        start(Biome.PLAINS);
        edit("config.yml", "trades-per-encounter", "5");
        edit("config.yml", "price-multiplier", "2.0");
        edit("messages.yml", "summon-success", "\"Edited\"");
        assertTrue(run("/bw reload").contains("Configuration rechargée."));
        String out = run("/bw summon");
        assertTrue(out.contains("[Alex] [BetterWandering] Edited"), out);
        assertEquals(5, offers(out).size(), out);
        // A price multiplier of 2.0 turns the saddle's 6 emeralds into 12.
        assertEquals("1 SADDLE for [12 EMERALD]", offers(out).get(0));
    }

    @Test
    void noOrAnUnknownSubcommandGetsTheUnknownCommandText() throws Exception {
        start(Biome.PLAINS);
        String unknown = "[Alex] [BetterWandering] Commande inconnue. Utilisation : /bw <reload|summon|trades>\n";
        assertEquals(unknown, run("/bw"));
        assertEquals(unknown, run("/bw foo"));
    }

    @Test
    void tabOffersTheSubcommands() throws Exception {
        start(Biome.PLAINS);
        // The trailing tab asks for completion of an empty first argument, so every subcommand is
        // offered.
        assertEquals("[Alex] Tab: reload summon trades\n", run("/bw \t"));
    }

    // ---- The rules that the jobs rest on ----

    @Test
    void tradeCountAndGuaranteedTradesAreClamped() throws Exception {
        start(Biome.DESERT);
        // 30 trades are cut to 20, and 5 guaranteed trades are cut to the three universal ones,
        // which are not repeated later in the list.
        List<String> offers = offers(reloadAndSummon("trades-per-encounter: 30", "guaranteed-universal-trades: 5"));
        assertEquals(20, offers.size());
        assertEquals(List.of("SADDLE", "NAME_TAG", "LEAD"), materials(offers.subList(0, 3)));
        assertEquals(3, offers.stream().filter(o -> o.matches(".* (SADDLE|NAME_TAG|LEAD) .*")).count());

        // Asking for 2 trades still gives 4.
        assertEquals(4, offers(reloadAndSummon("trades-per-encounter: 2")).size());
    }

    @Test
    void costsAreMultipliedRoundedAndAtLeastOne() throws Exception {
        start(Biome.DESERT);
        // A multiplier of 0 leaves the base prices unchanged.
        assertEquals(List.of("1 SADDLE for [6 EMERALD]", "1 NAME_TAG for [5 EMERALD]", "2 LEAD for [3 EMERALD]"),
                offers(reloadAndSummon("price-multiplier: 0")).subList(0, 3));
        // Rounding is half up: 6×1.5=9, 5×1.5=7.5 gives 8, 3×1.5=4.5 gives 5.
        assertEquals(List.of("1 SADDLE for [9 EMERALD]", "1 NAME_TAG for [8 EMERALD]", "2 LEAD for [5 EMERALD]"),
                offers(reloadAndSummon("price-multiplier: 1.5")).subList(0, 3));
        // 6×0.1=0.6 and 5×0.1=0.5 round to 1, and 3×0.1=0.3 rounds to 0, which is raised to the
        // minimum of 1.
        assertEquals(List.of("1 SADDLE for [1 EMERALD]", "1 NAME_TAG for [1 EMERALD]", "2 LEAD for [1 EMERALD]"),
                offers(reloadAndSummon("price-multiplier: 0.1")).subList(0, 3));
    }

    @Test
    void withoutUniversalTradesOnlyTheBiomeTableIsRolled() throws Exception {
        start(Biome.DESERT);
        List<String> desert = List.of("SAND", "SANDSTONE", "CACTUS", "ORANGE_TERRACOTTA", "TERRACOTTA", "RED_SAND",
                "WHITE_TERRACOTTA", "QUARTZ_BLOCK", "GOLD_INGOT", "INK_SAC", "GOLD_BLOCK", "DIAMOND");
        List<String> offers = offers(reloadAndSummon("universal-trades-enabled: false"));
        assertEquals(8, offers.size());
        assertTrue(desert.containsAll(materials(offers)), offers.toString());

        // With both the universal and the biome trades turned off, nothing is left to list.
        edit("config.yml", "biome-specific-trades", "false");
        run("/bw reload");
        assertEquals("[Alex] [BetterWandering] Aucun échange disponible ici.\n", run("/bw trades"));
    }

    /** With basic trades only and 20 offers, every basic trade of the biome's table is offered. */
    @ParameterizedTest
    @CsvSource({"CRIMSON_FOREST, NETHER_WART", "END_HIGHLANDS, END_STONE", "ERODED_BADLANDS, CACTUS",
            "SNOWY_TAIGA, SWEET_BERRIES", "MANGROVE_SWAMP, LILY_PAD", "STONY_SHORE, PRISMARINE_SHARD",
            "WINDSWEPT_FOREST, ANDESITE", "BIRCH_FOREST, APPLE", ", APPLE"})
    void biomesMapToTheirTable(Biome biome, String signature) throws Exception {
        // In the last row, the empty first CSV column gives a null biome, which is expected to get
        // the table that offers APPLE.
        start(biome);
        // Zero weights for advanced and rare leave only basic trades in the roll.
        List<String> offers = offers(reloadAndSummon("universal-trades-enabled: false", "trades-per-encounter: 20",
                "advanced: 0", "rare: 0"));
        assertTrue(materials(offers).contains(signature), biome + ": " + offers);
    }

    @Test
    void noMaterialIsOfferedTwice() throws Exception {
        for (Biome biome : List.of(Biome.PLAINS, Biome.TAIGA)) {
            start(biome);
            for (int roll = 0; roll < 3000; roll++) {
                // Each /bw trades rolls a new list; skip(1) drops the header, and the regex keeps
                // the item name between " x " and " pour ".
                List<String> items = run("/bw trades").lines().skip(1)
                        .map(line -> line.replaceAll(".* x (.*) pour .*", "$1")).collect(Collectors.toList());
                assertEquals(items.size(), new HashSet<>(items).size(), biome + ": " + items);
            }
        }
    }

    @Test
    void commandsCheckPermissionsAndPlayers() throws Exception {
        start(Biome.PLAINS);
        String denied = "[Alex] [BetterWandering] Vous n'avez pas la permission.\n";
        // After deop the player holds no permission, so all three commands are refused.
        run("deop");
        assertEquals(denied + denied + denied, run("/bw reload", "/bw summon", "/bw trades"));

        String playerOnly = "[CONSOLE] [BetterWandering] Seul un joueur peut utiliser cette commande.\n";
        // Lines without a slash come from the console, which stays op, so the player-only check is
        // what answers.
        assertEquals(playerOnly + playerOnly, run("bw summon", "bw trades"));
    }

    // ---- Helpers ----

    /** Stops the running server, if any, and starts one with the player in that biome. */
    private String start(Biome biome) throws Exception {
        // Each test may restart several times; the previous server is disabled before the new one
        // loads.
        if (server != null) server.stop();
        output.reset();
        // target/classes must be built first; the autoflushing UTF-8 stream keeps accented text
        // intact in the buffer.
        server = new StandInServer(new File("target/classes"), root.toFile(), biome, new PrintStream(output, true, UTF_8));
        return output.toString(UTF_8);
    }

    private String run(String... lines) {
        output.reset();
        for (String line : lines) server.handle(line);
        return output.toString(UTF_8);
    }

    private Path data(String file) {
        return root.resolve("plugins/BetterWandering").resolve(file);
    }

    /** Sets a key of the data folder's file, at whatever depth it stands. */
    private void edit(String file, String key, String value) throws IOException {
        // Any line whose trimmed text starts with key: gets everything after its first colon
        // replaced, which also covers nested keys and every line that matches.
        List<String> lines = Files.readAllLines(data(file)).stream()
                .map(line -> line.trim().startsWith(key + ":") ? line.replaceAll(":.*", ": " + value) : line)
                .collect(Collectors.toList());
        Files.write(data(file), lines);
    }

    private String reloadAndSummon(String... settings) throws IOException {
        for (String setting : settings) {
            // A setting must be written as "key: value" with exactly one ": ".
            String[] pair = setting.split(": ");
            edit("config.yml", pair[0], pair[1]);
        }
        run("/bw reload");
        return run("/bw summon");
    }

    private static List<String> offers(String out) {
        // The server indents each offer by two spaces, for example "  1 SADDLE for [6 EMERALD]".
        return out.lines().filter(line -> line.startsWith("  ")).map(String::trim).collect(Collectors.toList());
    }

    private static List<String> materials(List<String> offers) {
        // The second word of "1 SADDLE for [6 EMERALD]" is the material, SADDLE.
        return offers.stream().map(offer -> offer.split(" ")[1]).collect(Collectors.toList());
    }
}
