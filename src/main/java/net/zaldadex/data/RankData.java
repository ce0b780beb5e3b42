/*
 * Moves a player between ranks and applies what each rank grants. rankUp advances one step,
 * announces the new rank and plays a sound. The server-player setRank fires the rank-up criterion,
 * applies the rank's stats through setPlayerAttributesForRank, and teaches the innate class's and
 * the generic abilities for that rank. The storage-only setRank overload writes the enum name
 * under the rank key and syncs it, and getRank defaults a missing rank to GRADE_4.
 */
package net.zaldadex.data;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.ProjectJJK;
import net.zaldadex.game.system.ability.Learnable;
import net.zaldadex.game.system.class_selection.InnateClass;
import net.zaldadex.game.system.class_selection.InnateClassRegistry;
import net.zaldadex.network.packets.S2C.SynchronizeRankPacket;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.PlayerManager;
import net.zenbeno.SimpleText;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5250;

public class RankData {
    /**
     * SPECIAL_GRADE has no case, so at the top rank nothing changes and no message is sent, though
     * the sound at the end still plays.
     */
    public static void rankUp(class_3222 player) {
        IEntityDataSaver playerData = (IEntityDataSaver) player;
        Rank rank = getRank(playerData);
        String newRank = "";
        // Each case calls the server-player overload of setRank, so the full set of stats and
        // abilities is applied, not just the stored value.
        switch (rank) {
            case GRADE_4:
                setRank(player, Rank.GRADE_3);
                newRank = "Grade 3";
                break;
            case GRADE_3:
                setRank(player, Rank.SEMI_GRADE_2);
                newRank = "Semi-Grade 2";
                break;
            case SEMI_GRADE_2:
                setRank(player, Rank.GRADE_2);
                newRank = "Grade 2";
                break;
            case GRADE_2:
                setRank(player, Rank.SEMI_GRADE_1);
                newRank = "Semi-Grade 1";
                break;
            case SEMI_GRADE_1:
                setRank(player, Rank.GRADE_1);
                newRank = "Grade 1";
                break;
            case GRADE_1:
                setRank(player, Rank.SPECIAL_GRADE);
                newRank = "Special Grade";
                break;
        }

        if (!newRank.isEmpty()) {
            class_5250 message = (class_5250) SimpleText.colorString(0x2CE8F5, "\u25cf ");
            message.method_10852(SimpleText.parseTranslatableWithColors("projectjjk.rankup.message", newRank));

            player.method_7353(message, false);
        }
        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14709, player.method_5634(), 0.5f, 2f);
    }

    /**
     * The criterion fires before any stat changes. The innate class is looked up once for the
     * callbacks; if none is found, only the generic Learnable abilities are taught. Passing the
     * current rank reapplies its stats and abilities.
     */
    public static void setRank(class_3222 player, Rank rank) {
        IEntityDataSaver playerData = (IEntityDataSaver) player;

        ProjectJJK.RANK_UP_CRITERION.trigger(player, rank);

        String class_id = InnateClassData.getClass(playerData);
        InnateClass innateClass = InnateClassRegistry.getClassByIdentifier(class_id);

        // Arguments are max energy, max health, regen rate, damage multiplier, armor and
        // toughness. For example, GRADE_2 gives 850, 25, 2, 1.25, 16 and 4, matching
        // CombatModeData's armor and toughness tables.
        switch (rank) {
            case GRADE_4:
                setPlayerAttributesForRank(player, playerData, Rank.GRADE_4, 250, 10, 2, 1, 4, 1,
                        () -> {
                            if (innateClass != null)
                                innateClass.learnAbilitiesGrade4(player);
                        });
                // Class abilities are taught inside the callback after the stats; the generic
                // abilities follow.
                Learnable.learnAbilitiesGrade4(player);
                break;

            case GRADE_3:
                setPlayerAttributesForRank(player, playerData, Rank.GRADE_3, 400, 15, 2, 1, 8, 2,
                        () -> {
                            if (innateClass != null)
                                innateClass.learnAbilitiesGrade3(player);
                        });
                Learnable.learnAbilitiesGrade3(player);
                break;

            case SEMI_GRADE_2:
                setPlayerAttributesForRank(player, playerData, Rank.SEMI_GRADE_2, 700, 20, 2, 1.15f, 12, 3,
                        () -> {
                            if (innateClass != null) {
                                innateClass.learnAbilitiesSemiGrade2(player);
                            }
                        });
                Learnable.learnAbilitiesSemiGrade2(player);
                break;

            case GRADE_2:
                setPlayerAttributesForRank(player, playerData, Rank.GRADE_2, 850, 25, 2, 1.25f, 16, 4,
                        () -> {
                            if (innateClass != null) {
                                innateClass.learnAbilitiesGrade2(player);
                            }
                        });
                Learnable.learnAbilitiesGrade2(player);
                break;

            case SEMI_GRADE_1:
                setPlayerAttributesForRank(player, playerData, Rank.SEMI_GRADE_1, 1000, 30, 2, 1.35f, 20, 5,
                        () -> {
                            if (innateClass != null) {
                                innateClass.learnAbilitiesSemiGrade1(player);
                            }
                        });
                Learnable.learnAbilitiesSemiGrade1(player);
                break;

            case GRADE_1:
                setPlayerAttributesForRank(player, playerData, Rank.GRADE_1, 1200, 40, 2, 1.45f, 28, 6,
                        () -> {
                            if (innateClass != null) {
                                innateClass.learnAbilitiesGrade1(player);
                            }
                        });
                Learnable.learnAbilitiesGrade1(player);
                break;

            case SPECIAL_GRADE:
                // Set attributes for Special Grade rank
                setPlayerAttributesForRank(player, playerData, Rank.SPECIAL_GRADE, 1500, 50, 2, 1.5f, 40, 12,
                        () -> {
                            if (innateClass != null) {
                                innateClass.learnAbilitiesGradeSpecial(player);
                            }
                        });
                Learnable.learnAbilitiesGradeSpecial(player);
                break;
        }
    }

    /**
     * Because playerData is typed as IEntityDataSaver, the setRank call resolves to the
     * storage-only overload and does not recurse. The rank is stored first and abilities are
     * taught last.
     */
    private static void setPlayerAttributesForRank(class_3222 player, IEntityDataSaver playerData, Rank rank, int maxCE, int maxHealth, int regenRate, float damageMultiplier, int armor, int armorToughness, Runnable learnAbilityByRank) {
        setRank(playerData, rank);
        CursedEnergyData.setMaxEnergy(playerData, maxCE);
        PlayerManager.setMaxHealth(player, maxHealth);
        // Current health becomes twice the maxHealth argument, so 25 gives 50.
        player.method_6033(maxHealth * 2);
        // Every call in setRank passes 2; a rate of 0 or less would leave the stored rate
        // unchanged.
        if (regenRate > 0)
            CursedEnergyData.setBaseRegenRate(playerData, regenRate);
        DamageMultiplierData.setDamageMultiplier(player, damageMultiplier);
        PlayerManager.setArmorAndToughness(player, armor, armorToughness);

        learnAbilityByRank.run();
    }

    public static void setRank(IEntityDataSaver player, Rank rank) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        // The enum name is stored so that valueOf in getRank can read it back.
        nbt.method_10582("rank", rank.name());
        syncRank((class_3222) player, rank);
    }

    /**
     * Reading also writes GRADE_4 when no rank is stored, without syncing it. A stored string that
     * is not a constant name makes valueOf throw IllegalArgumentException.
     */
    public static Rank getRank(IEntityDataSaver player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        if (!nbt.method_10545("rank")) {
            nbt.method_10582("rank", Rank.GRADE_4.name());
        }

        return Rank.valueOf(nbt.method_10558("rank"));
    }

    public static void syncRank(class_3222 player, Rank rank) {
        ServerPlayNetworking.send(player, new SynchronizeRankPacket(rank.name()));
    }
}
