/*
 * Implements a blood-beam ability with three hold stages: an empty stage that undoes the
 * charge-up, a single high-damage shot, and a longer maximum-output stream. onHold starts the
 * charge-up (hand animation, clap sound, and a repeating task that keeps a small blood blob in
 * front of the player). The chosen cast then spawns a beam entity and flare effect that follow the
 * player's look direction, and calls piercingBloodRayCast to damage entities and, when mob
 * griefing is allowed, break weak blocks along the line. Per-player maps hold every spawned entity
 * and task so that the casts, onRelease and the death check can find and remove them.
 */
package net.zaldadex.game.system.ability.technique.innate.blood_manipulation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.projectile.BloodEntity;
import net.zaldadex.entity.custom.vfx.blood_effects.BloodFlareVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.hud.impact_frame_overlay.ImpactFrameRegistry;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.ModUtils;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.BloodParticleEffect;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SimpleText;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3545;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5250;

import org.joml.Vector3f;

public class PiercingBlood extends Ability {
    /**
     * Charge-up blob created on the first run of the onHold task; castNone, onRelease and that
     * task's death check remove it and its entry.
     */
    private final Map<class_1309, BloodEntity> visualBloodEntities = new HashMap<>();
    /**
     * Pending task that switches to the "clap_hold" animation; cancelled by castNone and onRelease
     * if it has not run yet.
     */
    private final Map<class_1309, ScheduledTask> handAnimationTasks = new HashMap<>();
    /**
     * Repeating onHold task per player, kept here so onRelease and the task itself can cancel it.
     */
    private final Map<class_1309, ScheduledTask> visualBloodEntityTasks = new HashMap<>();
    /**
     * Flare effect spawned on the first run of a cast's timer; both casts, onRelease and the
     * onHold death check remove it.
     */
    private final Map<class_1309, BloodFlareVFX> bloodFlareVFXs = new HashMap<>();
    /**
     * Beam entity spawned by either cast; its timer removes it when the run count reaches its
     * limit.
     */
    private final Map<class_1309, BloodEntity> bloodEntities = new HashMap<>();
    /**
     * Number of timer runs the maximum-output stream lasts; it also sets the flare effect's tick
     * count.
     */
    public static final int maxOutputDuration = 60;
    /**
     * Reach of both the entity hit scan and the block-breaking rays, and the squared distance
     * limit (25 * 25 = 625) used in piercingBloodRayCast.
     */
    private final int bloodRange = 25;
    /**
     * Single-shot damage as a percentage of the total maximum-output damage; also passed to the
     * description text, so changing it updates both.
     */
    public static int singleShotDamagePercent = 35;

    /**
     * Blocks are broken only when their method_36555 value is above 0 and below this.
     */
    public static final double blockDestroyThreshold = 3.0;

    public PiercingBlood(String id, float damage, float cooldown, float cost, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
    }

    @Override
    protected class_5250 getTranslationDescription() {
        String mainTranslationKey = "projectjjk.ability." + this.getID();
        // Fills the description "projectjjk.ability.<id>.description" with singleShotDamagePercent
        // and the number 3 as arguments.
        return SimpleText.parseTranslatableWithColors(mainTranslationKey + ".description", singleShotDamagePercent, 3);
    }

