/*
 * Turns a body part found just ahead of the caster into a strike on the entity it came from.
 * resonance hit-scans 3 blocks along the look direction and acts only on the first BodyPartEntity
 * among the results, spawning a doll there at once. A chain of scheduled tasks then plays flashes
 * and shaders. At about 800 ms it removes the body part and damages and suppresses the owning
 * entity, if that entity is within 30 blocks. The doll is removed a second later. With no body
 * part in the scan, nothing is spawned and the result is false.
 */
package net.zaldadex.game.system.ability.technique.innate.straw_doll_technique;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.other.BodyPartEntity;
import net.zaldadex.entity.custom.other.DollEntity;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX2;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.BloodParticleEffect;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SimpleText;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3545;
import net.minecraft.class_5250;

import org.joml.Vector3f;

public class Resonance extends Ability {
    /**
     * Reach of the body-part scan, in blocks.
     */
    public static final double distance = 3.0;
    /**
     * How far the body part's bounding box is grown when searching for its owner.
     */
    public static final double resonanceRadius = 30.0;
    private final int suppressedDuration;

    public Resonance(String id, float damage, float cooldown, float cost, int suppressedDurationSeconds, AbilityType type, class_2960 imageID) {
        super(id, imageID, damage, cooldown, cost, type);
        // Stored in ticks: 5 seconds becomes 100.
        this.suppressedDuration = suppressedDurationSeconds * 20;
    }

    @Override
    protected class_5250 getTranslationDescription() {
        String mainTranslationKey = "projectjjk.ability." + getID();
        // Divides back to seconds for the description, so 100 shows as 5. The division is exact
        // because the value was built as a multiple of 20.
        return SimpleText.parseTranslatableWithColors(mainTranslationKey + ".description", suppressedDuration / 20);
    }

