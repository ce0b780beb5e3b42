/*
 * At the head of a class_3222's onDeath, before its own body runs, fires DungeonEntityDeathEvent
 * for the dying instance and then plays the "none" first-person animation through PlayerManager.
 */
package net.zaldadex.mixin;

import net.zaldadex.event.custom.DungeonEntityDeathEvent;
import net.zaldadex.util.PlayerManager;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public class ServerPlayerEntityMixin {
    @Inject(method = "onDeath", at = @At("HEAD"))
    public void onDeath(class_1282 damageSource, CallbackInfo ci) {
        DungeonEntityDeathEvent.trigger((class_1309) (Object) this);
        PlayerManager.serverPlayFPAnimation((class_3222) (Object) this, "none");
    }
}
