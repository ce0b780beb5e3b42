/*
 * Casts the Red technique: a hold function calls cast, which starts a repeating timer task, and
 * that task plays a timed sequence of particles, sounds and vortex entities at a point two blocks
 * ahead of the player's eyes. When the sequence ends, it calls explosion, which breaks terrain
 * through RedExplosion, then knocks back and damages living entities near that point. The radius
 * set in the constructor is shared by both the block explosion and the entity search. The position
 * is fixed at cast time, so moving afterwards does not move the blast.
 */
package net.zaldadex.game.system.ability.technique.innate.limitless;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.projectile.LimitlessRedEntity;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash64VFX;
import net.zaldadex.entity.custom.vfx.vortex_effect.Vortex64VFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.explosion.RedExplosion;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class Red extends Ability {
    /**
     * Used both as the RedExplosion size and as the distance the entity search box is grown from
     * the blast point.
     */
    private final int radius;

    private final double spawnDistance = 2;

    public Red(String id, float damage, float cooldown, float cost, int radius, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
        this.radius = radius;

        // The cooldown is cast to int, which truncates it, so a cooldown of 3.7 registers as 3 for
        // the dependent ability.
        addDependentAbility("purple", (int) this.getCooldown());
    }

    @Override
    public void addHoldFunctions(){
        // The threshold of 0 is given to this pair, which is added before the superclass adds its
        // own hold functions.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player) {
        vfx(player);
        // cast itself only starts the timed effects; the explosion and damage happen later, inside
        // the scheduled task.
        return new class_3545<>(true, 0L);
    }

    private void explosion(class_3222 player, class_243 pos) {
        class_3218 world = player.method_51469();

        RedExplosion explosion = new RedExplosion(world, player, pos.method_10216(), pos.method_10214(), pos.method_10215(), 5f);

        explosion.explode(radius);

        // The search box is the single point pos grown by radius, and the filter leaves out the
        // caster and any entity that is not alive.
        List<class_1309> entities = world.method_8390(
                class_1309.class,
                new class_238(pos, pos).method_1014(radius),
                livingEntity -> livingEntity != player && livingEntity.method_5805() && livingEntity instanceof class_1309
        );

        for (class_1309 entity: entities) {
            // The direction runs from the blast centre to a point 0.5 above the entity's position,
            // so targets also get lifted. For example, an entity 3 blocks east at the same height
            // gives (3, 0.5, 0), which normalises to about (0.986, 0.164, 0) and, times 5, to
            // about (4.93, 0.82, 0).
            class_243 knockbackDir = entity.method_19538().method_1031(0, 0.5, 0).method_1020(pos).method_1029();
            entity.method_18799(knockbackDir.method_1021(5));
            entity.field_6037 = true;

            // Damage comes from getHPDamage for this player, with the RED damage type and the
            // player as source.
            entity.method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.RED, player), getHPDamage(player));
        }

    }

    private void vfx(class_3222 player) {
        class_3218 world = player.method_51469();
        LimitlessRedEntity red = new LimitlessRedEntity(world, new Vector3f(1,1,1));
        red.setMaxAge(15);
        red.method_7432(null);

        new ScheduledTask() {
            int i=0;
            final int total_ticks = 15;
            // Field initialisers run when the task is built, so the eye position plus twice the
            // look vector is captured once, at cast time.
            final class_243 red_pos = player.method_33571().method_1019(player.method_5720().method_1021(spawnDistance));
            final class_2390 redParticle = new class_2390(new Vector3f(255.0f/255.0f, 0.0f, 14.0f/255.0f), 1.0f);

            @Override
            public void run() {
                // With the 50 ms interval and no start delay, i reaches 16 on the seventeenth run,
                // about 800 ms after the cast.
                if (i > total_ticks) {
                    ParticleUtils.spawnFlashEffect(world, red_pos, new Vector3f(255.0f/255.0f, 0.0f, 14.0f/255.0f), 5);

                    explosion(player, red_pos);

                    // The int casts truncate toward zero, so a coordinate of -3.7 becomes -3
                    // rather than -4.
                    class_2338 pos = new class_2338((int) red_pos.method_10216(), (int) red_pos.method_10214(), (int) red_pos.method_10215());
                    world.method_8396(null, pos, ModSounds.IMPLODE, player.method_5634(), 4.0f, 1.0f);

                    ParticleUtils.spawnParticleForAll(world, red_pos, new Vector3f(0, 0, 0), ModParticles.RED_BOOM,  1f, 1);
                    ParticleUtils.spawnParticleForAll(world, red_pos, new Vector3f(0, 0, 0), ModParticles.RED_SPARK,  1f, 1);
                    ParticleUtils.spawnParticleForAll(world, red_pos, new Vector3f(0, 0, 0), class_2398.field_17909,  1f, 1);

                    ParticleUtils.spawnParticleForAll(world, red_pos, new Vector3f(1, 0.5f, 1), redParticle,  1f, 100);

                    Flash64VFX spark1 = new Flash64VFX(ModEntities.FLASH64_VFX, world, new class_243(20, 1, 20), 0xff0000);
                    spark1.method_23327(red_pos.method_10216(), red_pos.method_10214(), red_pos.method_10215());
                    spark1.setRot(player.method_36454()+90, 45);
                    world.method_8649(spark1);

                    red.method_5768();
                    // cancel does not return, so the rest of this run still executes; none of the
                    // later branches match when i is 16, and they add no effects.
                    this.cancel();
                }

                // Small red particles are emitted on runs 0 through 10, which stops them a few
                // runs before the blast.
                if (i < total_ticks-4) {
                    class_2390 redParticle = new class_2390(new Vector3f(255.0f/255.0f, 0.0f, 14.0f/255.0f), 1.0f);
                    ParticleUtils.spawnParticleForAll(world, red_pos, new Vector3f(0, 0, 0), redParticle,  1f, 1);
                }


                // The red entity is moved to the captured position and added to the world on run
                // 1, not when it is constructed.
                if (i == 1) {
                    class_2338 pos = new class_2338((int) red_pos.method_10216(), (int) red_pos.method_10214(), (int) red_pos.method_10215());
                    playSound(player, pos, player.method_51469());

                    red.method_23327(red_pos.method_10216(), red_pos.method_10214(), red_pos.method_10215());
                    world.method_8649(red);
                }

                if (i == 2) {
                    // The four vortices on runs 2 to 5 use yaw offsets of 135, 180, 225 and 270
                    // degrees from the player's yaw, so each one is turned 45 degrees from the one
                    // before. Red and black vortices alternate.
                    Vortex64VFX redVortex = new Vortex64VFX(ModEntities.VORTEX64_VFX, world, new class_243(5, 5, 5), 0x40FF0000, 12, 1);
                    redVortex.method_23327(red_pos.method_10216(), red_pos.method_10214(), red_pos.method_10215());
                    redVortex.setRot(player.method_36454()+180-45, 90);
                    redVortex.setTicks(12);
                    redVortex.setNumberOfRepetition(100);
                    world.method_8649(redVortex);
                }

                if (i == 3) {
                    Vortex64VFX blackVortex = new Vortex64VFX(ModEntities.VORTEX64_VFX, world, new class_243(4.5, 4.5, 4.5), 0x240004);
                    blackVortex.method_23327(red_pos.method_10216(), red_pos.method_10214(), red_pos.method_10215());
                    blackVortex.setRot(player.method_36454()+180, 90);
                    blackVortex.setTicks(12);
                    blackVortex.setNumberOfRepetition(100);
                    world.method_8649(blackVortex);
                }

                if (i == 4) {
                    Vortex64VFX redVortex = new Vortex64VFX(ModEntities.VORTEX64_VFX, world, new class_243(5, 5, 5), 0x40FF0000, 12, 1);
                    redVortex.method_23327(red_pos.method_10216(), red_pos.method_10214(), red_pos.method_10215());
                    redVortex.setRot(player.method_36454()+180+45, 90);
                    redVortex.setTicks(6);
                    redVortex.setNumberOfRepetition(100);
                    world.method_8649(redVortex);
                }

                if (i == 5) {
                    Vortex64VFX blackVortex = new Vortex64VFX(ModEntities.VORTEX64_VFX, world, new class_243(4.5, 4.5, 4.5), 0x240004);
                    blackVortex.method_23327(red_pos.method_10216(), red_pos.method_10214(), red_pos.method_10215());
                    blackVortex.setRot(player.method_36454()+180+90, 90);
                    blackVortex.setTicks(6);
                    blackVortex.setNumberOfRepetition(100);
                    world.method_8649(blackVortex);
                }



                if (i == 9) {

                    // This animation is triggered on run 9, seven runs before the explosion branch
                    // runs.
                    red.triggerExplodeAnimation();

                }
                i++;
            }
        }.runTaskTimer(0, 50, TimeUnit.MILLISECONDS);
    }

    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world){
        // Plays three sounds at the same position and volume; only the first is raised to pitch
        // 2.0.
        world.method_8396(null, pos, class_3417.field_38831, entity.method_5634(), 1.0f, 2.0f);
        world.method_8396(null, pos, class_3417.field_19197, entity.method_5634(), 1.0f, 1.0f);
        world.method_8396(null, pos, class_3417.field_14698, entity.method_5634(), 1.0f, 1.0f);
    }

}
