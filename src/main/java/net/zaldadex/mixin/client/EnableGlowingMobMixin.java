/*
 * Widens the outline check for an entity. Besides the original result, an entity is outlined when
 * its UUID appears in the glowing list read from field_1724 of class_310.method_1551().
 */
package net.zaldadex.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import java.util.UUID;

import net.zaldadex.data.GlowingData;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_1297;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_310.class)
public class EnableGlowingMobMixin {

    @ModifyReturnValue(at = @At("RETURN"), method = "hasOutline")
    private boolean outlineMob(boolean original, class_1297 entity) {
        boolean og = false;
        // The whole list is scanned on every call; a match on any entry sets og, so duplicate
        // UUIDs don't change the result.
        for (UUID uuid : GlowingData.getGlowingEntities((IEntityDataSaver) class_310.method_1551().field_1724)) {
            if (entity.method_5667().equals(uuid)) {
                og = true;
            }
        }
        return original || og;
    }
}
