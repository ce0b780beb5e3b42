/*
 * While ClientData.fadeScreen is set, the class_435 render method is skipped entirely: field_2541
 * is replaced with the text from class_2561.method_43473 and the call is cancelled. When the flag
 * is clear, the original render runs.
 */
package net.zaldadex.mixin.client.dimension_transition;

import net.zaldadex.client.ClientData;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_435;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_435.class)
public class ProgressScreenMixin {
    @Shadow @Nullable
    private class_2561 field_2541;

    @Inject(
            method = "render",
            at = @At("HEAD"),
            cancellable = true
    )
    public void onRender(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if(ClientData.fadeScreen){
            field_2541 = class_2561.method_43473();
            ci.cancel();
        }
    }
}
