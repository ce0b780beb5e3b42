/*
 * Runs a two-stage blood chakram technique driven by how long the ability is held. onHold plays
 * sounds and spawns a spiral effect, then starts a 50 ms repeating task, first run after 250 ms,
 * that spawns a held chakram on its first run. Each run moves the spiral and the chakram to a
 * point just ahead of the player's eyes and turns the chakram to the player's view. Once the hold
 * passes the 500 ms threshold, castSlicingExorcism replaces the held chakram with a short-lived
 * one that is fired. Three maps keyed by the caster hold the task, spiral and chakram, which
 * onRelease clears through the kill helpers.
 */
package net.zaldadex.game.system.ability.technique.innate.blood_manipulation;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.projectile.BloodChakramEntity;
import net.zaldadex.entity.custom.vfx.blood_effects.BloodSpiralVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class SlicingExorcism extends Ability {
    /**
     * Each caster has at most one repeating task, because onHold cancels the old task before it
     * stores a new one.
     */
    private final Map<class_1309, ScheduledTask> visualTasks = new HashMap<>();
    private final Map<class_1309, BloodSpiralVFX> bloodSpiralVFXs = new HashMap<>();
    private final Map<class_1309, BloodChakramEntity> bloodChakramEntities = new HashMap<>();

    public SlicingExorcism(String id, float damage, float cooldown, float cost, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
    }

    public void addHoldFunctions() {
        holdFunctionNames.add(class_2561.method_43471("projectjjk.ability.common.hold_function.none").method_54663(15604776));
        holdFunctionNames.add(class_2561.method_43471("projectjjk.ability.slicing_exorcism.hold_function.slicing_exorcism").method_54663(15604776));
        // The entries line up by index with the two names above. castNone does nothing and reports
        // false, so only a hold that reaches the 500 ms entry casts anything.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::castNone));
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(500), this::castSlicingExorcism));
        super.addHoldFunctions();
    }

    @Override
    public void onHold(class_3222 player) {
        // The point is 0.8 blocks along the look direction from the eyes, lowered by 0.1. The task
        // recomputes it on every run.
        class_243[] spawnPos = { player.method_33571().method_1019(player.method_5720().method_1021(0.8)).method_1031(0.0, -0.1, 0.0) }; // Array to make it changeable
        class_3218 world = player.method_51469();

        world.method_8396(null, class_2338.method_49638(player.method_19538()), ModSounds.CINEMATIC_WHOOSH, player.method_5634(), 0.2f, 2f);
        world.method_8396(null, class_2338.method_49638(player.method_19538()), class_3417.field_15172, player.method_5634(), 1f, 1f);
        PlayerManager.serverPlayFPAnimation(player, "two_handed_static_spell");
        // The spiral is stored before it is read back below, so the task captures the spiral
        // created on this hold.
        bloodSpiralVFXs.put(player, ParticleUtils.spawnBloodSpiralVFX(world, spawnPos[0], 0f, 0f, 0xFFFFFF, new class_243(2.0, 0.5, 2.0)));

        ScheduledTask visualTask = visualTasks.get(player);
        BloodSpiralVFX bloodSpiralVFX = bloodSpiralVFXs.get(player);
        // This starts as any chakram still stored for the caster. The task's first run overwrites
        // it with a new one.
        BloodChakramEntity[] bloodChakramEntity = { bloodChakramEntities.get(player) };

        // Cancelling the old task first stops two tasks from moving the same objects.
        if (visualTask != null) {
            visualTask.cancel();
        }

        // The counter t is used only to spawn the chakram once, on the run where t is 0.
        visualTask = new ScheduledTask() {
            int t = 0;

            @Override
            public void run() {
                spawnPos[0] = player.method_33571().method_1019(player.method_5720().method_1021(0.8)).method_1031(0.0, -0.1, 0.0);

                // When the caster is no longer alive, the captured spiral and chakram are killed
                // and the task cancels and removes itself.
                if (!player.method_5805()) {
                    if (bloodSpiralVFX != null) {
                        bloodSpiralVFX.method_5768();
                    }

                    if (bloodChakramEntity[0] != null) {
                        bloodChakramEntity[0].method_5768();
                    }

                    killVisualTask(player);
                    return;
                }

                // The held chakram gets a max age of 1200 and a flat 0.3/0.2/0.3 scale. It is
                // stored in the map so that a release or a cast can kill it.
                if (t == 0) {
                    bloodChakramEntity[0] = new BloodChakramEntity(ModEntities.BLOOD_CHAKRAM_ENTITY, world);
                    bloodChakramEntity[0].method_7432(player);
                    bloodChakramEntity[0].setMaxAge(1200);
                    bloodChakramEntity[0].setCustomScale(new Vector3f((float) 0.3, (float) 0.2, (float) 0.3));
                    bloodChakramEntity[0].method_23327(spawnPos[0].field_1352, spawnPos[0].field_1351, spawnPos[0].field_1350);
                    world.method_8649(bloodChakramEntity[0]);
                    bloodChakramEntities.put(player, bloodChakramEntity[0]);
                }

                if (bloodSpiralVFX != null) {
                    bloodSpiralVFX.setCustomPos(spawnPos[0].method_46409());
                }

                if (bloodChakramEntity[0] != null) {
                    bloodChakramEntity[0].setCustomPosition(spawnPos[0].method_46409());
                    // Pitch is negated while yaw is copied as it is, so the chakram's tracked
                    // rotation follows the player's view.
                    bloodChakramEntity[0].setTrackedPitchRot(-player.method_36455());
                    bloodChakramEntity[0].setTrackedYawRot(player.method_36454());
                }

                t++;
            }
        }.runTaskTimer(250L, 50L, TimeUnit.MILLISECONDS);
        visualTasks.put(player, visualTask);

        super.onHold(player);
    }

    @Override
    public void onRelease(class_3222 player) {
        PlayerManager.serverPlayFPAnimation(player, "none");
        // The task is cancelled before its objects are killed, so no later run moves an entity
        // that has already been killed.
        killVisualTask(player);
        killBloodSpiralVFX(player);
        killBloodChakramEntity(player);
        super.onRelease(player);
    }

    public class_3545<Boolean, Long> castNone(class_3222 player) {
        return new class_3545<>(false, 0L);
    }

    /**
     * First the held chakram is killed and removed from the map. A new one then spawns at the same
     * point with max age 30, set active and shooting. The spiral and the task stay until release.
     */
    public class_3545<Boolean, Long> castSlicingExorcism(class_3222 player) {
        class_243 spawnPos = player.method_33571().method_1019(player.method_5720().method_1021(0.8)).method_1031(0.0, -0.1, 0.0);
        class_3218 world = player.method_51469();

        world.method_8396(null, class_2338.method_49638(player.method_19538()), ModSounds.CINEMATIC_WHOOSH, player.method_5634(), 0.25f, 2f);
        world.method_8396(null, class_2338.method_49638(player.method_19538()), ModSounds.SPLASH, player.method_5634(), 1f, 2f);
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 5);

        killBloodChakramEntity(player);
        BloodChakramEntity bloodChakramEntity = new BloodChakramEntity(ModEntities.BLOOD_CHAKRAM_ENTITY, player.method_51469());
        bloodChakramEntity.method_7432(player);
        bloodChakramEntity.setMaxAge(30);
        bloodChakramEntity.method_23327(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
        bloodChakramEntity.setActive(true);
        bloodChakramEntity.setShooting(true);
        world.method_8649(bloodChakramEntity);

        return new class_3545<>(true, 0L);
    }

    /**
     * All three kill helpers follow one pattern: look up the caster, act only if there is an
     * entry, then drop it. Calling a helper again, or with no earlier hold, does nothing.
     */
    private void killVisualTask(class_1309 entity) {
        ScheduledTask visualTask = visualTasks.get(entity);
        if (visualTask != null) {
            visualTask.cancel();
            visualTasks.remove(entity);
        }
    }

    private void killBloodSpiralVFX(class_1309 entity) {
        BloodSpiralVFX bloodSpiralVFX = bloodSpiralVFXs.get(entity);
        if (bloodSpiralVFX != null) {
            bloodSpiralVFX.method_5768();
            bloodSpiralVFXs.remove(entity);
        }
    }

    private void killBloodChakramEntity(class_1309 entity) {
        BloodChakramEntity bloodChakramEntity = bloodChakramEntities.get(entity);
        if (bloodChakramEntity != null) {
            bloodChakramEntity.method_5768();
            bloodChakramEntities.remove(entity);
        }
    }

    @Override
    public boolean isShowInInventory() {
        return false;
    }

    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {}
}
