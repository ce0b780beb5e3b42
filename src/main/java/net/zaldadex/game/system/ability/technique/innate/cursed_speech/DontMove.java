/*
 * Implements a stun: cast plays the screech and the shake and shows the spark-and-flash visuals,
 * then hit-scans ahead of the player. After 100 ms it damages each living entity in the list
 * gathered at cast time. Players are then stunned through PlayerManager.stunPlayer, and other
 * living entities get the STUN status effect. The stunDuration set at construction drives both
 * stuns and is also inserted into the description text. Players with INFINITY still take the
 * damage but skip the stun and the impact sound.
 */
package net.zaldadex.game.system.ability.technique.innate.cursed_speech;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash64VFX;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SimpleText;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;
import net.minecraft.class_5250;

import org.joml.Vector3f;

public class DontMove extends Ability {

    /**
     * Passed as is to PlayerManager.stunPlayer. Multiplied by 20, it becomes the effect duration
     * given to non-players.
     */
    private final int stunDuration;

    public DontMove(String id, float damage, float cooldown, float cost, int stunDuration, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
        this.stunDuration = stunDuration;
        // Registers the other four sibling ability ids as dependents, each with the value 2, where
        // the other two abilities use 1.
        addDependentAbility("blast_away", 2);
        addDependentAbility("explode", 2);
        addDependentAbility("get_twisted", 2);
        addDependentAbility("crumble_away", 2);
    }

    @Override
    protected class_5250 getTranslationDescription(){
        String mainTranslationKey = "projectjjk.ability." + this.getID();
        return SimpleText.parseTranslatableWithColors(mainTranslationKey + ".description", stunDuration);
    }

    @Override
    public void addHoldFunctions() {
        // cast is paired with an IntervalThreshold of 0 and added before the base class's hold
        // functions.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    /**
     * The scan origin is 4 blocks ahead of the eye, and the scan runs 15 blocks with a radius of
     * 5. The result is always (true, 0).
     */
    public class_3545<Boolean, Long> cast(class_3222 player) {
        double raycastDistance = 15;
        double radius = 5;

        playSound(player, player.method_24515(), player.method_51469());

        vfx(player, raycastDistance);
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);

        class_3218 world = player.method_51469();
        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(player, world, player.method_33571().method_1019(player.method_5720().method_1029().method_1021(4)), player.method_5720(), raycastDistance, radius);

        // The hit list gathered at cast time is acted on after 100 ms. Entities that move in or
        // out during the delay are not re-checked.
        new ScheduledTask(){
            @Override
            public void run() {
                for (RaycastUtils.HitResult hitResult : hitResults) {
                    if (hitResult.getEntity() instanceof class_1309 e) {

                        // Damage comes before the INFINITY check, so protected players are hurt
                        // even though they escape the stun.
                        e.method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.DONT_MOVE, player), getHPDamage(player));

                        if (e instanceof class_3222 p) {
                            if (p.method_6059(ModEffects.INFINITY)) continue;
                            PlayerManager.stunPlayer(p, stunDuration);
                        }
                        else e.method_6092(new class_1293(ModEffects.STUN, stunDuration * 20, 1, true, true, true));

                        world.method_8396(null, e.method_24515(), class_3417.field_38371, player.method_5634(), 2f, 1f);
                    }
                    else continue;
                }
            }
        }.runTaskLater(100, TimeUnit.MILLISECONDS);

        return new class_3545<>(true, 0L);
    }

    /**
     * Spawns a spark 0.8 blocks ahead. A timer with no initial delay then spawns a flash every 100
     * ms at 1 block ahead, each given the point distance blocks ahead.
     */
    private void vfx(class_3222 player, double distance){
        class_3218 world = player.method_51469();

        class_243 movePoint = player.method_33571().method_1019(player.method_5720().method_1029().method_1021(distance));
        class_243 soundPos = player.method_33571().method_1019(player.method_5720().method_1029().method_1021(1));

        class_243 spark_pos = player.method_33571().method_1019(player.method_5720().method_1029().method_1021(0.8));
        SparkVFX distortion_vfx = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(3,3,3),0xffffff);
        distortion_vfx.method_23327(spark_pos.method_10216(), spark_pos.method_10214(), spark_pos.method_10215());
        distortion_vfx.setRot(player.method_36454() + 180, player.method_36455() + 90);
        world.method_8649(distortion_vfx);

        new ScheduledTask(){
            int t = 0;

            @Override
            public void run() {
                // The runs at t = 0, 1 and 2 spawn three flashes. The fourth run cancels the task
                // without spawning.
                if (t > 2){
                    cancel();
                    return;
                }
                Flash64VFX large_vfx = new Flash64VFX(ModEntities.FLASH64_VFX, world, new class_243(5,5,5),0xffffff, movePoint, 2);
                large_vfx.method_23327(soundPos.method_10216(), soundPos.method_10214(), soundPos.method_10215());
                large_vfx.setRot(player.method_36454() + 180, player.method_36455() - 90);
                large_vfx.setScaleSpeed(new Vector3f(4));
                world.method_8649(large_vfx);
                t++;
            }
        }.runTaskTimer(0, 100, TimeUnit.MILLISECONDS);
    }

    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
        world.method_8396(null, pos, ModSounds.CURSED_SPEECH_SCREECH, entity.method_5634(), 0.25f, 1f);
    }
}
