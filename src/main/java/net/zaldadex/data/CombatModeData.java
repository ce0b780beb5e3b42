/*
 * Turns a player's combat mode on or off by applying or removing movement effects scaled by rank,
 * plus a focus effect. It stores the flag in the player's persistent data and then sends it to
 * that player's client. setCombatMode reads the rank through RankData and converts it to effect
 * levels with the private lookup tables. The public armor and toughness tables give each rank the
 * same values that RankData passes when a rank is set.
 */
package net.zaldadex.data;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.network.packets.S2C.SynchronizeCombatModePacket;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

public class CombatModeData {
    /**
     * The player must be a server player, because it is cast for the effect calls and for the
     * sync. The flag is written after the effects change, and the client is told last.
     */
    public static void setCombatMode(IEntityDataSaver player, boolean state) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        class_3222 serverPlayer = (class_3222) player;

        if (state) {
            Rank rank = RankData.getRank((IEntityDataSaver) player);

            // Levels are one-based and 0 means none. GRADE_1 gives speed 2 and jump 2, which
            // become amplifier 1 on each effect below; GRADE_4 gives jump 0, so no jump effect is
            // added.
            int speedEffect = getSpeedEffect(rank);
            int jumpEffect = getJumpEffect(rank);

            if (jumpEffect > 0) serverPlayer.method_6092(new class_1293(class_1294.field_5913, 999999, jumpEffect - 1, false, false, true));
            if (speedEffect > 0) serverPlayer.method_6092(new class_1293(class_1294.field_5904, 999999, speedEffect - 1, false, false, true));
            // The focus effect is added at amplifier 0 for every rank, with the same long duration
            // as the movement effects.
            serverPlayer.method_6092(new class_1293(ModEffects.ZENITH_FOCUS, 999999, 0, false, false, true));
        } else {
            // Turning the mode off removes these effect types outright, whatever added them, so
            // speed or jump from another source is cleared too.
            serverPlayer.method_6016(class_1294.field_5913);
            serverPlayer.method_6016(class_1294.field_5904);
            serverPlayer.method_6016(ModEffects.ZENITH_FOCUS);
        }
        nbt.method_10556("combat_mode", state);
        syncCombatMode((class_3222) player, state);
    }

    /**
     * Toughness rises from 1 at GRADE_4 to 6 at GRADE_1, then jumps to 12 at SPECIAL_GRADE. Every
     * constant has a case, so the starting 0 is returned only for a constant added without one.
     */
    public static int getArmorToughnessStats(Rank rank) {
        int armorToughnessStats = 0;
        switch (rank) {
            case GRADE_4:
                armorToughnessStats = 1;
                break;
            case GRADE_3:
                armorToughnessStats = 2;
                break;
            case SEMI_GRADE_2:
                armorToughnessStats = 3;
                break;
            case GRADE_2:
                armorToughnessStats = 4;
                break;
            case SEMI_GRADE_1:
                armorToughnessStats = 5;
                break;
            case GRADE_1:
                armorToughnessStats = 6;
                break;
            case SPECIAL_GRADE:
                armorToughnessStats = 12;
                break;
        }
        return armorToughnessStats;
    }

    /**
     * Armor grows by 4 per rank through SEMI_GRADE_1 (4, 8, 12, 16, 20), then is 28 for GRADE_1
     * and 40 for SPECIAL_GRADE.
     */
    public static int getArmorStats(Rank rank) {
        int armorStats = 0;
        switch (rank) {
            case GRADE_4:
                armorStats = 4;
                break;
            case GRADE_3:
                armorStats = 8;
                break;
            case SEMI_GRADE_2:
                armorStats = 12;
                break;
            case GRADE_2:
                armorStats = 16;
                break;
            case SEMI_GRADE_1:
                armorStats = 20;
                break;
            case GRADE_1:
                armorStats = 28;
                break;
            case SPECIAL_GRADE:
                armorStats = 40;
                break;
        }
        return armorStats;
    }

    /**
     * Jump stays 0 for the four lowest ranks, so it is granted only from SEMI_GRADE_1 (level 1)
     * and reaches level 2 at GRADE_1 and SPECIAL_GRADE.
     */
    private static int getJumpEffect(Rank rank) {
        int jumpEffect = 0;
        switch (rank) {
            case GRADE_4:
                jumpEffect = 0;
                break;
            case GRADE_3:
                jumpEffect = 0;
                break;
            case SEMI_GRADE_2:
                jumpEffect = 0;
                break;
            case GRADE_2:
                jumpEffect = 0;
                break;
            case SEMI_GRADE_1:
                jumpEffect = 1;
                break;
            case GRADE_1:
                jumpEffect = 2;
                break;
            case SPECIAL_GRADE:
                jumpEffect = 2;
                break;
        }
        return jumpEffect;
    }

    /**
     * Speed is level 1 for GRADE_4 and GRADE_3 and level 2 above them, so every rank gets at least
     * level 1.
     */
    private static int getSpeedEffect(Rank rank) {
        int speedEffect = 0;
        switch (rank) {
            case GRADE_4:
                speedEffect = 1;
                break;
            case GRADE_3:
                speedEffect = 1;
                break;
            case SEMI_GRADE_2:
                speedEffect = 2;
                break;
            case GRADE_2:
                speedEffect = 2;
                break;
            case SEMI_GRADE_1:
                speedEffect = 2;
                break;
            case GRADE_1:
                speedEffect = 2;
                break;
            case SPECIAL_GRADE:
                speedEffect = 2;
                break;
        }
        return speedEffect;
    }

    public static boolean isInCombatMode(IEntityDataSaver player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        return nbt.method_10577("combat_mode");
    }

    public static void syncCombatMode(class_3222 player, boolean state) {
        ServerPlayNetworking.send(player, new SynchronizeCombatModePacket(state));
    }
}
