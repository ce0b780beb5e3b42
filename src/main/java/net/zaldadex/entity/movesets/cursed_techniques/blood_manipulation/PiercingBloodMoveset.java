/*
 * Runs a delayed blood-beam attack with two possible outcomes. method_18919 caches the brain's
 * target and allows a start within 25 blocks; start triggers the animation and, on the server,
 * schedules a charging sound and a timer that keeps a visual BloodEntity hovering in front of the
 * caster. After the delay, doDelayedAction rolls between a single heavy shot and a sustained beam,
 * cancels the charge timer and discards the visuals. Each cast then uses ScheduledTasks to spawn
 * its own BloodEntity and flare, follow the caster's view and call piercingBloodRayCast, which
 * damages entities on the line toward the target and, with mob griefing on, breaks weak blocks
 * along the look vector.
 */
package net.zaldadex.entity.movesets.cursed_techniques.blood_manipulation;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.npcs.NPCEntity;
import net.zaldadex.entity.custom.projectile.BloodEntity;
import net.zaldadex.entity.custom.vfx.blood_effects.BloodFlareVFX;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.ModUtils;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.BloodParticleEffect;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.joml.Vector3f;

public class PiercingBloodMoveset<E extends class_1309> extends ModifiedDelayedBehaviour<E> implements DelayedBehaviourAccessor {
    /**
     * A single memory requirement, returned to the behaviour base class by getMemoryRequirements.
     */
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );

    /**
     * Cached by method_18919 and read later by start and piercingBloodRayCast, including from
     * scheduled tasks that run after doDelayedAction has returned.
     */
    private class_1309 target = null;
    private class_243 direction = null;
    /**
     * Looked up by identifier when the instance is built, and requireNonNull throws a
     * NullPointerException if nothing is registered under that name. Field initializers run before
     * the constructor body, so the constructor scales this looked-up value.
     */
    private float damage = Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("piercing_blood")).getDamage();
    private final double castRange = 25.0;
    /**
     * Percent out of 100 for the single shot; the remaining rolls go to castMaxOutput.
     */
    private final int singleShotChance = 60;
    /**
     * Charge-up prop, created on the first run of visualBloodEntityTask and discarded by
     * doDelayedAction or when the caster dies.
     */
    private BloodEntity visualBloodEntity;
    /**
     * Shares its name with the BloodEntity type. In expressions Java resolves the bare name to
     * this field, so BloodEntity.setMaxAge(...) calls the spawned instance, while new
     * BloodEntity(...) still names the type. Both cast methods write this field from their
     * scheduled tasks.
     */
    private BloodEntity BloodEntity;
    /**
     * Set by the cast tasks on their first timer run and discarded when their run counter reaches
     * its cap.
     */
    private BloodFlareVFX bloodFlareVFX;
    private ScheduledTask visualBloodEntityTask;

    public PiercingBloodMoveset(int delayTicks, class_1309 entity) {
        super(delayTicks);

        //Get damage scaled for this entity
        this.damage = JJKEntity.getScaledDamage(this.damage, entity);
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 world, E entity) {
        this.target = BrainUtils.getTargetOfEntity(entity);
        if(target == null) return false;

        // Check if target is in range
        double distance = entity.method_19538().method_1022(target.method_19538());
        // Same two bounds as in the other movesets, with a 25 castRange: a target 20 blocks away
        // passes the first bound, and the direction length must also be under the follow range.
        return distance <= castRange && EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected void start(E entity) {
        // Update the direction to face the target
        direction = EntityUtils.getDirectionTarget(entity, target);
        // Given with 40 here, covering the charge-up until doDelayedAction.
        entity.method_6092(new class_1293(class_1294.field_5909, 40, 10, false, false));

        if(entity instanceof NPCEntity npcEntity) {
            npcEntity.triggerMoveAnimation(NPCEntity.MoveAnimation.SPELL5, 1.0f);
        }

        // The animation call above runs before this check; everything after it spawns entities and
        // schedules tasks on the server world.
        if (entity.method_37908().field_9236) return; // Ensure logic runs only on the server
        final class_3218 world = (class_3218) entity.method_37908();
        // Captured once, so the charging sound plays at the block where the caster stood when
        // start ran, even if it has moved during the 150 ms delay.
        final class_2338 pos = entity.method_24515();

        // Charging sound effect
        new ScheduledTask() {
            @Override
            public void run() {
                world.method_8396(null, pos, ModSounds.CLAP2, entity.method_5634(), 2.0f, 1.0f);
            }
        }.runTaskLater(150, TimeUnit.MILLISECONDS);

        // Automatically move the VisualBloodEntity during the charge-up phase
        visualBloodEntityTask = new ScheduledTask() {
            // t counts this timer's runs. It drives the one-time spawn at 0 and the particle burst
            // on every 20th run.
            private int t = 0;
            @Override
            public void run() {
                // Reapplied on every run, so the effect stays on the caster for as long as the
                // charge timer keeps running.
                entity.method_6092(new class_1293(class_1294.field_5909, 10, 4, true, true, true));
                class_243 playerDir = entity.method_5720();
                // playerDir becomes a point one block ahead of the eyes along the look vector, not
                // a direction; the prop and the particles are placed relative to it.
                playerDir = entity.method_33571().method_1019(playerDir.method_1021(1.0));
                double scale = 0.8;

                // When the caster dies, the visuals are discarded and the timer is cancelled, so
                // no prop is left behind after death.
                if(!entity.method_5805()) {
                    if(visualBloodEntity != null) {
                        visualBloodEntity.method_5768();
                    }
                    if(bloodFlareVFX != null) {
                        bloodFlareVFX.method_5768();
                    }
                    cancel();
                }

                if(t == 0) {
                    // Spawned at the caster's position and then placed each run through
                    // setCustomPosition; setMaxAge(6000) keeps it from expiring before
                    // doDelayedAction discards it.
                    visualBloodEntity = new BloodEntity(ModEntities.BLOOD_ENTITY, world);
                    visualBloodEntity.setMaxAge(6000);
                    visualBloodEntity.method_23327(entity.method_23317(), entity.method_23318(), entity.method_23321());
                    world.method_8649(visualBloodEntity);
                }

                if(t % 20 == 0) {
                    new BloodParticleEffect(5, new class_243(0,0,0),
                            playerDir.method_1019(entity.method_5720().method_1021(0.5).method_1031(0, -0.25d, 0)), world);
                }

                // Update the visualBloodEntity's position to stay in front of the user's eyes
                if(visualBloodEntity != null) {
                    visualBloodEntity.setCustomScale(new Vector3f((float)scale, (float)scale, (float)scale));
                    visualBloodEntity.setCustomPosition(new Vector3f(
                            (float)playerDir.field_1352,
                            (float)playerDir.field_1351 - 0.25f,
                            (float)playerDir.field_1350)
                    );
                    // Pitch is negated before it is passed to setRot, as in the other setRot calls
                    // in this class.
                    visualBloodEntity.setRot(entity.method_5791(), -entity.method_36455());
                }

                t++;
            }
        }.runTaskTimer(0, 5, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void doDelayedAction(E entity) {
        super.doDelayedAction(entity);

        // Get the world and determine the user position
        if (entity.method_37908().field_9236) return; // Ensure logic runs only on the server
        class_3218 world = (class_3218) entity.method_5770();

        // Determine which attack to perform based on the chance
        if (entity.method_59922().method_43048(100) < singleShotChance) {
            castSingleShot(entity, world);
        }
        else {
            castMaxOutput(entity, world);
        }

        // Cancel the automatic movement task if it's still running
        visualBloodEntityTask.cancel();
        float newScale = 1.5f;
        visualBloodEntity.setCustomScale(new Vector3f(newScale, newScale, newScale));

        if(visualBloodEntity != null) {
            visualBloodEntity.method_5768();
        }
        // The cast tasks assign bloodFlareVFX only after their 300 ms delay, so this discards
        // whatever flare the field held before, if any; each cast discards its own flare when its
        // counter ends.
        if(bloodFlareVFX != null) {
            bloodFlareVFX.method_5768();
        }
    }

    // 40% chance to cast this ability: sustained beam dealing base damage every other tick
    private void castMaxOutput(class_1309 entity, class_3218 world) {
        // Only the beam applies this again at cast time, with 60; castSingleShot applies nothing
        // here.
        entity.method_6092(new class_1293(class_1294.field_5909, 60, 10, false, false));

        ParticleUtils.spawnBloodSpiralVFX(world,
                entity.method_33571().method_1019(entity.method_5720()
                        .method_1031(0, -0.25d, 0).method_1021(1.0)),
                entity.method_5791(), -entity.method_36455() + 90, 0xFFFFFF, new class_243(4,4,4)
        );
        world.method_8396(null, entity.method_24515(), ModSounds.LASER_BLAST, entity.method_5634(), 2.0f, 2.0f);

        // Scheduled task to initiate projectile movement after the bloodSpiral
        new ScheduledTask() {
            @Override
            public void run() {
                ParticleUtils.spawnBloodFlashVFX(world,
                        entity.method_33571().method_1019(entity.method_5720()
                                .method_1031(0, -0.25d, 0).method_1021(1.0)),
                        entity.method_5791(), -entity.method_36455() + 90, 0xFFFFFF, new class_243(4,4,4)
                );

                BloodEntity = new BloodEntity(ModEntities.BLOOD_ENTITY, world);
                BloodEntity.setMaxAge(6000);
                BloodEntity.method_23327(entity.method_23317(), entity.method_23318(), entity.method_23321());
                world.method_8649(BloodEntity);

                // Play the shoot animation for the blood entity
                if (BloodEntity != null) {
                    BloodEntity.playShootAnim();
                }

                // Continuously cast piercing blood and remove VFX as it moves with the entity
                new ScheduledTask() {
                    // Captured when this timer is created, so the looping sound stays at that
                    // block even if the caster moves.
                    final class_2338 pos = entity.method_24515();
                    int t = 0;
                    @Override
                    public void run() {
                        // Caps the beam at 60 runs (t = 0 to 59), and the flare's setTicks(60)
                        // below uses the same count.
                        if(t >= 60) {
                            BloodEntity.method_5768();
                            bloodFlareVFX.method_5768();
                            cancel();
                            return;
                        }

                        // Spawn the initial blood flare VFX only once (on the first tick)
                        if(t == 0) {
                            bloodFlareVFX = ParticleUtils.spawnBloodFlareVFX(world,
                                    entity.method_33571().method_1019(entity.method_5720()
                                            .method_1021(1.0)),
                                    entity.method_5791(), -entity.method_36455(), 0xFFFFFF, new class_243(1.5, 1.5, 1.5)
                            );
                            bloodFlareVFX.setTicks(60);
                        }

                        // Spawn particles every 8 ticks
                        if(t % 8 == 0) {
                            new BloodParticleEffect(2, new class_243(0,0,0),
                                    entity.method_33571().method_1019(entity.method_5720().method_1031(0, -0.3d, 0).method_1021(1.0)), world);
                        }

                        // Perform piercingBloodRayCast every 2 ticks with base damage
                        if(t % 2 == 0) {
                            // Even runs 0, 2, …, 58 give 30 raycasts at base damage, so a target
                            // struck by every one of them takes 30 times damage over the whole
                            // beam.
                            piercingBloodRayCast(entity, damage, world);
                        }

                        world.method_8396(null, pos, ModSounds.GOO_FOLEY, entity.method_5634(), 0.1f, 2.0F);

                        // Update the BloodEntity's position to stay in front of the user's eyes
                        class_243 playerDir = entity.method_5720();
                        // Recomputed on each run, so the blood entity and the flare follow the
                        // caster's current eye position and look direction.
                        playerDir = entity.method_33571().method_1019(playerDir.method_1021(1.0));
                        if(BloodEntity != null) {
                            BloodEntity.setCustomPosition(new Vector3f(
                                    (float)playerDir.field_1352,
                                    (float)playerDir.field_1351 - 0.4f,
                                    (float)playerDir.field_1350)
                            );
                            BloodEntity.setRot(entity.method_5791(), -entity.method_36455());
                        }

                        if(bloodFlareVFX != null) {
                            bloodFlareVFX.setCustomPos(
                                    entity.method_33571().method_1019(
                                            entity.method_5720().method_1031(0, -0.4,0).method_1021(1.0)
                                    ).method_46409()
                            );
                            bloodFlareVFX.setRot(entity.method_5791(), -entity.method_36455() + 90);
                        }

                        t++;
                    }
                }.runTaskTimer(0, 5, TimeUnit.MILLISECONDS);
            }
        }.runTaskLater(300, TimeUnit.MILLISECONDS);
    }

    // 60% chance to cast this ability: a single shot with scaled-up damage
    private void castSingleShot(class_1309 entity, class_3218 world) {
        ParticleUtils.spawnBloodSpiralVFX(world,
                entity.method_33571().method_1019(entity.method_5720()
                        .method_1031(0, -0.25d, 0).method_1021(1.0)),
                entity.method_5791(), -entity.method_36455() + 90, 0xFFFFFF, new class_243(4,4,4)
        );
        world.method_8396(null, entity.method_24515(), ModSounds.LASER_BLAST, entity.method_5634(), 2.0f, 2.0f);

        // Scheduled task to initiate projectile movement after the bloodSpiral
        new ScheduledTask() {
            @Override
            public void run() {
                if(entity instanceof NPCEntity npcEntity) {
                    // Locks an NPC caster's rotation at its current angles, passing 10 as the
                    // third argument, before the flash and the shot.
                    npcEntity.lockRotation(npcEntity.method_36454(), npcEntity.method_36455(), 10);
                }
                ParticleUtils.spawnBloodFlashVFX(world,
                        entity.method_33571().method_1019(entity.method_5720()
                                .method_1031(0, -0.25d, 0).method_1021(1.0)),
                        entity.method_5791(), -entity.method_36455() + 90, 0xFFFFFF, new class_243(4,4,4));

                BloodEntity = new BloodEntity(ModEntities.BLOOD_ENTITY, world);
                BloodEntity.setMaxAge(6000);
                BloodEntity.method_23327(entity.method_23317(), entity.method_23318(), entity.method_23321());
                world.method_8649(BloodEntity);

                // Play the shoot animation for the blood entity
                if (BloodEntity != null) {
                    BloodEntity.playShootAnim();
                }

                // Fire once, then remove the VFX after a few ticks while it moves with the entity
                new ScheduledTask() {
                    int t = 0;
                    @Override
                    public void run() {
                        // After five runs (t = 0 to 4), an NPC caster is told to reset its
                        // animation and the shot's entities are discarded.
                        if(t >= 5) {
                            if(entity instanceof NPCEntity npcEntity) {
                                npcEntity.setResetAnimation(true);
                            }

                            BloodEntity.method_5768();
                            bloodFlareVFX.method_5768();
                            cancel();
                        }

                        // Spawn the initial blood flare VFX only once (on the first tick)
                        if(t == 0) {
                            bloodFlareVFX = ParticleUtils.spawnBloodFlareVFX(world,
                                    entity.method_33571().method_1019(entity.method_5720()
                                            .method_1021(1.0)),
                                    entity.method_5791(), -entity.method_36455(), 0xFFFFFF, new class_243(1.5, 1.5, 1.5)
                            );
                            bloodFlareVFX.setTicks(5);
                            // Single hit scaled from base damage: damage × 10 × 60 / 20 × 0.35 =
                            // 10.5 × damage, so a base of 4 goes 40 → 2400 → 120 → 42. It fires
                            // only on run 0.
                            piercingBloodRayCast(entity, damage * 10.0f * 60.0f/20.0f * 0.35f, world);
                        }

                        // Spawn particles every 8 ticks
                        if(t % 8 == 0) {
                            // Among the runs t = 0 to 4, only t = 0 passes t % 8 == 0, so this
                            // burst happens on the first run.
                            new BloodParticleEffect(5, new class_243(0,0,0),
                                    entity.method_33571().method_1019(entity.method_5720().method_1031(0, -0.3d, 0).method_1021(1.0)), world);
                        }

                        // Update the BloodEntity's position to stay in front of the user's eyes
                        class_243 playerDir = entity.method_5720();
                        playerDir = entity.method_33571().method_1019(playerDir.method_1021(1.0));

                        if(BloodEntity != null) {
                            BloodEntity.setCustomPosition(new Vector3f(
                                    (float)playerDir.field_1352,
                                    (float)playerDir.field_1351 - 0.4f,
                                    (float)playerDir.field_1350)
                            );
                            BloodEntity.setRot(entity.method_5791(), -entity.method_36455());
                        }

                        if(bloodFlareVFX != null) {
                            bloodFlareVFX.setCustomPos(
                                    entity.method_33571().method_1019(
                                            entity.method_5720().method_1031(0, -0.4,0).method_1021(1.0)
                                    ).method_46409()
                            );
                            bloodFlareVFX.setRot(entity.method_5791(), -entity.method_36455() + 90);
                        }

                        t++;
                    }
                }.runTaskTimer(0, 5, TimeUnit.MILLISECONDS);
            }
        }.runTaskLater(300, TimeUnit.MILLISECONDS);
    }

    // Raycast attack to deal damage in a line
    private void piercingBloodRayCast(class_1309 entity, float damage, class_3218 world) {
        // Re-aims at the cached target field on every call, so repeated beam casts track a moving
        // target; it also overwrites the class's direction field.
        direction = EntityUtils.getDirectionTarget(entity, target);
        // Hit scan from the eyes toward the target, 25 long, with 0.2 as its last argument.
        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(entity, world, entity.method_33571(), direction, 25.0, 0.2);

        for(RaycastUtils.HitResult hitResult : hitResults) {
            // Inside this loop, the pattern variable target shadows the field, so damage goes to
            // each living entity hit and not only to the brain's target.
            if(hitResult.getType() == RaycastUtils.HitType.ENTITY && hitResult.getEntity() instanceof class_1309 target) {
                target.method_5643(ModDamageTypes.of(world, ModDamageTypes.PIERCING_BLOOD, entity), damage);
            }
        }

        // With mob griefing off, entities are still damaged but no blocks are broken.
        if (!ModUtils.isMobGriefingEnabled(world)) return;
        // Loop through the range for blocks in the line of sight
        for (int i = 0; i < 25; i++) {
            class_243 start = entity.method_33571(); // Entity's eye position
            class_243 end = start.method_1019(entity.method_5720().method_1021(i)); // Extend look vector.

            // Perform raycast
            class_3959 raycastContext = new class_3959(
                    start, end,
                    class_3959.class_3960.field_17559, // Only consider block colliders
                    class_3959.class_242.field_1348, // Ignore fluid collisions
                    entity
            );

            class_3965 blockHitResult = world.method_17742(raycastContext);
            // 625 is 25 squared, so this compares the hit point's squared distance from the eyes
            // against the 25-block reach; misses are skipped.
            if (blockHitResult.method_17783() != class_239.class_240.field_1333 && start.method_1025(blockHitResult.method_17784()) <= 625.0f) {
                // The first block hit is the block affected
                class_2338 hitPos = blockHitResult.method_17777();
                class_2248 hitBlock = world.method_8320(hitPos).method_26204();
                // Only blocks whose method_36555 value lies strictly between 0 and 3 are broken;
                // 0, negative values and 3 or more leave the block standing.
                if (hitBlock.method_36555() < 3 && hitBlock.method_36555() > 0) {
                    // Destroy the block without drops
                    world.method_22352(hitPos, false);
                }
            }
        }
    }

    @Override
    public int getDelayTime() {return delayTime;}
}
