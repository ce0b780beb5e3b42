/*
 * A mixin on class_1297 that replaces what getTeamColorValue returns in the client environment.
 * The new value comes from GlowingData.getGlowingColor for class_310.method_1551().field_1724 cast
 * to IEntityDataSaver. That lookup ignores which entity is being asked, so every entity on that
 * client gets the same value.
 */
package net.zaldadex.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.zaldadex.ProjectJJK;
import net.zaldadex.data.GlowingData;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_1297;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public class GlowingColorMixin {
    @Inject(method = "getTeamColorValue", at = @At("RETURN"), cancellable = true)
    private void modifyGlowColor(CallbackInfoReturnable<Integer> cir) {
        // Only run on client
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            // Injecting at RETURN lets the original value be read first and kept as the fallback.
            int originalColor = cir.getReturnValue();
            int newColor = getModifiedGlowColor(originalColor);
            cir.setReturnValue(newColor);
        }
    }

    // Ensure this method is only called on the client
    @Unique
    @Environment(EnvType.CLIENT)
    private int getModifiedGlowColor(int original) {
        try {
            original = GlowingData.getGlowingColor((IEntityDataSaver) class_310.method_1551().field_1724);
        } catch (Exception e) {
            // Any exception, such as a failed cast to IEntityDataSaver, is logged and the original
            // color is returned unchanged.
            ProjectJJK.LOGGER.error("Error getting glowing color", e);

        }
        return original;
    }
}
