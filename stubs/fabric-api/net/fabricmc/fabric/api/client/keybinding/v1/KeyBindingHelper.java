// Stand-in for Fabric API's KeyBindingHelper: adds the mod's key bindings to the client's options and reads their bound key.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.List;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

public final class KeyBindingHelper {
    private KeyBindingHelper() { }

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        List<class_304> allKeys = class_310.method_1551().field_1690.allKeys;
        if (allKeys.contains(keyBinding)) throw new IllegalArgumentException("Key binding " + keyBinding + " is already registered");
        allKeys.add(keyBinding);
        return keyBinding;
    }

    public static class_3675.class_306 getBoundKeyOf(class_304 keyBinding) { return keyBinding.boundKey(); }
}