    @Override
    public void addHoldFunctions() {
        // Name entries are added in the same order as the function entries below, so index 0 is
        // "none", 1 is single shot and 2 is maximum output.
        holdFunctionNames.add(class_2561.method_43471("projectjjk.ability.common.hold_function.none").method_54663(0xEE1C28));
        holdFunctionNames.add(class_2561.method_43471("projectjjk.ability.piercing_blood.hold_function.single_shot").method_54663(0xEE1C28));
        holdFunctionNames.add(class_2561.method_43471("projectjjk.ability.piercing_blood.hold_function.maximum_output").method_54663(0xEE1C28));

        // Thresholds rise 0, 1000, 2500; each later stage needs a longer hold than the one before
        // it.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::castNone));
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(1000), this::castSingleShot));
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(2500), this::castMaximumOutput));
        // Called after the three stages are added, so the base class sees the complete lists.
        super.addHoldFunctions();
    }

    /**
     * Cancels the charge-up without firing. It resets the first-person animation, cancels a
     * hand-animation task that has not run yet and removes the charge-up blob. Unlike onRelease,
     * it leaves the onHold repeating task running.
     */
    public class_3545<Boolean, Long> castNone(class_3222 player) {
        PlayerManager.serverPlayFPAnimation(player, "none");
        if (handAnimationTasks.containsKey(player)) {
            handAnimationTasks.get(player).cancel();
            handAnimationTasks.remove(player);
        }
        if (visualBloodEntities.containsKey(player)) {
            visualBloodEntities.get(player).method_5768();
            visualBloodEntities.remove(player);
        }
        return new class_3545<>(false, 0L);
    }

    public class_3545<Boolean, Long> castSingleShot(class_3222 player) {

        // Spiral effect at eye position plus the look vector lowered by 0.25; the pitch is negated
        // and offset by 90 degrees to orient the model.
        ParticleUtils.spawnBloodSpiralVFX(player.method_51469(), player.method_33571().method_1019(player.method_5720().method_1031(0.0, -0.25, 0.0).method_1021(1.0)), player.method_5791(), -player.method_36455() + 90.0F, 0xFFFFFF, new class_243(4.0, 4.0, 4.0));
        player.method_51469().method_8396(null, player.method_24515(), ModSounds.LASER_BLAST, player.method_5634(), 2.0F, 2.0F);

        // Everything after the sound waits 300 ms, letting the spiral play before the shot
        // appears.
        new ScheduledTask() {
            @Override
            public void run() {

                SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 5);
                PlayerManager.serverPlayFPAnimation(player, "clap_hold_shoot");
                PlayerManager.playImpactFrameEffect(player, ImpactFrameRegistry.PIERCING_BLOOD);

                ParticleUtils.spawnBloodFlashVFX(player.method_51469(), player.method_33571().method_1019(player.method_5720().method_1031(0.0, -0.25, 0.0).method_1021(1.0)), player.method_5791(), -player.method_36455() + 90.0F, 0xFFFFFF, new class_243(4.0, 4.0, 4.0));
                BloodEntity bloodEntity = new BloodEntity(ModEntities.BLOOD_ENTITY, player.method_51469());
                // A large max age, so the entity's lifetime comes from the timer below removing
                // it, not from expiry.
                bloodEntity.setMaxAge(6000);
                bloodEntity.method_23327(player.method_23317(), player.method_23318(), player.method_23321());
                player.method_37908().method_8649(bloodEntity);
                // Stored per player so the timer's end step can find and remove this entity.
                bloodEntities.put(player, bloodEntity);
                bloodEntity.playShootAnim();

                // Short timer: spawns the flare and fires one damaging raycast on run 0, then
                // keeps the beam aligned with the player's view until the run count reaches 5.
                new ScheduledTask() {
                    int t = 0;

                    @Override
                    public void run() {

                        if (t >= 5) {
                            if (bloodEntities.containsKey(player)) {
                                bloodEntities.get(player).method_5768();
                                bloodEntities.remove(player);
                            }
                            if (bloodFlareVFXs.containsKey(player)) {
                                bloodFlareVFXs.get(player).method_5768();
                                bloodFlareVFXs.remove(player);
                            }
                            PlayerManager.serverPlayFPAnimation(player, "none");
                            cancel();
                        }
                        if (t == 0) {
                            BloodFlareVFX bloodFlareVFX = ParticleUtils.spawnBloodFlareVFX(player.method_51469(), player.method_33571().method_1019(player.method_5720().method_1021(1.0)), player.method_5791(), -player.method_36455(), 0xFFFFFF, new class_243(1.5, 1.5, 1.5));
                            bloodFlareVFX.setTicks(5);

                            // Damage math: 10 * 60 / 20 = 30, which matches the 30 raycasts
                            // maximum output fires (even runs 0 to 58). Scaling by 35 / 100 makes
                            // this one hit worth 35% of the full stream; with a base of 2.0 it
                            // deals 2.0 * 30 * 0.35 = 21.0.
                            piercingBloodRayCast(player, BloodControl.getBloodDamage(player, getHPDamage(player)) * 10.0f * 60.0f / 20.0f * (singleShotDamagePercent / 100.0f));

                            // The flare is stored after the raycast, so later runs can reposition
                            // it and the end step can remove it.
                            bloodFlareVFXs.put(player, bloodFlareVFX);
                        }

                        // Particle burst every 8th run, starting at run 0.
                        if (t % 8 == 0) {
                            new BloodParticleEffect(5, new class_243(0, 0, 0), player.method_33571().method_1019(player.method_5720().method_1031(0.0, -0.3, 0.0).method_1021(1.0)), player.method_51469());
                        }

                        // Recomputed on each run so the beam tracks the player's current eye
                        // position and facing, one block ahead and 0.40 lower.
                        class_243 playerDir = player.method_5720();
                        playerDir = player.method_33571().method_1019(playerDir.method_1021(1.0));
                        bloodEntity.setCustomPosition(new Vector3f((float)playerDir.field_1352, (float)playerDir.field_1351 - 0.40f, (float)playerDir.field_1350));
                        bloodEntity.setRot(player.method_5791(), -player.method_36455());

                        if (bloodFlareVFXs.containsKey(player)) {
                            BloodFlareVFX bloodFlareVFX = bloodFlareVFXs.get(player);
                            bloodFlareVFX.setCustomPos(player.method_33571().method_1019(player.method_5720().method_1031(0.0, -0.4, 0.0).method_1021(1.0)).method_46409());
                            bloodFlareVFX.setRot(player.method_5791(), -player.method_36455() + 90.0F);
                        }

                        t++;
                    }
                }.runTaskTimer(0, 5, TimeUnit.MILLISECONDS);
            }
        }.runTaskLater(300, TimeUnit.MILLISECONDS);

        return new class_3545<>(true, 2L);
    }

    /**
     * Sustained beam that lasts maxOutputDuration timer runs. It deals damage on every other run
     * instead of one large hit, with stronger screen shake (60 instead of 5) and a looping sound.
     */
    public class_3545<Boolean, Long> castMaximumOutput(class_3222 player) {
        ParticleUtils.spawnBloodSpiralVFX(player.method_51469(), player.method_33571().method_1019(player.method_5720().method_1031(0.0, -0.25, 0.0).method_1021(1.0)), player.method_5791(), -player.method_36455() + 90.0F, 0xFFFFFF, new class_243(4.0, 4.0, 4.0));
        player.method_51469().method_8396(null, player.method_24515(), ModSounds.LASER_BLAST, player.method_5634(), 2.0F, 2.0F);

        new ScheduledTask(){
            @Override
            public void run(){

                SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 60);
                PlayerManager.serverPlayFPAnimation(player, "clap_hold_shoot");
                PlayerManager.playImpactFrameEffect(player, ImpactFrameRegistry.PIERCING_BLOOD);

                ParticleUtils.spawnBloodFlashVFX(player.method_51469(), player.method_33571().method_1019(player.method_5720().method_1031(0.0, -0.25, 0.0).method_1021(1.0)), player.method_5791(), -player.method_36455() + 90.0F, 0xFFFFFF, new class_243(4.0, 4.0, 4.0));
                BloodEntity bloodEntity = new BloodEntity(ModEntities.BLOOD_ENTITY, player.method_51469());
                bloodEntity.setMaxAge(6000);
                bloodEntity.method_23327(player.method_23317(), player.method_23318(), player.method_23321());
                player.method_37908().method_8649(bloodEntity);
                bloodEntity.playShootAnim();
                bloodEntities.put(player, bloodEntity);

                new ScheduledTask() {
                    // World and block position are captured once, so the foley sound stays at the
                    // spot where the stream started even if the player moves.
                    final class_3218 world = player.method_51469();
                    final class_2338 pos = player.method_24515();
                    int t = 0;
                    @Override
                    public void run() {

                        // The end step returns right after cleanup, so the rest of this run is
                        // skipped once the limit is reached.
                        if (t >= maxOutputDuration) {
                            if (bloodEntities.containsKey(player)) {
                                bloodEntities.get(player).method_5768();
                                bloodEntities.remove(player);
                            }
                            if (bloodFlareVFXs.containsKey(player)) {
                                bloodFlareVFXs.get(player).method_5768();
                                bloodFlareVFXs.remove(player);
                            }
                            PlayerManager.serverPlayFPAnimation(player, "none");
                            cancel();
                            return;
                        }
                        if (t == 0) {
                            BloodFlareVFX bloodFlareVFX = ParticleUtils.spawnBloodFlareVFX(player.method_51469(), player.method_33571().method_1019(player.method_5720().method_1021(1.0)), player.method_5791(), -player.method_36455(), 0xFFFFFF, new class_243(1.5, 1.5, 1.5));
                            // The flare is given the full stream length in ticks, so it matches
                            // the 60-run duration.
                            bloodFlareVFX.setTicks(maxOutputDuration);
                            bloodFlareVFXs.put(player, bloodFlareVFX);
                        }

                        if (t % 8 == 0) {
                            new BloodParticleEffect(2, new class_243(0, 0, 0), player.method_33571().method_1019(player.method_5720().method_1031(0.0, -0.3, 0.0).method_1021(1.0)), player.method_51469());
                        }

                        // Raycasts on even runs only: 30 hits over 60 runs, each at the unscaled
                        // blood damage.
                        if (t % 2 == 0) {
                            piercingBloodRayCast(player, BloodControl.getBloodDamage(player, getHPDamage(player)));
                        }

                        // Plays on every run at volume 0.1, giving a low continuous sound for the
                        // stream.
                        world.method_8396(null, pos, ModSounds.GOO_FOLEY, player.method_5634(), 0.1F, 2.0F);

                        class_243 playerDir = player.method_5720();
                        playerDir = player.method_33571().method_1019(playerDir.method_1021(1.0));
                        bloodEntity.setCustomPosition(new Vector3f((float)playerDir.field_1352, (float)playerDir.field_1351 - 0.40f, (float)playerDir.field_1350));
                        bloodEntity.setRot(player.method_5791(), -player.method_36455());

                        if (bloodFlareVFXs.containsKey(player)) {
                            BloodFlareVFX bloodFlareVFX = bloodFlareVFXs.get(player);
                            bloodFlareVFX.setCustomPos(player.method_33571().method_1019(player.method_5720().method_1031(0.0, -0.4, 0.0).method_1021(1.0)).method_46409());
                            bloodFlareVFX.setRot(player.method_5791(), -player.method_36455() + 90.0F);
                        }

                        t++;
                    }
                }.runTaskTimer(0, 5, TimeUnit.MILLISECONDS);
            }
        }.runTaskLater(300, TimeUnit.MILLISECONDS);

        return new class_3545<>(true, 5L);
    }

    /**
     * Starts the charge-up. One delayed task plays the clap-hold animation, another plays a clap
     * sound at the starting position, and a repeating task keeps the charge blob in front of the
     * player. Only the animation task and the repeating task are stored, so onRelease and castNone
     * can cancel them.
     */
    @Override
    public void onHold(class_3222 player) {
        super.onHold(player);

        ScheduledTask handAnimationTask = new ScheduledTask() {
            @Override
            public void run() {
                PlayerManager.serverPlayFPAnimation(player, "clap_hold");
            }
        }.runTaskLater(100, TimeUnit.MILLISECONDS);
        handAnimationTasks.put(player, handAnimationTask);

        class_3218 world = player.method_51469();
        class_2338 pos = player.method_24515();
        new ScheduledTask(){
            @Override
            public void run(){
                world.method_8396(null, pos, ModSounds.CLAP2, player.method_5634(), 2.0F, 1.0F);
            }
        }.runTaskLater(150, TimeUnit.MILLISECONDS);


        ScheduledTask visualBloodEntityTask = new ScheduledTask() {
            private final class_3218 world = player.method_51469();

            private int t = 0;

            @Override
            public void run() {

                // Re-applies status effect field_5909 (duration 20, amplifier 4) whenever the
                // player lacks it, so it stays active for as long as the task runs.
                if (!player.method_6059(class_1294.field_5909)) {
                    player.method_6092(new class_1293(class_1294.field_5909, 20, 4, true, true, true));
                }

                // When method_5805 reports false, this run removes the blob and flare, then
                // cancels and unregisters its own task, so nothing is left behind.
                if (!player.method_5805()) {
                    if (visualBloodEntities.containsKey(player)) {
                        visualBloodEntities.get(player).method_5768();
                        visualBloodEntities.remove(player);
                    }
                    if (bloodFlareVFXs.containsKey(player)) {
                        bloodFlareVFXs.get(player).method_5768();
                        bloodFlareVFXs.remove(player);
                    }
                    visualBloodEntityTasks.get(player).cancel();
                    visualBloodEntityTasks.remove(player);
                    return;
                }

                class_243 playerDir = player.method_5720();
                playerDir = player.method_33571().method_1019(playerDir.method_1021(1.0));
                // The blob is held at 0.8 scale while charging; onRelease sets 1.5 just before
                // removing it.
                double scale = 0.8;

                // The blob is spawned on the first run only; later runs just move it.
                if (t == 0) {
                    BloodEntity visualBloodEntity = new BloodEntity(ModEntities.BLOOD_ENTITY, this.world);
                    visualBloodEntity.setMaxAge(6000);
                    visualBloodEntity.method_23327(player.method_23317(), player.method_23318(), player.method_23321());
                    player.method_37908().method_8649(visualBloodEntity);
                    visualBloodEntities.put(player, visualBloodEntity);
                }

                // Particles every 20th run, half a block beyond the blob and lowered by 0.25.
                if (t % 20 == 0) {
                    new BloodParticleEffect(5, new class_243(0, 0, 0), playerDir.method_1019(player.method_5720().method_1021(0.5).method_1031(0.0, -0.25, 0.0)), player.method_51469());
                }

                // Checked because castNone can remove the blob while this task keeps running.
                if (visualBloodEntities.containsKey(player)){
                    BloodEntity visualBloodEntity = visualBloodEntities.get(player);
                    visualBloodEntity.setCustomScale(new Vector3f((float)scale, (float)scale, (float)scale));
                    visualBloodEntity.setCustomPosition(new Vector3f((float)playerDir.field_1352, (float)playerDir.field_1351 - 0.25f, (float)playerDir.field_1350));
                    visualBloodEntity.setRot(player.method_5791(), -player.method_36455());
                }

                t++;
            }
        }.runTaskTimer(0, 5, TimeUnit.MILLISECONDS);

        visualBloodEntityTasks.put(player, visualBloodEntityTask);
    }

    /**
     * Left empty, so the base class plays no generic sound; this ability plays its own sounds in
     * onHold and the casts.
     */
    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {}

    /**
     * Ends the charge-up after the base release logic. It stops the repeating blob task, removes
     * the charge blob and any flare, and cancels a pending hand animation. The beam entities in
     * bloodEntities are left alone; their own timers remove them.
     */
    @Override
    public void onRelease(class_3222 player) {
        super.onRelease(player);
        if (visualBloodEntityTasks.containsKey(player)) {
            visualBloodEntityTasks.get(player).cancel();
            visualBloodEntityTasks.remove(player);
        }

        // The scale is set on the blob just before it is removed.
        float newScale = 1.5f;
        if (visualBloodEntities.containsKey(player)) {
            BloodEntity visualBloodEntity = visualBloodEntities.get(player);
            visualBloodEntity.setCustomScale(new Vector3f(newScale, newScale, newScale));
            visualBloodEntities.get(player).method_5768();
            visualBloodEntities.remove(player);
        }
        if (bloodFlareVFXs.containsKey(player)) {
            bloodFlareVFXs.get(player).method_5768();
            bloodFlareVFXs.remove(player);
        }
        if (handAnimationTasks.containsKey(player)) {
            handAnimationTasks.get(player).cancel();
            handAnimationTasks.remove(player);
        }
    }

    /**
     * Hit-scans along the look direction from the eye, with reach bloodRange and width 0.2. Every
     * living entity in the hit list takes the full damage with a piercing-blood damage source
     * credited to the player. Block breaking follows only when mob griefing is enabled.
     */
    private void piercingBloodRayCast(class_3222 player, float damage) {
        class_3218 world = player.method_51469();

        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(
                player,
                world,
                player.method_33571(),
                player.method_5720(),
                bloodRange,
                0.2
        );

        // Non-entity hits and entities that are not class_1309 are skipped without taking damage.
        for (RaycastUtils.HitResult hitResult : hitResults) {
            if (hitResult.getType() == RaycastUtils.HitType.ENTITY &&
                    hitResult.getEntity() instanceof class_1309 target) {

                target.method_5643(
                        ModDamageTypes.of(player.method_51469(), ModDamageTypes.PIERCING_BLOOD, player),
                        damage
                );
            }
        }

        // When mob griefing is off, entity damage still applies but no blocks are touched.
        if (!ModUtils.isMobGriefingEnabled(world)) return;

        // Casts rays of length 0 to 24 along the same line. Each ray stops at the first solid
        // block; once that block breaks, a longer ray can reach the next one, so the beam can
        // tunnel through several weak blocks in one call. With i = 0 the ray has zero length.
        for (int i = 0; i < bloodRange; i++) {
            class_243 start = player.method_33571();
            class_243 end = start.method_1019(player.method_5720().method_1021(i));

            // Block rays ignore fluids (field_1348) and exclude the player from the context.
            class_3959 raycastContext = new class_3959(start, end, class_3959.class_3960.field_17559,
                    class_3959.class_242.field_1348, player);
            class_3965 blockHitResult = world.method_17742(raycastContext);

            if (blockHitResult.method_17783() != class_239.class_240.field_1333) {
                // Compares squared distances to avoid a square root: a hit more than 25 blocks
                // away (over 625) is skipped.
                if (start.method_1025(blockHitResult.method_17784()) > bloodRange * bloodRange)
                    continue;

                class_2338 hitPos = blockHitResult.method_17777();
                class_2248 hitBlock = world.method_8320(hitPos).method_26204();

                // The lower bound leaves blocks with a value of 0 or below unbroken; only values
                // in the open range (0, 3.0) qualify.
                if (hitBlock.method_36555() < blockDestroyThreshold && hitBlock.method_36555() > 0) {
                    // The false argument is passed as the second parameter of method_22352 when
                    // breaking the block.
                    world.method_22352(hitPos, false);
                }
            }
        }
    }

    /**
     * Returns false, so this ability is never listed in the inventory.
     */
    @Override
    public boolean isShowInInventory() {
        return false;
    }
}
