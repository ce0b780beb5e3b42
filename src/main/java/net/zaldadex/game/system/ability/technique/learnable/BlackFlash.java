/*
 * Implements a passive ability that turns a player's physical hit into an amplified strike when a
 * percentage roll passes. isBlackFlash is the entry point: it filters the damage source by
 * category and by whether the player owns the ability, rolls, and on success runs castBlackFlash.
 * castBlackFlash shortens the player's running cooldowns, refunds cursed energy, triggers two
 * screen shaders, and raycasts up to 5 blocks for a living target to damage. It then spawns
 * particles and plays sounds. The four percentage fields are fixed at construction and also fill
 * the translated description and effect text, while the registered hold function only reports
 * success with a zero cooldown.
 */
package net.zaldadex.game.system.ability.technique.learnable;

import java.util.Map;
import java.util.Random;

import net.zaldadex.ProjectJJK;
import net.zaldadex.SpecterClient;
import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.particles.RotationalParticle;
import net.zaldadex.particles.util.SpecterParticleUtils;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.damage_type.DamageCategory;
import net.zaldadex.util.damage_type.DamageTypeCategories;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.zenbeno.SimpleText;
import net.zenbeno.Specter.ParticleBehaviorRegistry;
import net.zenbeno.Specter.effects.BlackFlashImpactParticleEffect;
import net.zenbeno.Specter.effects.BlackFlashLightningParticleEffect;
import net.zenbeno.Specter.effects.ImpactLargeParticleEffect;
import net.zenbeno.Specter.effects.ImpactMiniParticleEffect;
import net.zenbeno.Specter.effects.ImpactSmallParticleEffect;
import net.zenbeno.Specter.effects.ImpactSparkSmallParticleEffect;
import net.zenbeno.Specter.effects.ImpactStrikeSmallEffect;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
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
import net.minecraft.class_5321;
import net.minecraft.class_8110;

import org.joml.Vector3f;

public class BlackFlash extends Ability {
    /**
     * Shared generator used only for the sound pitch rolls in playSound; the chance roll in
     * isBlackFlash creates its own Random each time.
     */
    private final Random random = new Random();
    /**
     * Compared against a 0–99 integer roll, so it is read as a whole percent: 25 passes on rolls 0
     * to 24, a one-in-four chance, and 0 never passes.
     */
    private final float chanceBFPercentage;
    /**
     * Plain multiplier on the incoming hit's damage, not a percentage.
     */
    private final float bfDamageAmplifier;
    /**
     * Used by restoreCursedEnergy as a fraction of max cursed energy, so 0.1 refunds a tenth.
     */
    private final float ceRestorationPercentage;
    /**
     * Read as a whole percent: reduceAbilityCooldowns divides it by 100 before applying it.
     */
    private final float abilityCooldownReductionPercentage;

    public BlackFlash(String abilityID, float damageScale, float staminaCost, float duration, float chanceBFPercentage, float bfDamageAmplifier, float ceRestorationPercentage, float abilityCooldownReductionPercentage, AbilityType type, class_2960 imageID) {
        super(abilityID, imageID, damageScale, staminaCost, duration, type);
        this.chanceBFPercentage = chanceBFPercentage;
        this.bfDamageAmplifier = bfDamageAmplifier;
        this.ceRestorationPercentage = ceRestorationPercentage;
        this.abilityCooldownReductionPercentage = abilityCooldownReductionPercentage;
        // Flags the ability as passive in the base class; the actual effect fires from
        // isBlackFlash when damage is dealt.
        this.setPassive(true);
    }

    @Override
    protected class_5250 getTranslationDescription() {
        String mainTranslationKey = "projectjjk.ability." + this.getID();
        // Only the chance value fills the description's placeholder.
        return SimpleText.parseTranslatableWithColors(mainTranslationKey + ".description", chanceBFPercentage);
    }

    @Override
    protected class_5250 getTranslationEffect() {
        String mainTranslationKey = "projectjjk.ability." + this.getID();
        // The effect text receives three values in a fixed order: amplifier, cooldown reduction,
        // then restoration, which the translation's placeholders must match.
        return SimpleText.parseTranslatableWithColors(mainTranslationKey + ".effect", bfDamageAmplifier, abilityCooldownReductionPercentage, ceRestorationPercentage);
    }

