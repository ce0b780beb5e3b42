/*
 * While ClientData.fadeScreen is set, replaces the class_434 render with a solid black fill over
 * the window's scaled width and height and cancels the original; otherwise the original render
 * runs.
 */
package net.zaldadex.mixin.client.dimension_transition;

import com.mojang.blaze3d.systems.RenderSystem;

import net.zaldadex.client.ClientData;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_434;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_434.class)
public class TerrainLoadScreenMixin {
    @Inject(
            method = "render",
            at = @At("HEAD"),
            cancellable = true
    )
    public void onRender(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if(ClientData.fadeScreen){
            // Blend and depth state are set before the fill and restored afterwards in reverse
            // order, so later drawing gets depth writes and depth testing back on and blending
            // off.
            RenderSystem.enableBlend();
            RenderSystem.disableDepthTest();
            RenderSystem.depthMask(false);
            RenderSystem.defaultBlendFunc();

            // Fill the entire screen with black
            context.method_25296(0, 0, class_310.method_1551().method_22683().method_4486(), class_310.method_1551().method_22683().method_4502(), 0xFF000000, 0xFF000000);

            RenderSystem.depthMask(true);
            RenderSystem.enableDepthTest();
            RenderSystem.disableBlend();

            ci.cancel();
        }
    }
}
