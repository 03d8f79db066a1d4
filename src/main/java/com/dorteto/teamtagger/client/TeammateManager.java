package com.dorteto.teamtagger.client;

import com.dorteto.teamtagger.Teamtagger;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_310;

/**
 * Tracks which players are teammates by UUID (stable across renames).
 *
 * Teammates are placed on a client-side scoreboard team whose colour and
 * "show friendly invisibles" option come from {@link TeamtaggerConfig}.
 *
 * All public methods are client-side only.
 */
@Environment(EnvType.CLIENT)
public class TeammateManager {

    /** The client-side scoreboard team used to highlight teammates. */
    public static final String TEAM_NAME = "teamtagger_highlight";

    /**
     * Keyed by UUID, while scoreboard entries below are keyed by profile name. isTeammate re-adds
     * the current name. The set is emptied only by clearAll.
     */
    private static final Set<UUID> TEAMMATES = new HashSet<>();

    // -------------------------------------------------------------------------
    // Public query
    // -------------------------------------------------------------------------

    public static boolean isTeammate(class_1657 player) {
        // Not a pure query: for a tracked player this may write to the scoreboard on every call.
        UUID id = player.method_5667();
        if (!TEAMMATES.contains(id)) return false;
        // Re-sync membership in case the scoreboard no longer has the player on the team.
        syncTeamMembership(player);
        return true;
    }

    // -------------------------------------------------------------------------
    // Mutation
    // -------------------------------------------------------------------------

    public static void toggle(class_1657 player) {
        UUID id = player.method_5667();
        String playerName = player.method_7334().name();

        Teamtagger.LOGGER.debug("[TeamTagger] Toggle: {}", playerName);

        class_310 client = class_310.method_1551();
        // With no world loaded, return before touching TEAMMATES, so a toggle here changes
        // nothing.
        if (client.field_1687 == null) return;

        class_269 scoreboard = client.field_1687.method_8428();
        class_268 team = ensureTeamExists(scoreboard);

        // remove() returning true doubles as the membership test, so the set is checked and
        // updated in one step.
        if (TEAMMATES.remove(id)) {
            // Unhighlight: only remove from team if still on it
            if (scoreboard.method_1164(playerName) == team) {
                scoreboard.method_1157(playerName, team);
            }
            Teamtagger.LOGGER.debug("[TeamTagger] Removed teammate: {}", playerName);
        } else {
            // Highlight: add to the team
            TEAMMATES.add(id);
            scoreboard.method_1172(playerName, team);
            Teamtagger.LOGGER.debug("[TeamTagger] Added teammate: {}", playerName);
        }
    }

    /**
     * Applies current {@link TeamtaggerConfig} settings to the client's scoreboard team.
     * Call this after any config change (e.g. /teamtagger invisibility on/off).
     */
    public static void applySettings() {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) return;
        class_269 scoreboard = client.field_1687.method_8428();
        class_268 team = ensureTeamExists(scoreboard);
        applyConfigToTeam(team);
    }

    /** Convenience setter called from the command handler. */
    public static void setColor(class_124 formatting) {
        TeamtaggerConfig cfg = TeamtaggerConfig.get();
        cfg.teamColor = formatting.method_537().toUpperCase();
        // Saved before applying, so the file holds the change even when no world is loaded and
        // applySettings returns early.
        TeamtaggerConfig.save();
        applySettings();
    }

    /** Convenience setter called from the command handler. */
    public static void setShowInvisibles(boolean show) {
        TeamtaggerConfig cfg = TeamtaggerConfig.get();
        cfg.showInvisibles = show;
        TeamtaggerConfig.save();
        applySettings();
    }

    /** Convenience setter called from the command handler. */
    public static void setPvpEnabled(boolean enabled) {
        TeamtaggerConfig cfg = TeamtaggerConfig.get();
        cfg.pvpEnabled = enabled;
        TeamtaggerConfig.save();
        // Unlike the other setters this never calls applySettings, because applyConfigToTeam reads
        // no pvp field.
        Teamtagger.LOGGER.info("[TeamTagger] PVP vs teammates: {}", enabled ? "enabled" : "disabled");
    }

    /** Clears all in-memory state — call on disconnect. */
    public static void clearAll() {
        // Only the UUID set is cleared; the scoreboard team is not removed here.
        TEAMMATES.clear();
        Teamtagger.LOGGER.debug("[TeamTagger] TeammateManager cleared on disconnect.");
    }

    // -------------------------------------------------------------------------
    // Internal helpers
    // -------------------------------------------------------------------------

    /**
     * Re-asserts team membership for a player every time {@link #isTeammate} is
     * queried.
     */
    private static void syncTeamMembership(class_1657 player) {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) return;
        class_269 scoreboard = client.field_1687.method_8428();
        class_268 team = ensureTeamExists(scoreboard);
        String playerName = player.method_7334().name();
        // Writes only when membership differs, so repeated queries neither touch the scoreboard
        // nor log.
        if (scoreboard.method_1164(playerName) != team) {
            scoreboard.method_1172(playerName, team);
            Teamtagger.LOGGER.debug("[TeamTagger] Re-synced team membership for {}", playerName);
        }
    }

    private static class_268 ensureTeamExists(class_269 scoreboard) {
        class_268 team = scoreboard.method_1153(TEAM_NAME);
        // Looked up by name on every call instead of cached, so a new scoreboard gets its own
        // team.
        if (team == null) {
            team = scoreboard.method_1171(TEAM_NAME);
            team.method_1137(class_2561.method_43470("Teammates"));
            // A new team gets the current config straight away, so callers need not apply settings
            // after creating it.
            applyConfigToTeam(team);
            Teamtagger.LOGGER.debug("[TeamTagger] Created client-side team '{}'", TEAM_NAME);
        }
        return team;
    }

    private static void applyConfigToTeam(class_268 team) {
        TeamtaggerConfig cfg = TeamtaggerConfig.get();
        team.method_1141(cfg.getTeamFormatting());
        team.method_1143(cfg.showInvisibles);
    }
}