    @Override
    public void addHoldFunctions() {
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::resonance));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> resonance(class_3222 player) {
        class_243 startPos = player.method_33571();
        class_243 dir = player.method_5720();
        // 0.2 is passed to performHitScan together with the 3-block reach.
        List<RaycastUtils.HitResult> results = RaycastUtils.performHitScan(player, player.method_51469(), startPos, dir, distance, 0.2D);

        for (RaycastUtils.HitResult result : results) {
            // Only entity hits that are body parts count. The return inside this branch means at
            // most one body part is used per cast.
            if (result.getType() == RaycastUtils.HitType.ENTITY && result.getEntity() instanceof BodyPartEntity bodyPart) {
                player.method_37908().method_8396(null, bodyPart.method_24515(), class_3417.field_14706, player.method_5634(), 0.5f, 1f);
                DollEntity doll = new DollEntity(ModEntities.DOLL_ENTITY, player.method_51469());
                doll.method_23327(bodyPart.method_23317(), bodyPart.method_23318(), bodyPart.method_23321());
                // The doll takes the caster's head yaw turned by 180.
                doll.setYawRot(player.method_5791() + 180);
                player.method_51469().method_8649(doll);
                doll.triggerSpawnAnimation();
                
                
                // Timeline from the cast: small flash at 50 ms, strike and sound at 750 ms, impact
                // at 800 ms, doll removal at 1800 ms.
                new ScheduledTask() {
                    @Override
                    public void run() {

                        Flash32VFX flash = new Flash32VFX(ModEntities.FLASH32_VFX, player.method_51469(), new class_243(1, 1, 1), 0xFFFFFF);
                        flash.method_23327(bodyPart.method_23317(), bodyPart.method_23318(), bodyPart.method_23321());
                        player.method_51469().method_8649(flash);
                    }
                }.runTaskLater(50, TimeUnit.MILLISECONDS);
                

                new ScheduledTask() {
                    @Override
                    public void run() {
                        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.BLACK_AND_WHITE, 4);
                        FlashStrike64VFX2 flashStrike = new FlashStrike64VFX2(ModEntities.FLASH_STRIKE64_VFX2, player.method_51469(), new class_243(4D, 4D, 4D), 0xEBFB);
                        // The strike effect is placed 2 blocks above the body part, pitched at 90,
                        // with the caster's yaw turned by 180.
                        flashStrike.method_23327(bodyPart.method_23317(), bodyPart.method_23318() + 2, bodyPart.method_23321());
                        flashStrike.setRot(player.method_36454() + 180, 90);
                        player.method_51469().method_8649(flashStrike);
                        playSound(player, bodyPart.method_24515(), player.method_51469());

                        new ScheduledTask() {
                            @Override
                            public void run() {
                                SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);
                                ParticleUtils.spawnParticleForAll(player.method_51469(), bodyPart.method_19538().method_1031(0, .25, 0), new Vector3f(0, 0, 0), ModParticles.CE_SPARK, 0.0f, 1);
                                SparkVFX spark = new SparkVFX(ModEntities.SPARK_VFX, player.method_51469(), new class_243(2F, 2F, 2F), 0x181425);
                                spark.method_23327(bodyPart.method_23317(), bodyPart.method_23318(), bodyPart.method_23321());
                                player.method_51469().method_8649(spark);


                                Flash32VFX flash = new Flash32VFX(ModEntities.FLASH32_VFX, player.method_51469(), new class_243(3, 3, 3), 0xFFFFFF);
                                flash.method_23327(bodyPart.method_23317(), bodyPart.method_23318(), bodyPart.method_23321());
                                player.method_51469().method_8649(flash);
                                doll.triggerImpactAnimation();

                                // The body part is removed before the owner search, but the search
                                // box is still taken from it.
                                bodyPart.method_5768();

                                // The owner is matched by UUID among living entities near the body
                                // part. If the caster owns the part, the filter that skips the
                                // caster means no one is hit. An owner outside the grown box is
                                // also missed.
                                if (bodyPart.getOwner().isPresent()) {
                                    for (class_1309 entity : player.method_51469().method_8390(class_1309.class, bodyPart.method_5829().method_1014(Resonance.resonanceRadius), (e) -> e != player)) {
                                        if (entity.method_5667().equals(bodyPart.getOwner().get())) {
                                            class_1309 owner = entity;
                                            new BloodParticleEffect(10, new class_243(0, 0, 0), owner.method_33571(), player.method_51469());
                                            // The damage source names the caster and uses the
                                            // ability's HP damage. SUPPRESSED lasts
                                            // suppressedDuration ticks at amplifier 1, with all
                                            // three flags true.
                                            owner.method_5643(ModDamageTypes.of(player.method_51469(), ModDamageTypes.NAIL_DAMAGE, player), Resonance.this.getHPDamage(player));
                                            owner.method_6092(new class_1293(ModEffects.SUPPRESSED, suppressedDuration, 1, true, true, true));
                                        }
                                    }
                                }
                                // Doll removal is scheduled from inside the impact task, so it
                                // runs 1 s after the impact whether or not an owner was found.
                                new ScheduledTask() {
                                    @Override
                                    public void run() {
                                        doll.method_5768();
                                    }
                                }.runTaskLater(1000, TimeUnit.MILLISECONDS);
                            }
                        }.runTaskLater(50, TimeUnit.MILLISECONDS);
                    }
                }.runTaskLater(750, TimeUnit.MILLISECONDS);
                return new class_3545<>(true, 0L);
            }
        }
        // Reached when no result is a body part, including an empty scan.
        return new class_3545<>(false, 0L);
    }

    @Override
    public void playSound(class_1309 entity, class_2338 pos, class_3218 world) {
        entity.method_37908().method_8396(null, pos, (class_3414) class_3417.field_14896.comp_349(), entity.method_5634(), 0.25f, 2.0f);
        entity.method_37908().method_8396(null, pos, ModSounds.BLACK_FLASH_IMPACT, entity.method_5634(), 2f, 2f);
        entity.method_37908().method_8396(null, pos, ModSounds.GOO_FOLEY, entity.method_5634(), 0.25f, 1.5f);
    }

    /**
     * Returns ticks, not the seconds passed to the constructor.
     */
    public int getSuppressedDuration() {
        return suppressedDuration;
    }
}
