/*
 * Builds the client-side /teamtagger command tree and routes each subcommand to TeammateManager or
 * TeamtaggerConfig. register() hooks the client command registration event, which is where the
 * whole tree is built and registered. The colour and invisibility handlers save the config and
 * push it to the scoreboard team, pvp only saves it, and status only reads it. Each handler
 * reports back to the player and returns 1, except a rejected colour, which returns 0.
 */
package com.dorteto.teamtagger.client;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_124;
import net.minecraft.class_2561;

/**
 * Registers /teamtagger subcommands:
 *   /teamtagger color &lt;colorName&gt;      — change team highlight colour
 *   /teamtagger invisibility on|off     — toggle showing invisible teammates
 *   /teamtagger pvp on|off              — toggle the PVP-vs-teammates setting
 *   /teamtagger status                  — show current settings
 *
 * All commands are client-side only.
 */
@Environment(EnvType.CLIENT)
public class TeamtaggerCommands {

    /**
     * Computed once at class load as the class_124 constants that pass method_543. It feeds both
     * the tab suggestions and the error's list of valid names, and executeColor applies the same
     * method_543 test, so the suggested and accepted sets agree.
     */
    private static final class_124[] COLORS = Arrays.stream(class_124.values())
            .filter(class_124::method_543)
            .toArray(class_124[]::new);

    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {

            // ----------------------------------------------------------------
            // /teamtagger color <colorName>
            // ----------------------------------------------------------------
            LiteralArgumentBuilder<FabricClientCommandSource> root =
                ClientCommandManager.literal("teamtagger")
                    .then(ClientCommandManager.literal("color")
                        .then(ClientCommandManager.argument("color", StringArgumentType.word())
                            .suggests((ctx, builder) -> {
                                for (class_124 f : COLORS) {
                                    // Suggestions use the method_537 form; executeColor
                                    // upper-cases whatever is typed, matching the upper-case names
                                    // the config stores.
                                    builder.suggest(f.method_537());
                                }
                                return builder.buildFuture();
                            })
                            .executes(TeamtaggerCommands::executeColor)));

            // ----------------------------------------------------------------
            // /teamtagger invisibility on|off
            // ----------------------------------------------------------------
            LiteralArgumentBuilder<FabricClientCommandSource> invisibility =
                ClientCommandManager.literal("invisibility")
                    .then(ClientCommandManager.literal("on")
                        .executes(ctx -> executeInvisibility(ctx, true)))
                    .then(ClientCommandManager.literal("off")
                        .executes(ctx -> executeInvisibility(ctx, false)));

            // ----------------------------------------------------------------
            // /teamtagger pvp on|off
            // ----------------------------------------------------------------
            LiteralArgumentBuilder<FabricClientCommandSource> pvp =
                ClientCommandManager.literal("pvp")
                    .then(ClientCommandManager.literal("on")
                        .executes(ctx -> executePvp(ctx, true)))
                    .then(ClientCommandManager.literal("off")
                        .executes(ctx -> executePvp(ctx, false)));

            // ----------------------------------------------------------------
            // /teamtagger status
            // ----------------------------------------------------------------
            LiteralArgumentBuilder<FabricClientCommandSource> status =
                ClientCommandManager.literal("status")
                    .executes(TeamtaggerCommands::executeStatus);

            // Brigadier's then() adds the child and returns the same builder, so no reassignment
            // is needed; every branch must be attached before register(root) builds the tree.
            root.then(invisibility)
                .then(pvp)
                .then(status);

            dispatcher.register(root);
        });
    }

    // ------------------------------------------------------------------
    // Execute methods
    // ------------------------------------------------------------------

    private static int executeColor(CommandContext<FabricClientCommandSource> ctx) {
        // After upper-casing, input typed in any case reaches method_533 as the same string, the
        // form setColor also stores.
        String input = StringArgumentType.getString(ctx, "color").toUpperCase();
        class_124 fmt = class_124.method_533(input);

        // Rejects both an unknown name (null) and a constant that fails method_543; returning 0
        // reports failure, and the config is left untouched.
        if (fmt == null || !fmt.method_543()) {
            String valid = Arrays.stream(COLORS)
                .map(class_124::method_537)
                .collect(Collectors.joining(", "));
            ctx.getSource().sendError(class_2561.method_43470(
                "[TeamTagger] Unknown colour '" + input + "'. Valid: " + valid));
            return 0;
        }

        // Saves the name and re-applies team settings; with no world loaded only the saved file
        // changes until the next join applies it.
        TeammateManager.setColor(fmt);
        ctx.getSource().sendFeedback(
            class_2561.method_43470("[TeamTagger] Team colour set to ")
                .method_10852(class_2561.method_43470(fmt.method_537()).method_27692(fmt))
        );
        return 1;
    }

    private static int executeInvisibility(CommandContext<FabricClientCommandSource> ctx, boolean show) {
        // Saves the flag and re-applies it if a world is loaded; otherwise the join handler
        // applies it on the next connect.
        TeammateManager.setShowInvisibles(show);
        ctx.getSource().sendFeedback(
            class_2561.method_43470("[TeamTagger] Show invisible teammates: " + (show ? "ON" : "OFF"))
        );
        return 1;
    }

    private static int executePvp(CommandContext<FabricClientCommandSource> ctx, boolean enabled) {
        // Only saves and logs the flag; unlike the other setters, the scoreboard team is not
        // touched.
        TeammateManager.setPvpEnabled(enabled);
        ctx.getSource().sendFeedback(
            class_2561.method_43470("[TeamTagger] PVP vs teammates: " + (enabled ? "ENABLED" : "DISABLED"))
        );
        return 1;
    }

    private static int executeStatus(CommandContext<FabricClientCommandSource> ctx) {
        TeamtaggerConfig cfg = TeamtaggerConfig.get();
        // teamColor is printed as stored, not passed through getTeamFormatting, so it shows the
        // raw name from the config file.
        ctx.getSource().sendFeedback(class_2561.method_43470(
            "[TeamTagger] Settings:\n" +
            "  color        = " + cfg.teamColor + "\n" +
            "  invisibility = " + (cfg.showInvisibles ? "on" : "off") + "\n" +
            "  pvp          = " + (cfg.pvpEnabled ? "on" : "off")
        ));
        return 1;
    }
}
