/*
 * Hidden ability whose threshold 0 hold function launches a CrimsonBindingBloodEntity owned by the
 * caster. The entity starts one block ahead along the look direction, moves at 1.5 times that
 * direction and lives 40 ticks. A sound plays after the spawn. The description fills its
 * placeholder with the fixed value 45.
 */
package net.zaldadex.game.system.ability.technique.innate.blood_manipulation;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.projectile.CrimsonBindingBloodEntity;
import net.zaldadex.game.system.ability.Ability;
import net.zenbeno.SimpleText;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;
import net.minecraft.class_5250;

public class CrimsonBinding extends Ability {

    public static final int debuffDuration = 100;
    public static final int debuffStrength = 2;

    public CrimsonBinding(String id, float damage, float cooldown, float cost, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
    }

    @Override
    protected class_5250 getTranslationDescription() {
        String mainTranslationKey = "projectjjk.ability." + this.getID();
        // The description's only placeholder gets the literal 45 rather than a field of this
        // class.
        return SimpleText.parseTranslatableWithColors(mainTranslationKey + ".description",
                45);
    }

    @Override
    public void addHoldFunctions() {
        {
            // The hold function's name is the translated crimson binding label in 0xEE1C28,
            // matched by position with castCrimsonBinding.
            this.holdFunctionNames.add(class_2561.method_43471("projectjjk.ability.crimson_binding.hold_function.crimson_binding").method_54663(0xEE1C28));
            this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::castCrimsonBinding));
        }
        super.addHoldFunctions();
    }
    /**
     * Example: with a look direction of (1, 0, 0) and a start point at x = 0, the entity appears
     * at x = 1 and gets velocity (1.5, 0, 0).
     */
    public class_3545<Boolean, Long> castCrimsonBinding(class_3222 player) {
        // Calculate the spawn position 1 block in front of the player
        class_243 spawnPos = player.method_33571().method_1019(player.method_5720().method_1021(1.0));

        // Create and initialize the entity
        CrimsonBindingBloodEntity bloodEntity = new CrimsonBindingBloodEntity(
                ModEntities.CRIMSON_BINDING_BLOOD_ENTITY, player.method_51469());

        // Set position and owner
        bloodEntity.method_23327(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
        // Owner and velocity are set before the entity is added to the world, so it enters the
        // world already configured.
        bloodEntity.method_7432(player);

        // Scaling the same look vector used for placement keeps the flight on the line the entity
        // was placed on.
        bloodEntity.method_18799(player.method_5720().method_1021(1.5));

        // Set max age (40 ticks = 2 seconds)
        bloodEntity.setMaxAge(40);

        // Spawn the entity
        player.method_51469().method_8649(bloodEntity);

        // Play sound effect
        playSound(player, player.method_24515(), player.method_51469());
        // Returns the pair (true, 0) once the entity is spawned and the sound has played.
        return new class_3545<>(true, 0L);
    }


    @Override
    public boolean isShowInInventory() {
        return false;
    }

    @Override
    public void playSound(class_1309 entity, class_2338 blockPos, class_3218 world) {
        // Plays a fixed sound at the caster's block position in the entity's sound category, at
        // volume 1 and pitch 1.5.
        world.method_8396(null, blockPos, class_3417.field_15172, entity.method_5634(), 1, 1.5F);

    }

}
