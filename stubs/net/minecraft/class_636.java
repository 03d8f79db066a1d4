// Stand-in for the game's ClientPlayerInteractionManager: the local player's attacks.
package net.minecraft;

public class class_636 {
    public void method_2918(class_1657 player, class_1297 target) {
        class_310.method_1551().out.println("attacked " + target);
    }
}
