/*
 * Implements a single punch. cast raycasts 6 blocks from the player's eyes and damages and shoves
 * an entity if one is hit. It then triggers a block explosion at the reported hit position, spawns
 * layered impact particles, swings the main hand and plays three stacked vanilla sounds. The
 * entity branch and the explosion are separate checks on the same HitResult, so either, both or
 * neither can run. vfx reads the player's current eye position and look vector, so it matches the
 * aim the raycast used in the same call.
 */
package net.zaldadex.game.system.ability.technique.learnable;

import net.zaldadex.SpecterClient;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.particles.RotationalParticle;
import net.zaldadex.particles.util.SpecterParticleUtils;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.explosion.BlockOnlyExplosion;
import net.zaldadex.util.particle.ParticleUtils;
import net.zenbeno.Specter.ParticleBehaviorRegistry;
import net.zenbeno.Specter.effects.ImpactLargeParticleEffect;
import net.zenbeno.Specter.effects.ImpactMiniParticleEffect;
import net.zenbeno.Specter.effects.ImpactSmallParticleEffect;
import net.zenbeno.Specter.effects.ImpactSparkSmallParticleEffect;
import net.zenbeno.Specter.effects.ImpactStrikeSmallEffect;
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

import org.joml.Vector3f;

public class PowerPunch extends Ability {

    public PowerPunch(String id, float damage, float cooldown, float cost, AbilityType type, class_2960 imageID) {
        // Forwards the arguments in the superclass order, which moves imageID ahead of damage.
        super(id,imageID, damage, cooldown, cost, type);
    }

    @Override
    public void addHoldFunctions() {
        // Binds cast to an IntervalThreshold of 0 before the base class appends its own hold
        // functions.
        holdFunctions.add(new ThresholdFunctionPair(
                new IntervalThreshold(0),
                this::cast));
        super.addHoldFunctions();
    }

