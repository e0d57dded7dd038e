package com.weltenor.mixin;

import com.weltenor.handler.WelteNorHandler;

import net.minecraft.class_1282;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Reads the mark that WelteNorHandler.grantFallDamageImmunity sets after a chain: the next fall of
 * that player deals no damage. Only the server consumes it, since the client player shares the UUID.
 */
@Mixin(class_1657.class)
public abstract class PlayerFallDamageMixin {

    @Inject(method = "method_5747(FFLnet/minecraft/class_1282;)Z", at = @At("HEAD"), cancellable = true) // handleFallDamage
    private void onHandleFallDamage(float fallDistance, float damageMultiplier, class_1282 damageSource,
            CallbackInfoReturnable<Boolean> cir) {
        class_1657 player = (class_1657) (Object) this;
        if (!player.method_37908().method_8608() && WelteNorHandler.consumeFallDamageImmunity(player.method_5667())) {
            cir.setReturnValue(false);
        }
    }
}
