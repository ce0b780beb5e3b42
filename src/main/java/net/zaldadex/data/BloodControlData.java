/*
 * Stores a player's blood control type as a string in persistent data and sends it to the client,
 * gated on the player having the "blood_control" ability. The setter writes and syncs; the getter
 * only reads and uses its own switch rather than BloodControlType.value. Both cast the player to
 * class_3222.
 */
package net.zaldadex.data;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.packets.S2C.SynchronizeBloodControlPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_3222;

/**
 * Holds data for Blood Control techniques
 */
public class BloodControlData {
    public enum BloodControlType {
        BLOOD_HARDENING, FLOWING_RED_SCALE, CONVERGENCE, NONE;

        public String getID()
        {
            return switch(this)
            {
                // NONE has no case, so it falls to default and its ID is "Unknown".
                default -> "Unknown";
                case BLOOD_HARDENING -> "blood_hardening";
                case FLOWING_RED_SCALE -> "flowing_red_scale";
                case CONVERGENCE -> "convergence";
            };
        }

        public static BloodControlType value(String id)
        {
            // A null id makes this switch throw NullPointerException; any other unmatched string,
            // including "Unknown", gives NONE.
            return switch(id)
            {
                default -> NONE;
                case "blood_hardening" ->    BLOOD_HARDENING;
                case "flowing_red_scale" ->  FLOWING_RED_SCALE;
                case "convergence" ->        CONVERGENCE;
            };
        }
    }

    public static void setBloodControlType(IEntityDataSaver player, BloodControlType type)
    {
        // Without the ability, the requested type is ignored and "Unknown" (NONE's ID) is written
        // and synced.
        if(!AbilityInventoryData.hasAbility((class_3222) player, "blood_control")) {
            player.getPersistentData().method_10582("blood_control_type", BloodControlType.NONE.getID());
            syncBloodControlType(BloodControlType.NONE, (class_3222) player);
            return;
        }

        player.getPersistentData().method_10582("blood_control_type", type.getID());
        syncBloodControlType(type, (class_3222) player);
    }

    /**
     * Gets player's BloodControl Type
     * @param player Player
     * @return BloodControlType
     */
    public static BloodControlType getBloodControlType(IEntityDataSaver player)
    {
        String type = player.getPersistentData().method_10558("blood_control_type");

        if(!AbilityInventoryData.hasAbility((class_3222) player, "blood_control")) {
            return BloodControlType.NONE;
        }

        return switch(type)
        {
            // "blood_hardening", "Unknown" left by a set made before the ability was learned, and
            // any other unmatched string all read back as BLOOD_HARDENING.
            default -> BloodControlType.BLOOD_HARDENING;
            case "flowing_red_scale" -> BloodControlType.FLOWING_RED_SCALE;
            case "convergence" -> BloodControlType.CONVERGENCE;
        };
    }

    public static void syncBloodControlType(BloodControlType type, class_3222 player)
    {
        ServerPlayNetworking.send(player, new SynchronizeBloodControlPacket(type.getID()));
    }
}
