// Stand-in for the game's HitResult: what the crosshair is on; a plain one is a block.
package net.minecraft;

public class class_239 {
    @Override
    public String toString() {
        return "block";
    }
}
