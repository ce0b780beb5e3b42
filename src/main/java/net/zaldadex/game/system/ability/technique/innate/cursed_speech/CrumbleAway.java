/*
 * Implements a downward slam: cast plays the screech and the shake and shows the same
 * spark-and-flash visuals, then hit-scans ahead of the player. Every living target is handled at
 * once, with no delay. Each target is damaged and driven straight down. A cylinder explosion and
 * an expanding particle ring are then set off at the first non-air block found below it.
 * explosion_impact_vfx and vfx each start their own ScheduledTask timer, so their effects go on
 * after cast has returned. Players with the INFINITY effect are skipped.
 */
package net.zaldadex.game.system.ability.technique.innate.cursed_speech;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash64VFX;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.explosion.CylinderExplosion;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class CrumbleAway extends Ability {

    public CrumbleAway(String id, float damage, float cooldown, float cost, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
        // Registers the other four sibling ability ids as dependents, each with the value 1.
        addDependentAbility("blast_away", 1);
        addDependentAbility("dont_move", 1);
        addDependentAbility("explode", 1);
        addDependentAbility("get_twisted", 1);
    }

    @Override
    public void addHoldFunctions() {
        // cast is paired with an IntervalThreshold of 0 and added before the base class's hold
        // functions.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    /**
     * Uses the same scan as the sibling abilities: the origin is 4 blocks ahead of the eye, the
     * scan runs 15 blocks, and the radius is 5. The result is always (true, 0).
     */
    public class_3545<Boolean, Long> cast(class_3222 player) {
        double raycastDistance = 15;
        double radius = 5;

        playSound(player, player.method_24515(), player.method_51469());

        vfx(player, raycastDistance);
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);

        class_3218 world = player.method_51469();
        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(player, world, player.method_33571().method_1019(player.method_5720().method_1029().method_1021(4)), player.method_5720(), raycastDistance, radius);

        // Targets are handled in scan order within this call, one explosion per living target.
        // Close targets therefore produce overlapping explosions.
        for (RaycastUtils.HitResult hitResult : hitResults) {
            if (hitResult.getEntity() instanceof class_1309 e) {

                if (e instanceof class_3222 p && p.method_6059(ModEffects.INFINITY)) continue;

                e.method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.CRUMBLE_AWAY, player), getHPDamage(player));

                // Velocity is replaced, not added to. (0,-1,0) scaled by 5 gives (0,-5,0), which
                // cancels any sideways motion.
                Vector3f velocity = new Vector3f(0, -1, 0).mul(5);
                e.method_18800(velocity.x, velocity.y, velocity.z);
                e.field_6037 = true;

                // step down until a non-air block is found, at most 10 blocks
                class_243 ground_pos = e.method_19538();
                // The first block tested is one below the entity, so the entity's own block is
                // never checked. If all ten blocks are air, the search ends 10 blocks down and the
                // explosion is placed there anyway.
                for (int i = 0; i < 10; i++) {
                    ground_pos = ground_pos.method_1031(0, -1, 0);
                    if (!world.method_8320(class_2338.method_49638(ground_pos)).method_26215()) break;
                }

                // The impact visuals and the explosion use the stepped-down position, not the
                // entity's position.
                explosion_impact_vfx(player, ground_pos);

                class_243 finalGround_pos = ground_pos;
                CylinderExplosion explosion = new CylinderExplosion(world, player, finalGround_pos.method_10216(), finalGround_pos.method_10214(), finalGround_pos.method_10215(), 5, new ArrayList<>());
                explosion.explode(5,4,2);
            }
        }

        return new class_3545<>(true, 0L);
    }

    /**
     * Spawns two one-off particle bursts at pos. A timer every 50 ms then plays an impact sound
     * and draws a flat ring of particles 0.35 above pos. The ring's radius starts at 1 and grows
     * by 1.5 each run: 1, 2.5, 4, 5.5.
     */
    private void explosion_impact_vfx(class_3222 player, class_243 pos){
        class_3218 world = player.method_51469();
        ParticleUtils.spawnParticleForAll(world, pos, new Vector3f(0, 0, 0), class_2398.field_11204, 0.5f, 20);
        ParticleUtils.spawnParticleForAll(world, pos, new Vector3f(0, 0, 0), class_2398.field_17909, 0.5f, 10);

        new ScheduledTask(){
            int t = 0;
            double radius = 1;
            @Override
            public void run() {
                if (t >= 4) cancel();

                // Each coordinate is truncated by an int cast, so -3.5 becomes -3 rather than -4.
                world.method_8396(null, new class_2338((int) pos.field_1352, (int) pos.field_1351, (int) pos.field_1350), class_3417.field_15152.comp_349(), player.method_5634(), 1.5f, 1f);
                class_3218 world1 = player.method_51469();
                // Steps of π/10 radians put a particle about every 18 degrees around the circle.
                for (double time = 0; time < Math.PI * 2; time += (Math.PI / 10f)) {
                    class_243 offset= new class_243(radius * (Math.cos(time)), 0.35, radius * (Math.sin(time)));

                    class_243 spawn_pos = pos.method_1019(offset);
                    ParticleUtils.spawnParticleForAll(world1, spawn_pos, new Vector3f(0, 0, 0), class_2398.field_11236, 0, 1);
                }
                radius += 1.5;
                t++;
            }
        }.runTaskTimer(0,50, TimeUnit.MILLISECONDS);
    }

    /**
     * Spawns the same spark as the sibling abilities at 0.8 blocks ahead. Flashes then follow
     * every 100 ms at 1 block ahead, each given the point distance blocks ahead.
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