    /**
     * Always returns true with 0. A raycast that reports neither an entity nor a position still
     * plays the particles, the swing and the sounds.
     */
    public class_3545<Boolean, Long> cast(class_3222 player) {
        class_3218 world = player.method_51469();
        double rayCastRange = 6.0;
        double radius = 1.0;
        RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(player, world, player.method_33571(), player.method_5720(), rayCastRange, radius);
        // Only an ENTITY hit type takes damage, using the POWER_PUNCH type with the player as the
        // source.
        if(hitResult.getType() == RaycastUtils.HitType.ENTITY){
            class_1297 entity = hitResult.getEntity();
            entity.method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.POWER_PUNCH, player), this.getHPDamage(player));
            // Replaces the target's velocity with the player's unit look vector, one block per
            // tick in the aim direction, and sets the modified flag so clients receive it.
            entity.method_18799(player.method_5720());
            entity.field_6037 = true;
        }
        // Runs whether or not an entity was hit, whenever the raycast reported a position; the
        // center of that position becomes the blast origin, with power 2.0F.
        if(hitResult.getPos() != null){
            class_243 impact_pos = hitResult.getPos().method_46558();
            BlockOnlyExplosion explosion = new BlockOnlyExplosion(world, player, impact_pos.method_10216(), impact_pos.method_10214(), impact_pos.method_10215(), 2.0F);
            explosion.explode(1, 2.0F);
        }
        this.vfx(player);
        player.method_23667(class_1268.field_5808, true);
        this.playSound(player, player.method_24515(), player.method_51469());
        return new class_3545(true, 0L);
    }

    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
        // Layers three vanilla sounds at the caster's block position in the caster's sound
        // category. The null player argument leaves no nearby player out of the broadcast. The
        // first sound is pitched up to 2.0, and only the last plays at full volume.
        world.method_8396(null, pos, class_3417.field_15016, entity.method_5634(), 0.5F, 2.0F);
        world.method_8396(null, pos, class_3417.field_14706, entity.method_5634(), 0.5F, 1.0F);
        world.method_8396(null, pos, class_3417.field_14999, entity.method_5634(), 1.0F, 1.0F);
    }

    /**
     * Places five effects along the look vector from the eyes: spark at 0.25, large at 1, small at
     * 1.25, mini at 1.5 and strike at 2.25 blocks. Looking along +X from (0, 64, 0) puts the
     * strike at (2.25, 64, 0).
     */
    private void vfx(class_3222 player) {
        class_3218 world = player.method_51469();
        class_243 eyePos = player.method_33571();
        class_243 rotationVector = player.method_5720();
        class_243 strikeVfxPos = eyePos.method_1019(rotationVector.method_1021(2.25));
        class_243 sparkVfxPos = eyePos.method_1019(rotationVector.method_1021(0.25));
        class_243 largeVfxPos = eyePos.method_1019(rotationVector.method_1021(1));
        class_243 smallVfxPos = eyePos.method_1019(rotationVector.method_1021(1.25));
        class_243 miniVfxPos = eyePos.method_1019(rotationVector.method_1021(1.5));

        // All effects share the negated yaw and the pitch; the spark turns its pitch by -90 and
        // the strike by +90. The strike alone uses 0xC0CBDC where the others pass 0xFFFFFF.
        ImpactMiniParticleEffect impactMiniParticleEffect = new ImpactMiniParticleEffect(
                -player.method_36454(), player.method_36455(), 0, 2, true, 0, 6, 0xFFFFFF, 0xFFFFFF, false,
                RotationalParticle.RenderType.FREE.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR),
                player.method_5628(), SpecterClient.specterShaderProgram
        );
        ImpactSmallParticleEffect smallParticleEffect = new ImpactSmallParticleEffect(
                -player.method_36454(), player.method_36455(), 0, 2, true, 0, 8, 0xFFFFFF, 0xFFFFFF, false,
                RotationalParticle.RenderType.FREE.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR),
                player.method_5628(), SpecterClient.specterShaderProgram
        );
        ImpactLargeParticleEffect largeParticleEffect = new ImpactLargeParticleEffect(
                -player.method_36454(), player.method_36455(), 0, 2, true, 0, 8, 0xFFFFFF, 0xFFFFFF, false,
                RotationalParticle.RenderType.FREE.ordinal(), 2, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_BACKWARD_BEHAVIOR),
                player.method_5628(), SpecterClient.specterShaderProgram
        );
        ImpactSparkSmallParticleEffect sparkParticleEffect = new ImpactSparkSmallParticleEffect(
                -player.method_36454(), player.method_36455() - 90, 0, 1, true, 0, 8, 0xFFFFFF, 0xFFFFFF, false,
                RotationalParticle.RenderType.FREE.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_BACKWARD_BEHAVIOR),
                player.method_5628(), SpecterClient.specterShaderProgram
        );
        ImpactStrikeSmallEffect strikeParticleEffect = new ImpactStrikeSmallEffect(
                -player.method_36454(), player.method_36455() + 90, 0, 2, true, 0, 6, 0xC0CBDC, 0xC0CBDC, false,
                RotationalParticle.RenderType.FREE.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR),
                player.method_5628(), SpecterClient.specterShaderProgram
        );
        // Each effect is spawned once at its point with zero spread and speed 1.0, reading the
        // vector's x, y and z fields directly.
        world.method_14199(
                impactMiniParticleEffect, miniVfxPos.field_1352, miniVfxPos.field_1351, miniVfxPos.field_1350,
                1, 0, 0, 0, 1.0);
        world.method_14199(
                strikeParticleEffect, strikeVfxPos.field_1352, strikeVfxPos.field_1351, strikeVfxPos.field_1350,
                1, 0, 0, 0, 1.0);

        world.method_14199(
                sparkParticleEffect, sparkVfxPos.field_1352, sparkVfxPos.field_1351, sparkVfxPos.field_1350,
                1, 0, 0, 0, 1.0);

        world.method_14199(
                smallParticleEffect, smallVfxPos.field_1352, smallVfxPos.field_1351, smallVfxPos.field_1350,
                1, 0, 0, 0, 1.0);
        world.method_14199(
                largeParticleEffect, largeVfxPos.field_1352, largeVfxPos.field_1351, largeVfxPos.field_1350,
                1, 0, 0, 0, 1.0);
        // Adds 20 of one vanilla particle and 1 of another at the small-impact point through
        // ParticleUtils.
        ParticleUtils.spawnParticleForAll(world, smallVfxPos, new Vector3f(0, 0, 0), net.minecraft.class_2398.field_11204, 1.0f, 20);
        ParticleUtils.spawnParticleForAll(world, smallVfxPos, new Vector3f(0, 0, 0), net.minecraft.class_2398.field_17909, 0.5f, 1);
    }
}