    public boolean isBlackFlash(class_3222 player, class_1282 source, float damage) {
        // The source's registry key may be absent, in which case null is handed to the category
        // lookup; only a PHYSICAL result lets the method continue.
        class_5321<class_8110> damageType = source.method_48793().method_40230().isPresent() ? source.method_48793().method_40230().get() : null;
        // If not physical damage
        if (DamageTypeCategories.getDamageCategory(damageType) != DamageCategory.PHYSICAL) return false;
        // If player doesn't have the black flash passive
        if (!AbilityInventoryData.hasAbility(player, "black_flash")) return false;
        // Roll for black flash
        boolean isBlackFlash = new Random().nextInt(100) < chanceBFPercentage;
        // Cast if successful. We don't need to execute any other function where BF is possible.
        if (isBlackFlash) {
            // nextInt(100) gives 0 to 99 and passes when the roll is below the chance, so a
            // chance of 100 or more always passes. The damage sent on is pre-multiplied: a hit of 8
            // with amplifier 1.5 becomes 12.
            castBlackFlash(player, damage * bfDamageAmplifier);
            // True means the hit was handled as a Black Flash. The amplified damage goes to
            // whatever castBlackFlash's own raycast finds, which need not be the entity the
            // original hit struck.
            return true;
        }
        // A failed roll and a failed filter both return false, so callers cannot tell them apart.
        return false;
    }

