// Stand-in for the game and the Fabric loader's start-up: calls the mod's entrypoints and drives the game client from typed lines.
package host;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

public class Game implements FabricLoader, FabricClientCommandSource {
    public static Game instance;
    private final Path configDir;
    private final PrintStream out;
    private final class_310 client;
    private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private final Map<String, class_1657> players = new LinkedHashMap<>();

    private Game(Path configDir, PrintStream out) {
        this.configDir = configDir;
        this.out = out;
        this.client = new class_310(out);
    }

    public static int run(String[] args, Map<String, Object> mod, InputStream in, PrintStream out) throws Exception {
        Path gameDir = Path.of("run");
        boolean datagen = false;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--gameDir")) gameDir = Path.of(args[++i]);
            else if (args[i].equals("--datagen")) datagen = true;
        }
        instance = new Game(Files.createDirectories(gameDir.resolve("config")), out);
        @SuppressWarnings("unchecked")
        Map<String, List<String>> entrypoints = (Map<String, List<String>>) mod.get("entrypoints");
        for (ModInitializer main : instance.<ModInitializer>create(entrypoints.get("main"))) main.onInitialize();
        for (ClientModInitializer c : instance.<ClientModInitializer>create(entrypoints.get("client"))) c.onInitializeClient();
        for (ClientCommandRegistrationCallback callback : ClientCommandRegistrationCallback.EVENT.listeners()) {
            callback.register(instance.dispatcher, new class_7157());
        }
        if (datagen) {
            FabricDataGenerator generator = new FabricDataGenerator();
            for (DataGeneratorEntrypoint d : instance.<DataGeneratorEntrypoint>create(entrypoints.get("fabric-datagen"))) {
                d.onInitializeDataGenerator(generator);
            }
            out.println("datagen: " + generator.packs.size() + " pack(s) made");
            return 0;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null && !line.equals("quit"); ) {
            try {
                instance.type(line);
            } catch (RuntimeException e) {
                out.println("error: " + e.getMessage());
            }
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> create(List<String> classNames) throws ReflectiveOperationException {
        List<T> created = new ArrayList<>();
        if (classNames == null) return created;
        for (String name : classNames) {
            created.add((T) Class.forName(name, true, Game.class.getClassLoader()).getDeclaredConstructor().newInstance());
        }
        return created;
    }

    private void type(String line) {
        if (line.endsWith("\t")) {
            out.println(String.join(" ", dispatcher.complete(line.substring(line.startsWith("/") ? 1 : 0, line.length() - 1), this)));
            return;
        }
        if (line.startsWith("/")) {
            dispatcher.execute(line.substring(1), this);
            return;
        }
        String[] words = line.trim().split(" +");
        if (words[0].matches("look|pick|attack|hit|players") && client.field_1687 == null) {
            out.println("not in a world");
            return;
        }
        switch (words[0]) {
            case "join" -> {
                client.field_1687 = new class_638();
                players.clear();
                for (int i = 1; i < words.length; i++) {
                    UUID uuid = UUID.nameUUIDFromBytes(words[i].getBytes(StandardCharsets.UTF_8));
                    players.put(words[i], new class_1657(new GameProfile(uuid, words[i])));
                }
                ClientPlayConnectionEvents.JOIN.listeners().forEach(l -> l.onPlayReady(new class_634(), null, client));
            }
            case "leave" -> {
                ClientPlayConnectionEvents.DISCONNECT.listeners().forEach(l -> l.onPlayDisconnect(new class_634(), client));
                client.field_1687 = null;
                client.field_1765 = null;
                players.clear();
            }
            case "look" -> client.field_1765 = words.length > 1 ? new class_3966(player(words[1])) : new class_239();
            case "pick" -> client.method_1511();
            case "attack" -> client.method_1536();
            case "hit" -> client.interactionManager.method_2918(client.player, player(words[1]));
            case "players" -> players.forEach((name, player) -> {
                String glowing = " glowing=" + player.method_5851();
                class_268 team = client.field_1687.method_8428().method_1164(name);
                out.println(name + glowing + (team == null ? " team=none" : " team=" + team.name
                        + " color=" + team.color.method_537() + " showFriendlyInvisibles=" + team.showFriendlyInvisibles));
            });
            default -> out.println("unknown: " + line);
        }
    }

    private class_1657 player(String name) {
        class_1657 player = players.get(name);
        if (player == null) throw new IllegalArgumentException("no player " + name);
        return player;
    }

    @Override
    public Path getConfigDir() {
        return configDir;
    }

    @Override
    public void sendFeedback(class_2561 message) {
        out.println(message);
    }

    @Override
    public void sendError(class_2561 message) {
        out.println("error: " + message);
    }
}
