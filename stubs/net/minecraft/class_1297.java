// Stand-in for the game's Entity: its UUID and its own glowing flag.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final UUID uuid;
    public boolean glowing;

    public class_1297(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID method_5667() {
        return uuid;
    }

    public boolean method_5851() {
        return glowing;
    }
}
