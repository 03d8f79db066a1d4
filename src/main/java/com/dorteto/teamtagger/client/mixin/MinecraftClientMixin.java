/*
 * Hooks two input handlers on class_310, and both read field_1765, the current hit result. When
 * that hit is an entity hit on a class_1657, method_1511 toggles the player in TeammateManager
 * instead of running its normal behaviour. method_1536 returns false without running when the
 * player is a teammate and pvpEnabled is off. Any other hit, including a block or no hit, falls
 * through to the original method.
 */
package com.dorteto.teamtagger.client.mixin;

import com.dorteto.teamtagger.client.TeammateManager;
import com.dorteto.teamtagger.client.TeamtaggerConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_3966;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class MinecraftClientMixin {

    @Inject(method = "method_1511", at = @At("HEAD"), cancellable = true) // Intermediary name for MinecraftClient#doItemPick()
    private void teammatePickBlock(CallbackInfo ci) {
        class_310 client = (class_310) (Object) this;
        // If field_1765 is null, the instanceof test is false, so the original method runs
        // unchanged.
        class_239 hit = client.field_1765;
        if (hit instanceof class_3966 entityHit
                && entityHit.method_17782() instanceof class_1657 player) {
            TeammateManager.toggle(player);
            // Cancelling stops the original pick logic from also running, so one press gives
            // exactly one toggle.
            ci.cancel();
        }
    }

    @Inject(method = "method_1536", at = @At("HEAD"), cancellable = true) // Intermediary name for MinecraftClient#doAttack()
    private void blockTeammateAttack(CallbackInfoReturnable<Boolean> cir) {
        if (TeamtaggerConfig.get().pvpEnabled) return;
        class_310 client = (class_310) (Object) this;
        class_239 hit = client.field_1765;
        if (hit instanceof class_3966 entityHit
                && entityHit.method_17782() instanceof class_1657 target
                && TeammateManager.isTeammate(target)) {
            cir.setReturnValue(false);
        }
    }
}
