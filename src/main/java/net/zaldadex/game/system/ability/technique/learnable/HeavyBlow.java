/*
 * Implements a close-range strike. On cast it raycasts from the player's eyes along the look
 * direction and damages any entity found. It then shakes the screen, spawns a cluster of
 * directional impact particles and plays an explosion sound. After a 200 ms delay it plays a
 * second sound and launches the struck entity. The look direction and hit entity are captured once
 * at the start and reused by both the immediate effects and the delayed task, so the visuals and
 * the launch follow the aim at the moment of casting. heavenlyBlowVFX is static and depends only
 * on the entity, direction and world passed to it.
 */
package net.zaldadex.game.system.ability.technique.learnable;

import java.util.concurrent.TimeUnit;

import net.zaldadex.SpecterClient;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.particles.RotationalParticle;
import net.zaldadex.particles.util.SpecterParticleUtils;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.Specter.ParticleBehaviorRegistry;
import net.zenbeno.Specter.effects.ImpactGiantParticleEffect;
import net.zenbeno.Specter.effects.ImpactHitSparkLargeParticleEffect;
import net.zenbeno.Specter.effects.ImpactMiniParticleEffect;
import net.zenbeno.Specter.effects.ImpactSmallParticleEffect;
import net.zenbeno.Specter.effects.ImpactSparkSmallParticleEffect;
import net.zenbeno.Specter.effects.Trail1ParticleEffect;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class HeavyBlow extends Ability {

    /**
     * Forwards the arguments in the superclass order, which moves imageID ahead of damage,
     * cooldown and cost.
     */
    public HeavyBlow(String id, float damage, float cooldown, float cost, AbilityType type, class_2960 imageID) {
        super(id, imageID,damage, cooldown, cost,type);
    }

    @Override
    public void addHoldFunctions() {
        // cast is the only function this ability adds itself, bound to an IntervalThreshold of 0;
        // super then appends whatever Ability contributes.
        holdFunctions.add(new ThresholdFunctionPair(
                new IntervalThreshold(0),
                this::cast));
        super.addHoldFunctions();
    }

    /**
     * Returns a pair of true and 0 on every path. When the raycast finds no entity, entity is
     * null, which skips only the damage and the delayed launch; the screen shake, particles and
     * sounds still play.
     */
    public class_3545<Boolean, Long> cast(class_3222 player) {
        // 1. 기본 정보 수집
        class_243 blastDirection = player.method_5720();
        class_243 eyePos = player.method_33571();
        class_3218 world = player.method_51469();
        double rayCastRange = 5.0;
        // The eye position and look vector are read again here rather than reused from eyePos and
        // blastDirection; both come from the same player in the same call, so they match.
        RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(player, world, player.method_33571(), player.method_5720(), rayCastRange, 1.0);
        class_1297 entity = hitResult.getEntity();

        // 2. VFX & 기타 사이드 이펙트
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 5);
        heavenlyBlowVFX(player, blastDirection, eyePos, player.method_51469());
        world.method_8396(null, player.method_24515(), ModSounds.EXPLODE, player.method_5634(), 2.0f, 1.0f);
        // Damage uses the HEAVY_BLOW type with the player as the source and getHPDamage(player) as
        // the amount.
        if (entity != null) {
            entity.method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.HEAVY_BLOW, player), this.getHPDamage(player));
        }
        // The delayed task closes over world, player, entity and blastDirection, so the launch
        // follows the aim at cast time even if the player turns during the 200 ms.
        new ScheduledTask() {
            @Override
            public void run() {
                world.method_8396(null, player.method_24515(), ModSounds.IMPLODE, player.method_5634(), 2.0f, 1.0f);
                if (entity != null) {

                    // Replaces the entity's velocity with three times the look vector and sets the
                    // modified flag so the change reaches clients; looking straight along +Z gives
                    // a velocity of (0, 0, 3).
                    entity.method_18799(blastDirection.method_1021(3));
                    entity.field_6037 = true;
                }
            }
        }.runTaskLater(200, TimeUnit.MILLISECONDS);
        // Swings the main hand with the flag set to true, so the swing animation is broadcast.
        player.method_23667(class_1268.field_5808, true);
        // The playSound override below is empty, so this call emits nothing; the two audible
        // sounds come from the explicit calls in cast.
        this.playSound(player, player.method_24515(), player.method_51469());
        return new class_3545(true, 0L);
    }

    /**
     * Left empty because HeavyBlow plays EXPLODE and IMPLODE directly inside cast instead of
     * through this hook.
     */
    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
    }

    /**
     * Offsets every particle from eyePos along rotationVector by a fixed distance. With eyePos (0,
     * 64, 0) and rotationVector (0, 0, 1), the trail and the small impact share z 2.5, the giant
     * impact sits at z 1, the minis at z 1.5 and 3.5, and the spark at z -0.25, just behind the
     * eyes.
     */
    public static void heavenlyBlowVFX(class_1309 entity, class_243 rotationVector, class_243 eyePos, class_3218 world){
        class_243 trailParticlePos = eyePos.method_1019(rotationVector.method_1021(2.5));
        class_243 impactGiantParticlePos = eyePos.method_1019(rotationVector.method_1021(1));
        class_243 sparkVfxPos = eyePos.method_1019(rotationVector.method_1021(-0.25));
        class_243 impactSmallParticlePos = eyePos.method_1019(rotationVector.method_1021(2.5));
        class_243 impactMiniParticlePos1 = eyePos.method_1019(rotationVector.method_1021(1.5));
        class_243 impactMiniParticlePos = eyePos.method_1019(rotationVector.method_1021(3.5));

        // Each effect takes its orientation from the entity with the yaw negated, and carries the
        // entity id and the shared shader program. The small spark uses the entity yaw with the
        // pitch minus 90 while the others use the head yaw, and the trail adds 90 to the pitch.
        ImpactHitSparkLargeParticleEffect impactHitSparkLargeParticleEffect = new ImpactHitSparkLargeParticleEffect(
                -entity.method_5791(), entity.method_36455(), 0, 2, false, 0, 6, 0xFFFFFF, 0xFFFFFF, false,
                RotationalParticle.RenderType.FREE.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_BACKWARD_BEHAVIOR),
                        entity.method_5628(), SpecterClient.specterShaderProgram
        );
        ImpactSparkSmallParticleEffect sparkParticleEffect = new ImpactSparkSmallParticleEffect(
                -entity.method_36454(), entity.method_36455() - 90, 0, 1, true, 0, 8, 0xFFFFFF, 0xFFFFFF, false,
                RotationalParticle.RenderType.FREE.ordinal(), 4, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_BACKWARD_BEHAVIOR),
                entity.method_5628(), SpecterClient.specterShaderProgram
        );
        ImpactMiniParticleEffect impactMiniParticleEffect = new ImpactMiniParticleEffect(
                -entity.method_5791(), entity.method_36455(), 0, 2, false, 0, 6, 0xFFFFFF, 0xFFFFFF, false,
                RotationalParticle.RenderType.FREE.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR),
                entity.method_5628(), SpecterClient.specterShaderProgram
        );
        ImpactMiniParticleEffect impactMiniParticleEffect1 = new ImpactMiniParticleEffect(
                -entity.method_5791(), entity.method_36455(), 0, 2, false, 0, 6, 0xFFFFFF, 0xFFFFFF, false,
                RotationalParticle.RenderType.FREE.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR),
                entity.method_5628(), SpecterClient.specterShaderProgram
        );
        ImpactSmallParticleEffect impactSmallParticleEffect = new ImpactSmallParticleEffect(
                -entity.method_5791(), entity.method_36455(), 0, 2, false, 0, 6, 0xFFFFFF, 0xFFFFFF, false,
                RotationalParticle.RenderType.FREE.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR),
                entity.method_5628(), SpecterClient.specterShaderProgram
        );
        ImpactGiantParticleEffect impactGiantParticleEffect = new ImpactGiantParticleEffect(
                -entity.method_5791(), entity.method_36455(), 0, 2, false, 0, 6, 0xFFFFFF, 0xFFFFFF, false,
                RotationalParticle.RenderType.FREE.ordinal(), 4, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_BACKWARD_BEHAVIOR),
                entity.method_5628(), SpecterClient.specterShaderProgram
        );
        Trail1ParticleEffect trail1ParticleEffect = new Trail1ParticleEffect(
                -entity.method_5791(), entity.method_36455() + 90, 0, 2, false, 0, 7, 0xFFFFFF, 0xFFFFFF, false,
                RotationalParticle.RenderType.FREE.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR),
                entity.method_5628(), SpecterClient.specterShaderProgram
        );

        // Each custom effect is spawned once with zero spread and speed 1.0. The large hit spark
        // reuses impactGiantParticlePos instead of a point of its own.
        world.method_14199(
                impactHitSparkLargeParticleEffect, impactGiantParticlePos.method_10216(), impactGiantParticlePos.method_10214(), impactGiantParticlePos.method_10215(),
                1, 0, 0, 0, 1.0);
        world.method_14199(
                impactMiniParticleEffect1, impactMiniParticlePos1.method_10216(), impactMiniParticlePos1.method_10214(), impactMiniParticlePos1.method_10215(),
                1, 0, 0, 0, 1.0);

        world.method_14199(
                sparkParticleEffect, sparkVfxPos.method_10216(), sparkVfxPos.method_10214(), sparkVfxPos.method_10215(),
                1, 0, 0, 0, 1.0);

        world.method_14199(
                impactMiniParticleEffect, impactMiniParticlePos.method_10216(), impactMiniParticlePos.method_10214(), impactMiniParticlePos.method_10215(),
                1, 0, 0, 0, 1.0);

        world.method_14199(
                impactSmallParticleEffect, impactSmallParticlePos.method_10216(), impactSmallParticlePos.method_10214(), impactSmallParticlePos.method_10215(),
                1, 0, 0, 0, 1.0);

        world.method_14199(
                impactGiantParticleEffect, impactGiantParticlePos.method_10216(), impactGiantParticlePos.method_10214(), impactGiantParticlePos.method_10215(),
                1, 0, 0, 0, 1.0);

        world.method_14199(
                trail1ParticleEffect, trailParticlePos.method_10216(), trailParticlePos.method_10214(), trailParticlePos.method_10215(),
                1, 0, 0, 0, 1.0);

        // Adds two vanilla particle types at the giant impact point through ParticleUtils: 20 of
        // the first and 1 of the second.
        ParticleUtils.spawnParticleForAll(world, impactGiantParticlePos, new Vector3f(0, 0, 0), net.minecraft.class_2398.field_11204, 0.5f, 20);
        ParticleUtils.spawnParticleForAll(world, impactGiantParticlePos, new Vector3f(0, 0, 0), net.minecraft.class_2398.field_17909, 0.5f, 1);
    }
}
