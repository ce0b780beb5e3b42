package net.zaldadex.data;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.packets.S2C.SynchronizeAbilityHudPointerPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

/**
 * Stores ModHotbar OverlayData
 */
public class AbilityHudPointerData {

    /**
     * Increments pointer position
     * @param player           Player to modify ability hud pointer data
     */
    public static void nextPointer(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();
        int index       = nbt.method_10550("ability_hud_pointer");
        // Wraps within 0 to 7 (eight slots): 7 goes to 0. A stored value above 7 also goes to 0,
        // since index + 1 >= 8.
        index           = index + 1 >= 8 ? 0 : index + 1;
        nbt.method_10569("ability_hud_pointer", index);
        // The cast means callers must pass a class_3222. Every change sends the new index so the
        // client HUD matches the stored one.
        syncPointer((class_3222)  player, index);
    }

    /**
     * Decrements pointer position
     * @param player           Player to modify ability hud pointer data
     */
    public static void previousPointer(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();
        int index       = nbt.method_10550("ability_hud_pointer");
        // Wraps backward: 0 goes to 7.
        index           = index - 1 < 0 ? 7 : index - 1;
        nbt.method_10569("ability_hud_pointer", index);
        syncPointer((class_3222)  player, index);
    }

    /**
     * Sets pointer position
     * Automatically adjusts bounds of pointer index
     * @param player           Player to modify ability hud pointer data
     */
    public static void setPointer(IEntityDataSaver player, int index) {
        // Clamps rather than wraps, unlike AbilityPopUpMenuPointerData.setPointer: -3 becomes 0
        // and 9 becomes 7.
        class_2487 nbt = player.getPersistentData();

        //Handle index bounds
        if(index < 0) index     = 0;
        else if(index > 7)index = 7;

        nbt.method_10569("ability_hud_pointer", index);
        syncPointer((class_3222)  player, index);
    }

    /**
     * Gets ModHotbar OverlayPointer position (Server)
     * @param player Player to check ModHotbar OverlayPointer Data
     * @return Player's ModHotbar Pointer position
     */
    public static int getAbilityHudPointer(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();
        // Returns the stored value without any bounds check.
        return nbt.method_10550("ability_hud_pointer");
    }

    /**
     * Synchronizes ability HUD pointer data
     * Abstracted packet for code and organizational simplicity
     * @param player           Player to modify ability hud pointer data
     * @param index            Index to set pointer to
     */
    public static void syncPointer(class_3222 player, int index) {
        ServerPlayNetworking.send(player, new SynchronizeAbilityHudPointerPacket(index));
    }
}
