package net.zaldadex.item.custom;

import net.minecraft.class_1792;

/**
 * Opens a Cursed Door. The door checks for the key in the main hand and consumes it
 * (CursedDoorBlock), so the item itself has no behaviour.
 */
public class CursedKeyItem extends class_1792 {
    public CursedKeyItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
