/*
 * Launches stored blood orbs and keeps the remaining ones circling their owners. castSupernova
 * checks the caster's BloodOrbStack, pops one orb and kills it. It then launches a new active orb
 * from the eye position with a velocity of twice the unit look vector. updateBloodOrbs steps a
 * shared angle counter on each call, removes dead orbs, and places the living orbs evenly on a
 * one-block circle one block above each owner.
 */
package net.zaldadex.game.system.ability.technique.innate.blood_manipulation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.projectile.BloodEntity;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.objects.BloodOrbStack;
import net.zenbeno.SimpleText;
import net.minecraft.class_124;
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

import org.joml.Vector3f;

public class Supernova extends Ability {
    /**
     * This counter is shared by all owners. Each updateBloodOrbs call adds 1, which turns every
     * ring by 0.05 radians.
     */
    private static double bloodOrbTime = 0;
    public static final Map<class_1309, BloodOrbStack> bloodOrbStacks = new HashMap<>();
    /**
     * This value is passed into the translated description as its formatting argument.
     */
    public static final int bloodOrbGenerationChance = 30;

    public Supernova(String id, float damage, float cooldown, float cost, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
    }

    protected class_5250 getTranslationDescription() {
        String mainTranslationKey = "projectjjk.ability." + this.getID();
        return SimpleText.parseTranslatableWithColors(mainTranslationKey + ".description", bloodOrbGenerationChance);
    }

    public void addHoldFunctions() {
        holdFunctionNames.add(class_2561.method_43473().method_54663(0xFFFFFF));
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::castSupernova));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> castSupernova(class_3222 player) {
        // A missing stack and an empty stack give the same red chat message and return false.
        if (bloodOrbStacks.get(player) == null) {
            player.method_7353(class_2561.method_43471("projectjjk.ability.supernova.error.no_orbs").method_27692(class_124.field_1061), false);
            return new class_3545<>(false, 0L);
        }
        if (bloodOrbStacks.get(player).getStacks() == 0) {
            player.method_7353(class_2561.method_43471("projectjjk.ability.supernova.error.no_orbs").method_27692(class_124.field_1061), false);
            return new class_3545<>(false, 0L);
        }

        // The popped orb only supplies the sound position. It is then killed, and a new entity is
        // launched in its place.
        BloodEntity bloodOrb = bloodOrbStacks.get(player).popStack();

        playSound(player, bloodOrb.method_24515(), player.method_51469());

        class_243 pos = player.method_33571().method_1019(player.method_5720());

        bloodOrb.method_5768();

        BloodEntity newBloodOrb = new BloodEntity(ModEntities.BLOOD_ENTITY, player.method_51469());
        newBloodOrb.method_7432(player);
        newBloodOrb.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
        player.method_51469().method_8649(newBloodOrb);
        newBloodOrb.setActive(true);
        newBloodOrb.setPersistentVelocity(player.method_5720().method_1021(2.0f));

        return new class_3545<>(true, 0L);
    }

    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
        world.method_8396(null, pos, class_3417.field_14970, entity.method_5634(), 0.5F, 2.0F);
    }

    public static void updateBloodOrbs() {
        bloodOrbTime += 1;

        for (class_1309 player : bloodOrbStacks.keySet()) {
            if (bloodOrbStacks.get(player).getStacks() > 0) {
                double playerPosX = player.method_23317();
                double playerPosY = player.method_23318();
                double playerPosZ = player.method_23321();

                // The loop runs over a copy so that removeStack can shrink the live list without
                // breaking the iteration.
                for (BloodEntity deadOrb : new ArrayList<>(bloodOrbStacks.get(player).getBloodOrbs())) {
                    if (!deadOrb.method_5805()) {
                        bloodOrbStacks.get(player).removeStack(deadOrb);
                    }
                }

                // getStacks is read again on each pass, so the orbs are spread by the live count.
                // For example, with 4 orbs and bloodOrbTime at 20, orb 1 sits at pi/2 + 1.0
                // radians.
                for (int i = 0; i < bloodOrbStacks.get(player).getStacks(); i++) {
                    BloodEntity bloodOrb = bloodOrbStacks.get(player).getBloodOrbs().get(i);
                    if (!bloodOrb.method_5805()) {
                        bloodOrbStacks.get(player).removeStack(bloodOrb);
                    } else {
                        double angle = (2 * Math.PI * i / bloodOrbStacks.get(player).getStacks()) + (0.05 * bloodOrbTime);
                        double radius = 1.0;

                        // Cosine on X and sine on Z lay the ring flat around the owner's position,
                        // raised by 1 block.
                        double orbPosX = playerPosX + radius * Math.cos(angle);
                        double orbPosZ = playerPosZ + radius * Math.sin(angle);
                        double orbPosY = playerPosY + 1;

                        bloodOrb.setCustomPosition(new Vector3f((float) orbPosX, (float) orbPosY, (float) orbPosZ));
                    }
                }
            }
        }
    }

    @Override
    public boolean isShowInInventory() {
        return false;
    }
}
