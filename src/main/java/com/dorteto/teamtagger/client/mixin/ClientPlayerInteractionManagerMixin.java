/*
 * Cancels, at the start of method_2918, any attack whose target is a class_1657 that
 * TeammateManager reports as a teammate, unless pvpEnabled is set in TeamtaggerConfig. Because the
 * callback runs at HEAD and cancels, none of the original method body runs for a blocked attack.
 * Any other target passes through unchanged.
 */
package com.dorteto.teamtagger.client.mixin;

import com.dorteto.teamtagger.client.TeammateManager;
import com.dorteto.teamtagger.client.TeamtaggerConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public class ClientPlayerInteractionManagerMixin {

    // Intermediary name for ClientPlayerInteractionManager.attackEntity(PlayerEntity, Entity)
    @Inject(method = "method_2918", at = @At("HEAD"), cancellable = true)
    private void blockTeammateAttack(class_1657 attackingPlayer, class_1297 target, CallbackInfo ci) {
        // The config is read on every call, so changing pvpEnabled takes effect on the next
        // attack.
        if (TeamtaggerConfig.get().pvpEnabled) return;
        if (target instanceof class_1657 targetPlayer) {
            if (TeammateManager.isTeammate(targetPlayer)) {
                ci.cancel();
            }
        }
    }
}
