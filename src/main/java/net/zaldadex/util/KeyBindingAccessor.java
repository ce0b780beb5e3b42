package net.zaldadex.util;

import net.minecraft.class_3675;

/**
 * Accessor for the implementer's currently bound key.
 */
public interface KeyBindingAccessor {
    class_3675.class_306 getBoundKey();
}
