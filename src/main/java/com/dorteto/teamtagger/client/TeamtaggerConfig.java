package com.dorteto.teamtagger.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.dorteto.teamtagger.Teamtagger;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;

@Environment(EnvType.CLIENT)
public class TeamtaggerConfig {

    // ------------------------------------------------------------------
    // Defaults — these values are used when there is no config file or
    // when a field is missing from an existing file.
    // Change them here and every new install will pick them up.
    // ------------------------------------------------------------------
    private static final class_124  DEFAULT_COLOR        = class_124.field_1068;
    private static final boolean    DEFAULT_INVISIBILITY = false;  // true = show invisible teammates
    private static final boolean    DEFAULT_PVP_ENABLED  = false;  // true = PVP vs teammates enabled
    // ------------------------------------------------------------------

    public String  teamColor       = DEFAULT_COLOR.method_537().toUpperCase();
    public boolean showInvisibles  = DEFAULT_INVISIBILITY;
    public boolean pvpEnabled      = DEFAULT_PVP_ENABLED;

    /**
     * Null until load() runs; get() loads lazily.
     */
    private static TeamtaggerConfig INSTANCE;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("teamtagger.json");

    /**
     * Gson can instantiate through this no-arg constructor, so the field initialisers supply
     * defaults for keys missing from the file.
     */
    private TeamtaggerConfig() {}

    public static TeamtaggerConfig get() {
        if (INSTANCE == null) load();
        return INSTANCE;
    }

    public static void load() {
        if (Files.exists(CONFIG_PATH)) {
            try (Reader r = Files.newBufferedReader(CONFIG_PATH)) {
                INSTANCE = GSON.fromJson(r, TeamtaggerConfig.class);
                // fromJson returns null for an empty file; defaults are used then.
                if (INSTANCE == null) INSTANCE = new TeamtaggerConfig();
                Teamtagger.LOGGER.info("[TeamTagger] Config loaded from {}", CONFIG_PATH);
            } catch (IOException | JsonParseException e) {
                // On a read or parse error the defaults apply in memory only; the file is not rewritten.
                Teamtagger.LOGGER.error("[TeamTagger] Failed to read config, using defaults", e);
                INSTANCE = new TeamtaggerConfig();
            }
        } else {
            INSTANCE = new TeamtaggerConfig();
            // On first run the defaults are written to disk, and later loads read this file.
            save();
        }
    }

    public static void save() {
        // Overwrites the whole file. A write failure is only logged, and the in-memory settings
        // stay in effect.
        try (Writer w = Files.newBufferedWriter(CONFIG_PATH)) {
            GSON.toJson(INSTANCE, w);
            Teamtagger.LOGGER.debug("[TeamTagger] Config saved.");
        } catch (IOException e) {
            Teamtagger.LOGGER.error("[TeamTagger] Failed to save config", e);
        }
    }

    /** Resolves the stored colour name to a formatting colour, falling back to the default. */
    public class_124 getTeamFormatting() {
        class_124 f = class_124.method_533(teamColor);
        return (f != null && f.method_543()) ? f : DEFAULT_COLOR;
    }
}
