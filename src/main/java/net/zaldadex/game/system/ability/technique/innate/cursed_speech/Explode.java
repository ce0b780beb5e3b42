/*
 * Implements a hold-triggered cursed-speech attack. cast first plays a screech, then has vfx spawn
 * a spark and a short burst of forward flashes, and then shakes the caster's screen. It then
 * hit-scans ahead of the caster's eyes and keeps that hit list. A task scheduled 50 ms later reads
 * the list and, for each living entity in it, deals EXPLODE damage and sets off a block-only
 * explosion, particles and a sound at the entity's position. Players holding the INFINITY effect,
 * which Infinity toggles, take no damage but still get the explosion and effects.
 */
package net.zaldadex.game.system.ability.technique.innate.cursed_speech;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash64VFX;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.explosion.BlockOnlyExplosion;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class Explode extends Ability {
    /**
     * Passes the arguments on to Ability in its own order, with imageID moved to second place. It
     * then registers the four other cursed-speech abilities as dependents, each with the value 2.
     */
    public Explode(String id, float damage, float cooldown, float cost, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);

        addDependentAbility("blast_away", 2);
        addDependentAbility("dont_move", 2);
        addDependentAbility("get_twisted", 2);
        addDependentAbility("crumble_away", 2);
    }

    @Override
    public void addHoldFunctions() {
        // Adds cast with an IntervalThreshold of 0 before the superclass call, so it sits ahead of
        // any hold functions the superclass adds.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    /**
     * Always returns true paired with 0L, whether or not anything was hit.
     */
    public class_3545<Boolean, Long> cast(class_3222 player)
    {
        // The 15-unit reach sets both the hit-scan length and how far ahead vfx places the
        // flashes' movePoint; radius is used only by the hit scan.
        double raycastDistance = 15.0;
        double radius = 5.0;
        playSound(player, player.method_24515(), player.method_51469());

        vfx(player, raycastDistance);
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);

        class_3218 world = player.method_51469();
        // The scan starts 4 units ahead of the eyes along the normalized look vector, while the
        // direction passed is the raw look vector. For example, eyes at (0, 65, 0) looking along
        // +X give a start of (4, 65, 0).
        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(player, world,
                player.method_33571().method_1019(player.method_5720().method_1029().method_1021(4.0)),
                player.method_5720(), raycastDistance, radius);

        // Hits are collected now but acted on 50 ms later, so the task uses this snapshot even if
        // entities have moved or died in the meantime.
        new ScheduledTask()
        {
            @Override
            public void run()
            {
                // Only results of type ENTITY whose entity is living are handled; every other
                // result is skipped.
                for (RaycastUtils.HitResult hitResult: hitResults)
                    if (hitResult.getType() == RaycastUtils.HitType.ENTITY && hitResult.getEntity() instanceof class_1309 e)
                    {
                        // The INFINITY check guards only the damage call. The flash, explosion,
                        // particles and sound below run for protected players too.
                        if (e instanceof class_3222 p)
                        {
                            if (!p.method_6059(ModEffects.INFINITY))
                                e.method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.EXPLODE, player), getHPDamage(player));
                        }
                        else
                            e.method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.EXPLODE, player), getHPDamage(player));

                        class_3218 world = player.method_51469();
                        class_243 entity_pos = e.method_19538();
                        Flash32VFX large_vfx = new Flash32VFX(ModEntities.FLASH32_VFX, world, new class_243(3, 3, 3), 0xFFFFFF);
                        large_vfx.method_23327(entity_pos.method_10216(), entity_pos.method_10214(), entity_pos.method_10215());
                        world.method_8649(large_vfx);

                        // The explosion is created at the hit entity's position with the caster
                        // passed as its source, so its location follows the target, not the scan
                        // line.
                        BlockOnlyExplosion explosion = new BlockOnlyExplosion(world, player, entity_pos.method_10216(), entity_pos.method_10214(), entity_pos.method_10215(), 1F);
                        explosion.explode(3, 2F);

                        ParticleUtils.spawnParticleForAll(world, entity_pos, new Vector3f(0, 0, 0), ModParticles.SPARK, 0.5f, 1);
                        ParticleUtils.spawnParticleForAll(world, entity_pos, new Vector3f(0, 0, 0), class_2398.field_17909, 0.5f, 1);
                        ParticleUtils.spawnParticleForAll(world, entity_pos, new Vector3f(0, 0, 0), class_2398.field_11204, 0.5f, 5);
                        ParticleUtils.spawnParticleForAll(world, entity_pos, new Vector3f(0, 0, 0), class_2398.field_11236, 0.5f, 10);

                        world.method_8396(null, class_2338.method_49638(entity_pos), ModSounds.EXPLODE, player.method_5634(), 1.0f, 1.0f);
                    }
            }
        }.runTaskLater(50, TimeUnit.MILLISECONDS);

        return new class_3545<>(true, 0L);
    }

    /**
     * Spawns one spark 0.8 units ahead of the eyes, with its pitch offset by +90. A timer then
     * spawns Flash64 flashes 1 unit ahead, with pitch offset by -90, each given movePoint
     * (distance units along the look) and 2.0f.
     */
    private void vfx(class_3222 player, double distance)
    {
        class_3218 world = player.method_51469();
        class_243 movePoint = player.method_33571().method_1019(player.method_5720().method_1029().method_1021(distance));

        class_243 soundPos = player.method_33571().method_1019(player.method_5720().method_1029().method_1021(1.0));
        class_243 spark_pos = player.method_33571().method_1019(player.method_5720().method_1029().method_1021(0.8));

        SparkVFX distortion_vfx = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(3, 3, 3), 0xFFFFFF);
        distortion_vfx.method_23327(spark_pos.method_10216(), spark_pos.method_10214(), spark_pos.method_10215());
        distortion_vfx.setRot(player.method_36454() + 180, player.method_36455() + 90);

        world.method_8649(distortion_vfx);

        new ScheduledTask()
        {
            int t = 0;
            @Override
            public void run() {
                // t counts runs. Flashes spawn on t = 0, 1 and 2, and the fourth run (t = 3)
                // cancels, so exactly three flashes appear.
                if (t > 2)
                {
                    cancel();
                    return;
                }

                Flash64VFX large_vfx = new Flash64VFX(ModEntities.FLASH64_VFX, world, new class_243(5, 5, 5), 0xFFFFFF,
                        movePoint, 2.0f);
                large_vfx.method_23327(soundPos.method_10216(), soundPos.method_10214(), soundPos.method_10215());
                large_vfx.setRot(player.method_36454() + 180, player.method_36455() - 90);
                large_vfx.setScaleSpeed(new Vector3f(4.0f));
                world.method_8649(large_vfx);

                t++;
            }
        }.runTaskTimer(0, 100, TimeUnit.MILLISECONDS);
    }

    /**
     * Plays the screech at 0.25 volume at the given position. cast passes the caster's block
     * position.
     */
    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world)
    {
        world.method_8396(null, pos, ModSounds.CURSED_SPEECH_SCREECH, entity.method_5634(), 0.25f, 1.0f);
    }
}
