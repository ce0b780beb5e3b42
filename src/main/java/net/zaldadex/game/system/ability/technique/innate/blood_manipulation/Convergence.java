/*
 * Hidden ability whose only hold function, at threshold 0, stores CONVERGENCE as the player's
 * blood control type. BloodControl.getBloodDamage has no case of its own for that type, so damage
 * stays unchanged. It has no sound and is kept out of the inventory.
 */
package net.zaldadex.game.system.ability.technique.innate.blood_manipulation;

import net.zaldadex.data.BloodControlData;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3545;

public class Convergence extends Ability {

    public Convergence(String id, float damage, float cooldown, float cost, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
    }

    @Override
    public void addHoldFunctions() {
        {
            this.holdFunctionNames.add(class_2561.method_43473().method_54663(0xEE1C28));
            // Paired by position with the empty name tinted 0xEE1C28 added just above.
            this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::onCast));
        }
        super.addHoldFunctions();
    }
    /**
     * Overwrites any earlier blood control type with CONVERGENCE and returns the pair (true, 0).
     */
    public class_3545<Boolean, Long> onCast(class_3222 player) {
        BloodControlData.setBloodControlType((IEntityDataSaver) player, BloodControlData.BloodControlType.CONVERGENCE);
        return new class_3545<>(true, 0L);
    }

    @Override
    public void playSound(class_1309 entity, class_2338 blockPos, class_3218 world) {

    }

    @Override
    public boolean isShowInInventory() {
        return false;
    }
}
