/*
 * Defines the blood control ability: holding it opens the BLOOD_CONTROL popup menu, and releasing
 * it closes the menu and plays an impact frame, a particle spiral, a sound and a delayed burst of
 * blood particles. Its first hold function starts this ability's cooldown, which becomes zero for
 * players whose op flag is set. The static getBloodDamage reads the blood control type stored in
 * the player's data, which BloodHardening, Convergence and FlowingRedScale set, and scales damage
 * by it.
 */
package net.zaldadex.game.system.ability.technique.innate.blood_manipulation;

import java.util.concurrent.TimeUnit;

import net.zaldadex.ProjectJJK;
import net.zaldadex.data.BloodControlData;
import net.zaldadex.data.OpData;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.hud.impact_frame_overlay.ImpactFrameRegistry;
import net.zaldadex.hud.popup_menu.AbilityPopUpRegistry;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.particle.BloodParticleEffect;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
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

public class BloodControl extends Ability {

    /**
     * Percentage shown in the description text; getBloodDamage applies
     * BLOOD_HARDENING_TECHNIQUE_DAMAGE_REDUCTION instead.
     */
    public static final float BLOOD_HARDENING_DAMAGE_REDUCTION = 30;
    /**
     * Percentage removed by getBloodDamage under BLOOD_HARDENING: with 50, damage keeps (100 - 50)
     * / 100, which is half.
     */
    public static final float BLOOD_HARDENING_TECHNIQUE_DAMAGE_REDUCTION = 50;
    public static final float FLOWING_RED_SCALE_DAMAGE_MULTIPLIER = 20;

    public BloodControl(String id, float damage, float cooldown, float cost, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
    }

    @Override
    protected class_5250 getTranslationDescription() {
        // Builds the translation key from the ability ID and fills its placeholders with the
        // hardening value 30 and the flowing red scale value 20.
        String mainTranslationKey = "projectjjk.ability." + this.getID();
        return SimpleText.parseTranslatableWithColors(mainTranslationKey + ".description",
                BLOOD_HARDENING_DAMAGE_REDUCTION, FLOWING_RED_SCALE_DAMAGE_MULTIPLIER);

    }

    @Override
    public void addHoldFunctions() {
        {
            // Names and functions are appended in matching order, so entry 0 of each list belongs
            // together and so does entry 1; both names are empty text in white.
            this.holdFunctionNames.add(class_2561.method_43473().method_54663(0xFFFFFF));
            this.holdFunctionNames.add(class_2561.method_43473().method_54663(0xFFFFFF));
            // The threshold 0 entry starts the cooldown; the second uses threshold 1000000 and
            // runs placeholder, which only returns (true, 0).
            this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::toggleBloodControl));
            this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(1000000), this::placeholder));


        }
        // The superclass call runs after this ability's own entries have been added.
        super.addHoldFunctions();
    }
    /**
     * Casts the float cooldown to int, dropping any fraction (2.9 becomes 2), and sets it to 0
     * when the player's op flag is on before starting the cooldown under this ability's ID.
     */
    public class_3545<Boolean, Long> toggleBloodControl(class_3222 player) {
        int cooldown = (int) this.getCooldown();
        if (OpData.getOpState((IEntityDataSaver) player)) {
            cooldown = 0;
        }

        ProjectJJK.cooldownManager.startCooldown(player, getID(), cooldown);
        return new class_3545<>(true, 0L);
    }


    public class_3545<Boolean, Long> placeholder(class_3222 player) {
        return new class_3545<>(true, 0L);
    }

    @Override
    public void onHold(class_3222 player) {
        // Switches the player's popup to BLOOD_CONTROL and opens the menu from the server;
        // onRelease closes it again.
        PlayerManager.setCurrentPopupMenuFromServer(player, AbilityPopUpRegistry.PopUpType.BLOOD_CONTROL);
        PlayerManager.setMenuStateFromServer(player, true);
        super.onHold(player);
    }

    @Override
    public void onRelease(class_3222 player) {
        // Closes the menu that onHold opened before any release effects play.
        PlayerManager.setMenuStateFromServer(player, false);
        PlayerManager.playImpactFrameEffect(player, ImpactFrameRegistry.BLOOD_TRANSITION);
        // The spiral is centred on the player's position at release, with colour 0xFFFFFF and the
        // vector (6, 0.1, 6).
        ParticleUtils.spawnBloodSpiralVFX(player.method_51469(), player.method_19538(), 0F, 0F, 0xFFFFFF,
                new class_243(6, 0.1, 6));

        playSound(player, player.method_24515(), player.method_51469());

        // The blood burst runs 50 ms later and reads the player's position inside run, so it
        // appears 0.25 above wherever the player stands at that moment, not where the release
        // happened.
        new ScheduledTask() {
            @Override
            public void run() {
                new BloodParticleEffect(5,
                        new class_243(0, 0, 0),
                        player.method_19538().method_1031(0, 0.25, 0),
                        player.method_51469());
            }
        }.runTaskLater(50, TimeUnit.MILLISECONDS);

        super.onRelease(player);
    }

    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
        // Plays a fixed sound at the given block position in the entity's sound category with
        // volume 1 and pitch 1, passing null as the first argument.
        world.method_8396(null, pos, class_3417.field_14876, entity.method_5634(), 1, 1);

    }

    /**
     * Example: with type BLOOD_HARDENING and 10 damage it returns 10 * (100 - 50) / 100 = 5;
     * FLOWING_RED_SCALE and every other type, CONVERGENCE included, return the damage unchanged.
     */
    public static float getBloodDamage(class_3222 player, float damage) {
        BloodControlData.BloodControlType type = BloodControlData.getBloodControlType((IEntityDataSaver) player);
        float reducedDamage = switch (type) {
            case BLOOD_HARDENING -> (damage * ((100 - BLOOD_HARDENING_TECHNIQUE_DAMAGE_REDUCTION)/100));
            case FLOWING_RED_SCALE -> (damage);

            default -> (damage);
        };
        return reducedDamage;
    }

}
