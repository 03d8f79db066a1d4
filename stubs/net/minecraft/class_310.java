// Stand-in for the game client (MinecraftClient): its world, crosshair target, pick-block and attack.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.io.PrintStream;
import java.util.UUID;

public class class_310 {
    private static class_310 instance;
    final PrintStream out;
    public class_638 field_1687;
    public class_239 field_1765;
    public final class_1657 player = new class_1657(new GameProfile(UUID.randomUUID(), "Player"));
    public final class_636 interactionManager = new class_636();

    public class_310(PrintStream out) {
        this.out = out;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * Always runs the task at once on the calling thread, where the game's client queues it when
     * called from another thread.
     */
    public void execute(Runnable task) {
        task.run();
    }

    public void method_1511() {
        if (field_1765 != null) out.println("picked " + field_1765);
    }

    public boolean method_1536() {
        if (!(field_1765 instanceof class_3966 hit)) return false;
        interactionManager.method_2918(player, hit.method_17782());
        return true;
    }
}
