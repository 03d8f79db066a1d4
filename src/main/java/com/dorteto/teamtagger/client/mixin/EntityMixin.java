/*
 * Makes method_5851 return true for any class_1657 that TeammateManager marks as a teammate. Every
 * other entity, and any non-teammate player, keeps the original result.
 */
package com.dorteto.teamtagger.client.mixin;

import com.dorteto.teamtagger.client.TeammateManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1297.class)
public class EntityMixin {

    @Inject(method = "method_5851", at = @At("HEAD"), cancellable = true) // Intermediary name for Entity#isGlowing()
    private void localGlow(CallbackInfoReturnable<Boolean> cir) {
        class_1297 self = (class_1297) (Object) this;
        // The cast through Object is needed because the mixin class is unrelated to class_1297 at
        // compile time.
        if (!(self instanceof class_1657 player)) return;
        if (TeammateManager.isTeammate(player)) {
            // Setting a return value at HEAD skips the original method, so teammates always report
            // true.
            cir.setReturnValue(true);
        }
    }
}
