/*
 * Gives an object a persistent class_2487 store; ITEVisualizer casts viewing players to it.
 */
package net.zaldadex.util;

import net.minecraft.class_2487;

public interface IEntityDataSaver {
    class_2487 getPersistentData();
}
