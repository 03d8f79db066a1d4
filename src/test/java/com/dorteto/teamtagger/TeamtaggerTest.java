package com.dorteto.teamtagger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.boot.Launcher;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the mod through the stand-in host, as a player would, in a new game folder each. */
class TeamtaggerTest {
    static final String COLORS = "black, dark_blue, dark_green, dark_aqua, dark_red, dark_purple, gold, gray, "
            + "dark_gray, blue, green, aqua, red, light_purple, yellow, white";
    static final String ALICE_TAGGED = "Alice glowing=true team=teamtagger_highlight color=";

    @TempDir
    Path dir;

    String play(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Launcher.run(new String[] {"--gameDir", dir.toString()},
                new ByteArrayInputStream(String.join("\n", lines).getBytes()), new PrintStream(out, true));
        return out.toString();
    }

    String config() throws Exception {
        return Files.readString(dir.resolve("config/teamtagger.json")).replaceAll("\\s", "");
    }

    @Test
    void startWritesTheDefaultsAndStatusShowsThem() throws Exception {
        String out = play("/teamtagger status");
        assertEquals("{\"teamColor\":\"WHITE\",\"showInvisibles\":false,\"pvpEnabled\":false}", config());
        assertEquals("[TeamTagger] Settings:\n  color        = WHITE\n  invisibility = off\n  pvp          = off\n", out);
    }

    @Test
    void pickBlockTogglesAGlowingTeammateAndPicksBlocks() throws Exception {
        String out = play("join Alice Bob", "look Alice", "pick", "players", "pick", "players", "look", "pick");
        assertEquals(ALICE_TAGGED + "white showFriendlyInvisibles=false\nBob glowing=false team=none\n"
                + "Alice glowing=false team=none\nBob glowing=false team=none\npicked block\n", out);
    }

    @Test
    void teammatesCannotBeAttackedUnlessPvpIsOn() throws Exception {
        String out = play("join Alice Bob", "look Alice", "pick", "attack", "hit Alice", "look Bob", "attack",
                "/teamtagger pvp on", "look Alice", "attack", "hit Alice");
        assertEquals("attacked Bob\n[TeamTagger] PVP vs teammates: ENABLED\nattacked Alice\nattacked Alice\n", out);
    }

    @Test
    void colorIsSetSavedCheckedAndCompleted() throws Exception {
        String out = play("join Alice", "look Alice", "pick", "/teamtagger color red", "/teamtagger color pink",
                "/teamtagger color \t", "players");
        assertTrue(config().contains("\"teamColor\":\"RED\""));
        assertEquals("[TeamTagger] Team colour set to red\nerror: [TeamTagger] Unknown colour 'PINK'. Valid: " + COLORS
                + "\n" + COLORS.replace(",", "") + "\n" + ALICE_TAGGED + "red showFriendlyInvisibles=false\n", out);
    }

    @Test
    void invisibilityIsSavedOutsideAWorldAndReachesTheTeam() throws Exception {
        String out = play("/teamtagger invisibility on", "join Alice", "look Alice", "pick", "players",
                "/teamtagger invisibility off", "players");
        assertTrue(config().contains("\"showInvisibles\":false"));
        assertTrue(out.contains("ON\n" + ALICE_TAGGED + "white showFriendlyInvisibles=true\n"), out);
        assertTrue(out.endsWith("OFF\n" + ALICE_TAGGED + "white showFriendlyInvisibles=false\n"), out);
    }

    @Test
    void leavingAServerClearsTheTeammates() throws Exception {
        String out = play("join Alice Bob", "look Alice", "pick", "leave", "join Alice Bob", "players", "look Alice", "attack");
        assertEquals("Alice glowing=false team=none\nBob glowing=false team=none\nattacked Alice\n", out);
    }

    @Test
    void settingsPersistAcrossStarts() throws Exception {
        play("/teamtagger color red", "/teamtagger invisibility on", "/teamtagger pvp on");
        assertTrue(play("/teamtagger status").contains("RED\n  invisibility = on\n  pvp          = on\n"));
    }

    @Test
    void datagenRunsTheGeneratorAndExits() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int code = Launcher.run(new String[] {"--gameDir", dir.toString(), "--datagen"}, null, new PrintStream(out, true));
        assertEquals(0, code);
        assertEquals("datagen: 1 pack(s) made\n", out.toString());
    }

    @Test
    void brokenConfigFilesFallBackToTheDefaults() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        for (String[] c : new String[][] {{"{\"pvpEnabled\": true}", "WHITE\n  invisibility = off\n  pvp          = on"},
                {"", "WHITE\n  invisibility = off\n  pvp          = off"}, {"{\"teamColor\": \"BOLD\"}", "BOLD"}, {"{\"pvpEnabled\": 1}", "WHITE"}}) {
            Files.writeString(dir.resolve("config/teamtagger.json"), c[0]);
            String out = play("/teamtagger status", "join Alice", "look Alice", "pick", "players");
            assertTrue(out.contains("color        = " + c[1]) && out.contains(ALICE_TAGGED + "white"), out);
        }
    }
}
