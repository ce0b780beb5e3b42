/*
 * Implements a rapid punch barrage. cast starts a task that repeats every 50 ms and, for
 * totalPunches ticks, damages and lightly knocks back living entities in front of the player. It
 * cancels itself on the tick after the last punch. The task owns its tick counter and a list of
 * hit results shared across ticks. Targets are re-scanned only on even ticks, so each scan result
 * is hit twice. Every tick, including the final cancelling one, spawns a randomly placed impact
 * particle ahead of the player.
 */
package net.zaldadex.game.system.ability.technique.learnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.SpecterClient;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.particles.RotationalParticle;
import net.zaldadex.particles.util.SpecterParticleUtils;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.VectorUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SimpleText;
import net.zenbeno.Specter.ParticleBehaviorRegistry;
import net.zenbeno.Specter.effects.ImpactMiniParticleEffect;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;
import net.minecraft.class_5250;

import org.joml.Vector3f;

public class PummelBarrage extends Ability {
    /**
     * The number of damaging ticks per cast, also substituted into the effect description text.
     */
    private final int totalPunches;
    public PummelBarrage(String id, float damage, float cooldown, float cost, int totalPunches, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost,type);
        this.totalPunches = totalPunches;
    }

    @Override
    protected class_5250 getTranslationEffect(){
        return SimpleText.parseTranslatableWithColors("projectjjk.ability.pummel_barrage.effect", this.totalPunches);
    }

    @Override
    public void addHoldFunctions() {
        holdFunctions.add(new ThresholdFunctionPair(
                new IntervalThreshold(0),
                this::cast));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player) {
        double rayCastRange = 5.0;
        double radius = 1.0;
        class_3218 world = player.method_51469();
        // The counter and the hit list live inside each new task, so separate casts never share
        // them.
        new ScheduledTask() {
            private int t = 0;
            final List<RaycastUtils.HitResult> hitResults = new ArrayList<>();
            @Override
            public void run() {
                onBarrageTick(player, this, t, world, hitResults, rayCastRange, radius);
                t++;
            }
        }.runTaskTimer(0, 50, TimeUnit.MILLISECONDS);
        // Returns true with 2 while the barrage keeps running after this method returns.
        return new class_3545(true, (long) 2);
    }

    private void onBarrageTick(class_3222 player, ScheduledTask task, int t, class_3218 world, List<RaycastUtils.HitResult> hitResults, double rayCastRange, double radius) {
        vfx(player);
        // Checked after vfx, so the stopping tick still shows a particle but deals no damage and
        // plays no sound. With totalPunches 10, ticks 0 to 9 hit and tick 10 cancels, about 500 ms
        // after the start. A value of 0 cancels on the first tick.
        if (t == totalPunches) {
            task.cancel();
            return;
        }
        // Raycasts again on even ticks only; odd ticks reuse the previous list, so an entity found
        // on tick 0 is hit again on tick 1 even if it has moved away.
        if (t % 2 == 0) {
            hitResults.clear();
            hitResults.addAll(RaycastUtils.performRaycastList(player, world, player.method_33571(), player.method_5720(), rayCastRange, radius));
        }
        for (RaycastUtils.HitResult hitResult : hitResults) {
            if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
                class_1297 entity = hitResult.getEntity();
                // Only living entities take damage and knockback; any other entity in the list is
                // skipped.
                if (entity instanceof class_1309 livingEntity) {
                    livingEntity.method_5643(ModDamageTypes.of(player.method_5770(),ModDamageTypes.PUMMEL_BARRAGE, player), this.getHPDamage(player));
                    // Builds a normalised horizontal vector from the target toward the player, and
                    // knockback pushes against it at strength 0.08. A player at x 0 and a target
                    // at x 3 give (-1, 0, 0), which pushes the target toward +x, away from the
                    // player.
                    class_243 knockbackVec = new class_243(player.method_23317() - entity.method_23317(), 0.0, player.method_23321() - entity.method_23321()).method_1029();
                    livingEntity.method_6005(0.08, knockbackVec.field_1352, knockbackVec.field_1350);
                }
            }
        }
        // The sound and the swing run once per damaging tick, never on the cancelling tick.
        this.playSound(player, player.method_24515(), player.method_51469());
        player.method_23667(class_1268.field_5808, true);
    }


    private void vfx(class_3222 player){
        class_3218 world = player.method_51469();
        // Picks a random point on a disc: an angle in [0, 2π) and a radius under 2 blocks. A
        // random depth puts the disc's center 1.5 to 2 blocks along the look vector.
        double t = Math.random() * Math.PI * 2;
        double r = Math.random() * 2;
        double depth = Math.random() * 0.5;
        class_243 eyePos = player.method_33571();
        eyePos = eyePos.method_1019(player.method_5720().method_1021( 1.5 + depth));
        class_243 circlePos = new class_243(r * Math.cos(t), 0, r * Math.sin(t));
        // The disc starts flat in X-Z and is turned by VectorUtils, first with the fixed 90 and
        // then with the negated yaw, before it is moved to the forward center.
        circlePos = VectorUtils.rotateVector(circlePos, 0, 90);
        circlePos = VectorUtils.rotateVector(circlePos, -player.method_36454(), 0);
        circlePos = circlePos.method_1019(eyePos);
        ImpactMiniParticleEffect impactMiniParticleEffect = new ImpactMiniParticleEffect(
                -player.method_36454(), player.method_36455(), 0, 2, true, 0, 6, 0xFFFFFF, 0xFFFFFF, false,
                RotationalParticle.RenderType.FREE.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR),
                player.method_5628(), SpecterClient.specterShaderProgram
        );
        // Spawned with speed 0.0, together with one vanilla particle at the same point.
        world.method_14199(
                impactMiniParticleEffect, circlePos.method_10216(), circlePos.method_10214(), circlePos.method_10215(),
                1, 0, 0, 0, 0.0);
        ParticleUtils.spawnParticleForAll(world, circlePos, new Vector3f(0, 0, 0), net.minecraft.class_2398.field_11204, 0.2f, 1);
    }

    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
        world.method_8396(null, pos, class_3417.field_15016, entity.method_5634(), 0.5F, 2.0F);
        world.method_8396(null, pos, class_3417.field_14706, entity.method_5634(), 0.5F, 1.0F);
        world.method_8396(null, pos, class_3417.field_14999, entity.method_5634(), 1.0F, 1.0F);
    }
}
