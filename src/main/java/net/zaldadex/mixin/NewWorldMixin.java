/*
 * Logs a message at the start of the server world's wakeSleepingPlayers method. The injection is
 * marked cancellable but never cancels, so waking the players goes on as usual after the log line.
 */
package net.zaldadex.mixin;

import net.zaldadex.ProjectJJK;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3218.class)
public class NewWorldMixin {
    @Shadow
    private void method_23660() {
    }

    @Inject(at = @At("HEAD"), method = "wakeSleepingPlayers", cancellable = true)
    private void onWakeSleepingPlayers(CallbackInfo ci) {
        ProjectJJK.LOGGER.info("Wake up, players!");
    }
}
