/*
 * Generates a getter for the boundKey field of class_304, fulfilling KeyBindingAccessor on every
 * instance.
 */
package net.zaldadex.mixin.client;

import net.zaldadex.util.KeyBindingAccessor;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_304.class)
public interface KeyBindingMixin extends KeyBindingAccessor {
    @Override
    @Accessor("boundKey")
    class_3675.class_306 getBoundKey();
}
