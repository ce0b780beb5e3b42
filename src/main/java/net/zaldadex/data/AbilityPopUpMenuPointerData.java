package net.zaldadex.data;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.packets.S2C.SynchronizeAbilityPopupMenuOverlayPointerPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

/**
 * Holds Data for the selected ability for Ability PopUp Menu Pointer
 */

public class AbilityPopUpMenuPointerData {
    /**
     * Increments the ability pop up menu pointer
     * @param player     Player to increment ability menu pointer of
     * @param maxSize    Upper bound for ability pop up menu pointer (exclusive)
     */
    public static void nextPointer(IEntityDataSaver player, int maxSize) {
        class_2487 nbt = player.getPersistentData();
        int index = nbt.method_10550("ability_popup_menu_pointer");
        // Wraps forward within 0 to maxSize - 1: with maxSize 5, index 4 goes to 0. A stored index
        // left above a smaller maxSize also resets to 0.
        index = index + 1 >= maxSize ? 0 : index + 1;
        nbt.method_10569("ability_popup_menu_pointer", index);
        // maxSize is sent with the index so the client gets the same bound.
        syncPointer((class_3222) player, index, maxSize);
    }

    /**
     * Decrements the ability pop up menu pointer
     * @param player     Player to decrement ability menu pointer of
     * @param maxSize    Upper bound for ability pop up menu pointer (exclusive)
     */
    public static void previousPointer(IEntityDataSaver player, int maxSize) {
        class_2487 nbt = player.getPersistentData();
        int index = nbt.method_10550("ability_popup_menu_pointer");
        // Wraps backward: with maxSize 5, index 0 goes to 4. With maxSize 0, index 0 becomes -1.
        index = index - 1 < 0 ? maxSize - 1 : index - 1;
        nbt.method_10569("ability_popup_menu_pointer", index);
        syncPointer((class_3222) player, index, maxSize);
    }


    /**
     * Sets the ability pop up menu pointer
     * @param player     Player to set ability menu pointer of
     * @param index      Value to set ability pop up menu pointer to
     * @param maxSize    Upper bound for ability pop up menu pointer (exclusive)
     */
    public static void setPointer(IEntityDataSaver player, int index, int maxSize) {
        class_2487 nbt = player.getPersistentData();
        // Out-of-range values jump to the opposite end rather than clamping or taking a modulus.
        // With maxSize 5, index 7 becomes 0 and index -2 becomes 4.
        if (index >= maxSize) {
            index = 0;
        } else if(index < 0) {
            index = maxSize - 1;
        }
        nbt.method_10569("ability_popup_menu_pointer", index);
        syncPointer((class_3222) player, index, maxSize);
    }

    /**
     * Gets current ability selected value
     * @param player Player to check ability pop up menu pointer of
     * @return current pointer position
     */
    public static int getPointer(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();
        // No bounds check, so this may exceed a maxSize that has since become smaller.
        return nbt.method_10550("ability_popup_menu_pointer");
    }

    /**
     * Synchronizes ability popup menu pointer data
     * Abstracted packet for code and organizational simplicity
     * @param player           Player to modify ability popup menu pointer data
     * @param index            Index to set pointer to
     * @param maxSize          Upper bound for the pointer (exclusive)
     */
    public static void syncPointer(class_3222 player, int index, int maxSize) {
        ServerPlayNetworking.send(player, new SynchronizeAbilityPopupMenuOverlayPointerPacket(index, maxSize));
    }
}