    @Override
    public void addHoldFunctions() {
        // Registered with a zero interval so the passive fits the same hold pipeline as other
        // abilities, even though its callback does nothing.
        this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player) {
        // Success flag paired with a cooldown of 0.
        return new class_3545<>(true, 0L);
    }

    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
        // All five sounds play at the given position in the entity's sound category, layered with
        // different volumes and pitches.
        world.method_8396(null, pos, class_3417.field_15016, entity.method_5634(), 0.5f, 2.0f);
        world.method_8396(null, pos, class_3417.field_14706, entity.method_5634(), 0.5f, 1.0f);
        world.method_8396(null, pos, class_3417.field_14999, entity.method_5634(), 1.0f, 1.0f);
        // The two custom impact sounds get a random pitch in [0.8, 1.25) from the shared
        // generator, so they vary from flash to flash.
        world.method_8396(null, pos, ModSounds.BLACK_FLASH_IMPACT, entity.method_5634(), 1.0f, random.nextFloat(0.8f, 1.25f));
        world.method_8396(null, pos, ModSounds.BLACK_FLASH_IMPACT2, entity.method_5634(), 2.0f, random.nextFloat(0.8f, 1.25f));
    }

    private void castBlackFlash(class_3222 player, float damage) {
        class_3218 world = player.method_51469();

        // Reach for the target lookup, measured from the player's eyes along the look direction.
        double rayCastRange = 5D;
        // Cooldown and energy effects run before the raycast, so they apply even when nothing is
        // hit.
        reduceAbilityCooldowns(player);
        restoreCursedEnergy(player);
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.BLACK_AND_WHITE, 4);
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);

        // The target is looked up here, independent of the hit that triggered the roll; the final
        // argument is 1.0.
        RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(player, world, player.method_33571(), player.method_5720(), rayCastRange, 1.0);

        if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
            class_1297 entity = hitResult.getEntity();
            if (entity instanceof class_1309 livingEntity) {
                // Only living entities take the amplified damage, through the mod's Black Flash
                // damage type with the player as attacker. Block hits, misses and non-living
                // entities get only the visuals.
                livingEntity.method_5643(ModDamageTypes.of(world, ModDamageTypes.BLACK_FLASH, player), damage);
            }
        }
        // The visuals, the sound and the final call with the hand value run on every Black Flash,
        // whether or not anything was hit.
        blackFlashVFX(player, player.method_51469());
        playSound(player, player.method_24515(), player.method_51469());
        player.method_23667(class_1268.field_5808, true);
    }

    private void reduceAbilityCooldowns(class_3222 player) {
        // Retrieve the player's cooldown data
        Map<String, Long> playerCooldowns = ProjectJJK.cooldownManager
                .getCooldowns()
                .get(player.method_5667());

        // A player with no entry in the cooldown manager's map has nothing to shorten.
        if (playerCooldowns == null) {
            // No cooldown data, nothing to reduce
            return;
        }

        // Iterate over the player's cooldowns
        for (Map.Entry<String, Long> entry : playerCooldowns.entrySet()) {
            String abilityId = entry.getKey();
            long cooldownEnd = entry.getValue();

            // Only process cooldowns that are still active
            if (cooldownEnd > System.currentTimeMillis()) {
                // Calculate the remaining time until cooldown ends
                long remainingCooldown = cooldownEnd - System.currentTimeMillis();

                // Reduce the remaining cooldown by the percentage
                long reducedCooldown = (long) (remainingCooldown * (1.0f - abilityCooldownReductionPercentage / 100.0f));

                // Set the new cooldown end time
                long newCooldownEnd = System.currentTimeMillis() + reducedCooldown;
                // newCooldownEnd minus the current time comes back to roughly reducedCooldown. The
                // int cast applies to that difference before the division by 1000, so seconds are
                // truncated: both 7000 ms and 7999 ms become 7.
                ProjectJJK.cooldownManager.setAbilityCooldown(player, abilityId, (int) (newCooldownEnd - System.currentTimeMillis()) / 1000);
            }
        }
    }

    private void restoreCursedEnergy(class_3222 player) {
        int maxCursedEnergy = CursedEnergyData.getMaxEnergy((IEntityDataSaver) player);
        // The field is multiplied straight in as a fraction and the result is truncated: a max of
        // 400 with 0.25 refunds 100.
        int refundAmount = (int) (maxCursedEnergy * ceRestorationPercentage);
        int currentCursedEnergy = CursedEnergyData.getEnergy((IEntityDataSaver) player);
        // The sum is written without a cap in this method; any limit depends on setEnergy.
        CursedEnergyData.setEnergy((IEntityDataSaver)player, currentCursedEnergy + refundAmount);
    }

    /**
     * Public and static so any living entity can be the source. Every position and angle comes
     * from that entity's eyes, look vector, yaw and pitch, so the effects follow where it faces.
     */
    public static void blackFlashVFX(class_1309 entity, class_3218 world) {
        class_243 eyePos = entity.method_33571();
        class_243 rotationVector = entity.method_5720();

        blackFlashPunchVFX(entity, world);

        // trailPos sits one block behind the eyes and impactPos 2.2 blocks ahead.
        class_243 trailPos = eyePos.method_1019(rotationVector.method_1021(-1));
        class_243 impactPos = eyePos.method_1019(rotationVector.method_1021(2.2));

        BlackFlashImpactParticleEffect trailParticleEffect = new BlackFlashImpactParticleEffect(
                -entity.method_5791(), entity.method_36455() + 90.0f, 0.0f, 2.0f, true, 0.0f, 6, 0xFFFFFF, 0xFFFFFF, false, RotationalParticle.RenderType.FREE.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR), entity.method_5628(), SpecterClient.specterShaderProgram
        );

        BlackFlashLightningParticleEffect lightningParticleEffect = new BlackFlashLightningParticleEffect(
                -entity.method_5791(), entity.method_36455() -90.0f, 0.0f, 2.0f, true, 0.0f, 20, 0xFFFFFF, 0xFFFFFF, true, RotationalParticle.RenderType.FREE.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR), entity.method_5628(), SpecterClient.specterShaderProgram
        );

        class_243 lightningPos1 = eyePos.method_1019(rotationVector.method_1021(1));
        class_243 lightningPos2 = eyePos.method_1019(rotationVector.method_1021(1 * .25));

        double yawRad = Math.toRadians(entity.method_36454());
        double pitchRad = Math.toRadians(entity.method_36455());
        // The side offsets are rotated by negative pitch and then negative yaw, so the ±1.25 and
        // ±1 x-offsets stay left and right of the view instead of on fixed world axes.
        var lightningOffset1 = new class_243(-1.25, -.2, 0).method_1037((float) -pitchRad).method_1024((float) -yawRad);
        var lightningOffset2 = new class_243(1.25, .2, 0).method_1037((float) -pitchRad).method_1024((float) -yawRad);

        var lightningOffset3 = new class_243(-1, .2, 0).method_1037((float) -pitchRad).method_1024((float) -yawRad);
        var lightningOffset4 = new class_243(1, -.2, 0).method_1037((float) -pitchRad).method_1024((float) -yawRad);

        // The four side bolts form two mirrored pairs. One pair shifts yaw by −45 and +45; the
        // other shifts it by −60 and +60 and uses the backward behavior. The third angle has the
        // opposite sign within each pair, and the two pairs lower pitch by 15 and 25.
        BlackFlashLightningParticleEffect lightningParticleEffect1 = new BlackFlashLightningParticleEffect(
                -entity.method_5791() - 45, entity.method_36455() - 15, 90.0f, 2.f, true, 0.0f, 11, 0xFFFFFF, 0xFFFFFF, true, RotationalParticle.RenderType.FREE.ordinal(), 6, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR), entity.method_5628(), SpecterClient.specterShaderProgram
        );
        BlackFlashLightningParticleEffect lightningParticleEffect2 = new BlackFlashLightningParticleEffect(
                -entity.method_5791() +45, entity.method_36455() - 15, -90.0f, 2.f, true, 0.0f, 11, 0xFFFFFF, 0xFFFFFF, true, RotationalParticle.RenderType.FREE.ordinal(), 6, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR), entity.method_5628(), SpecterClient.specterShaderProgram
        );

        BlackFlashLightningParticleEffect lightningParticleEffect3 = new BlackFlashLightningParticleEffect(
                -entity.method_5791() - 60, entity.method_36455() - 25, 90.0f, 2.f, true, 0.0f, 11, 0xFFFFFF, 0xFFFFFF, true, RotationalParticle.RenderType.FREE.ordinal(), 10, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_BACKWARD_BEHAVIOR), entity.method_5628(), SpecterClient.specterShaderProgram
        );
        BlackFlashLightningParticleEffect lightningParticleEffect4 = new BlackFlashLightningParticleEffect(
                -entity.method_5791() +60, entity.method_36455()  - 25, -90.0f, 2.f, true, 0.0f, 11, 0xFFFFFF, 0xFFFFFF, true, RotationalParticle.RenderType.FREE.ordinal(), 10, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_BACKWARD_BEHAVIOR), entity.method_5628(), SpecterClient.specterShaderProgram
        );

        // The first pair spawns one block ahead of the eyes, pushed out to each side by its
        // rotated offset.
        world.method_14199(lightningParticleEffect1, lightningPos1.field_1352 + lightningOffset1.field_1352, lightningPos1.field_1351 + lightningOffset1.field_1351, lightningPos1.field_1350 + lightningOffset1.field_1350, 1, 0.0, 0.0, 0.0, 2);
        world.method_14199(lightningParticleEffect2, lightningPos1.field_1352 + lightningOffset2.field_1352, lightningPos1.field_1351 + lightningOffset2.field_1351, lightningPos1.field_1350 + lightningOffset2.field_1350, 1, 0.0, 0.0, 0.0, 2);

        // The second pair spawns only a quarter block ahead, using the narrower ±1 offsets.
        world.method_14199(lightningParticleEffect3, lightningPos2.field_1352 + lightningOffset3.field_1352, lightningPos2.field_1351 + lightningOffset3.field_1351, lightningPos2.field_1350 + lightningOffset3.field_1350, 1, 0.0, 0.0, 0.0, 2);
        world.method_14199(lightningParticleEffect4, lightningPos2.field_1352 + lightningOffset4.field_1352, lightningPos2.field_1351 + lightningOffset4.field_1351, lightningPos2.field_1350 + lightningOffset4.field_1350, 1, 0.0, 0.0, 0.0, 2);

        // The centered lightning and the trail both spawn behind the eyes at trailPos. These two
        // pass 0.5 as the last argument, where the side bolts pass 2.
        world.method_14199(lightningParticleEffect, trailPos.field_1352, trailPos.field_1351, trailPos.field_1350, 1, 0, 0, 0, .5);
        world.method_14199(trailParticleEffect, trailPos.field_1352, trailPos.field_1351, trailPos.field_1350, 1, 0.0, 0.0, 0.0, .5);

        // A single BF_SPARK is sent through the mod helper at impactPos.
        ParticleUtils.spawnParticleForAll(world, impactPos, new Vector3f(0, 0, 0), ModParticles.BF_SPARK, 1.0f, 1);

    }

    /**
     * Layers five impact effects along the look line, from nearest to farthest: spark at 0.25,
     * large at 1, small at 1.25, mini at 1.5 and strike at 2.25 blocks ahead of the eyes.
     */
    private static void blackFlashPunchVFX(class_1309 entity, class_3218 world) {
        class_243 eyePos = entity.method_33571();
        class_243 rotationVector = entity.method_5720();

        class_243 strikeVfxPos = eyePos.method_1019(rotationVector.method_1021(2.25));
        class_243 sparkVfxPos = eyePos.method_1019(rotationVector.method_1021(.25));
        class_243 largeVfxPos = eyePos.method_1019(rotationVector.method_1021(1));
        class_243 smallVfxPos = eyePos.method_1019(rotationVector.method_1021(1.25));
        class_243 miniVfxPos = eyePos.method_1019(rotationVector.method_1021(1.5));

        ImpactMiniParticleEffect impactMiniParticleEffect = new ImpactMiniParticleEffect(
                -entity.method_36454(), entity.method_36455(), 0.0f, 2.0f, true, 0.0f, 6, 0xE43B44, 0xE43B44, false, RotationalParticle.RenderType.FREE.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR), entity.method_5628(), SpecterClient.specterShaderProgram
        );

        ImpactSmallParticleEffect smallParticleEffect = new ImpactSmallParticleEffect(
                -entity.method_36454(), entity.method_36455(), 0.0f, 2.0f, true, 0.0f, 8, 0xA22633, 0xA22633, false, RotationalParticle.RenderType.FREE.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR), entity.method_5628(), SpecterClient.specterShaderProgram
        );

        ImpactLargeParticleEffect largeParticleEffect = new ImpactLargeParticleEffect(
                -entity.method_36454(), entity.method_36455(), 0.0f, 2.0f, true, 0.0f, 8, 0xFFFFFF, 0xFFFFFF, false, RotationalParticle.RenderType.FREE.ordinal(), 2, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_BACKWARD_BEHAVIOR), entity.method_5628(), SpecterClient.specterShaderProgram
        );

        // Unlike the other four, the spark uses 1.0 as its fourth argument and tilts pitch by −90;
        // the strike tilts it by +90.
        ImpactSparkSmallParticleEffect sparkParticleEffect = new ImpactSparkSmallParticleEffect(
                -entity.method_36454(), entity.method_36455() - 90, 0.0f, 1.0f, true, 0.0f, 8, 0xFFFFFF, 0xFFFFFF, false, RotationalParticle.RenderType.FREE.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_BACKWARD_BEHAVIOR), entity.method_5628(), SpecterClient.specterShaderProgram
        );

        ImpactStrikeSmallEffect strikeParticleEffect = new ImpactStrikeSmallEffect(
                -entity.method_36454(), entity.method_36455() + 90, 0.0f, 2.0f, true, 0.0f, 6, 0xE43B44, 0xE43B44, false, RotationalParticle.RenderType.FREE.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(ParticleBehaviorRegistry.IMPACT_FORWARD_BEHAVIOR), entity.method_5628(), SpecterClient.specterShaderProgram
        );


        world.method_14199(impactMiniParticleEffect, miniVfxPos.field_1352, miniVfxPos.field_1351, miniVfxPos.field_1350,1, 0, 0, 0, 1);
        world.method_14199(strikeParticleEffect, strikeVfxPos.field_1352, strikeVfxPos.field_1351, strikeVfxPos.field_1350, 1, 0, 0, 0, 1);
        world.method_14199(sparkParticleEffect, sparkVfxPos.field_1352, sparkVfxPos.field_1351, sparkVfxPos.field_1350,1, 0, 0, 0, 1);
        world.method_14199(smallParticleEffect, smallVfxPos.field_1352, smallVfxPos.field_1351, smallVfxPos.field_1350, 1, 0, 0, 0, 1);
        world.method_14199(largeParticleEffect, largeVfxPos.field_1352, largeVfxPos.field_1351, largeVfxPos.field_1350, 1, 0.0, 0.0, 0.0, 1);

        // Both vanilla particle types are added at smallVfxPos, 1.25 blocks ahead, with last
        // arguments of 20 and 1.
        ParticleUtils.spawnParticleForAll(world, smallVfxPos, new Vector3f(0, 0, 0), class_2398.field_11204, 1.0f, 20);
        ParticleUtils.spawnParticleForAll(world, smallVfxPos, new Vector3f(0, 0, 0), class_2398.field_17909, .5f, 1);
    }
}
