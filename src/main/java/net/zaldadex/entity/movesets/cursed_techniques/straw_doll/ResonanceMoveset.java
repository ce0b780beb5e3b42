/*
 * Runs a brain behaviour in which a mob within 3 units of its target triggers resonance on a
 * nearby body part. After the delay, doDelayedAction searches around the caster for the first
 * BodyPartEntity and hands it to resonance. resonance spawns a doll there and chains
 * ScheduledTasks: a flash at 50 ms, a flash strike with sounds at 750 ms, then at 800 ms sparks
 * and a flash, removal of the body part, and damage plus SUPPRESSED on its owner. The doll is
 * removed one second after that. The target field links method_18919 to the later calls.
 */
package net.zaldadex.entity.movesets.cursed_techniques.straw_doll;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.other.BodyPartEntity;
import net.zaldadex.entity.custom.other.DollEntity;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX2;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.ability.technique.innate.straw_doll_technique.Resonance;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.BloodParticleEffect;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class ResonanceMoveset<E extends class_1309>
        extends ModifiedDelayedBehaviour<E> implements DelayedBehaviourAccessor {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS
            = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );

    // Nullable things;
    private class_1309 target = null;
    private class_243 direction = null;
    /**
     * requireNonNull makes construction fail if no "resonance" ability is registered.
     */
    private float damage = Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("resonance")).getDamage();
    /**
     * Much shorter than the nail range: the target must be 3 or fewer units away for method_18919
     * to pass.
     */
    private final double castRange = 3D;
    private final @NotNull Resonance resonance;

    public ResonanceMoveset(int delayTicks, class_1309 entity)
    {
        super(delayTicks);
        this.damage= JJKEntity.getScaledDamage(damage, entity);
        // Casts the same registry entry, so construction throws ClassCastException if it is not a
        // Resonance; getSuppressedDuration on it sets the effect length later.
        this.resonance = (Resonance) AbilityRegistry.getAbilityByIdentifier("resonance");
    }

    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        target = BrainUtils.getTargetOfEntity(entity);
        if (target == null) return false;

        // Check if target is within the cast range
        double distance = entity.method_19538().method_1022(target.method_19538());
        return distance <= castRange && EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected void start(E entity) {
        direction = EntityUtils.getDirectionTarget(entity,target);
    }

    @Override
    protected void doDelayedAction(E entity) {
        super.doDelayedAction(entity);
        if (entity.method_37908().field_9236) return;

        class_3218 world = (class_3218) entity.method_37908();
        // Collects class_1309 entities in the caster's box grown by 7.5, leaving out the caster
        // itself.
        List<class_1309> entities = world.method_8390(class_1309.class, entity.method_5829().method_1014(7.5), e -> e != entity);

        boolean bodypartExists = false;
        BodyPartEntity bodyPart = null;
        for (class_1309 le : entities) {
            // Casting to Object first lets instanceof compile across unrelated class types; the
            // first match in list order wins.
            if ((Object) le instanceof BodyPartEntity) {
                bodypartExists = true;
                bodyPart = (BodyPartEntity) (Object) le;
                break;
            }
        }


        // Without a body part in range nothing happens, though the behaviour still spends its
        // delay.
        if (bodypartExists) resonance(entity, world, bodyPart);


    }

    public void resonance(class_1309 le, class_3218 world, BodyPartEntity bodyPart) {
        le.method_37908().method_8396(null, bodyPart.method_24515(), class_3417.field_14706, le.method_5634(), 0.5f, 1.0f);

        // The doll takes the body part's position and faces le's method_5791 value plus 180.
        DollEntity doll = new DollEntity(ModEntities.DOLL_ENTITY,world);
        doll.method_23327(bodyPart.method_23317(), bodyPart.method_23318(), bodyPart.method_23321());
        doll.setYawRot(le.method_5791() + 180);
        world.method_8649(doll);

        doll.triggerSpawnAnimation();

        // Timeline from this call: flash at 50 ms, strike and sounds at 750 ms, impact at 800 ms,
        // doll removed at 1800 ms.
        new ScheduledTask() {
            @Override
            public void run() {
                // this is he visual.
                // 16777215 = White
                Flash32VFX flash = new Flash32VFX(ModEntities.FLASH32_VFX, world, new class_243(1f,1f,1f), 0xFFFFFF);
                flash.method_23327(bodyPart.method_23317(), bodyPart.method_23318(), bodyPart.method_23321());
                world.method_8649(flash);
            }
        }.runTaskLater(50, TimeUnit.MILLISECONDS);

        new ScheduledTask() {
            @Override
            public void run() {
                // this is he visual.
                FlashStrike64VFX2 flashStrike = new FlashStrike64VFX2(ModEntities.FLASH_STRIKE64_VFX2, world, new class_243(4f,4f,4f), 0xEBFB);
                // Placed two units above the body part, turned by the caster's yaw plus 180 and
                // 90.
                flashStrike.method_23327(bodyPart.method_23317(), bodyPart.method_23318() + 2, bodyPart.method_23321());
                flashStrike.setRot(le.method_36454() + 180, 90);
                world.method_8649(flashStrike);

                playSound(le, bodyPart.method_24515(), world);

                new ScheduledTask() {
                    @Override
                    public void run() {
                        ParticleUtils.spawnParticleForAll(world, bodyPart.method_19538().method_1031(0,0.25,0), new Vector3f(0,0,0), ModParticles.CE_SPARK, 0f, 1);

                        SparkVFX spark = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(2f,2f,2f), 0x181425);
                        spark.method_23327(bodyPart.method_23317(), bodyPart.method_23318(), bodyPart.method_23321());
                        world.method_8649(spark);

                        Flash32VFX flash = new Flash32VFX(ModEntities.FLASH32_VFX, world, new class_243(3f,3f,3f), 0xFFFFFF);
                        flash.method_23327(bodyPart.method_23317(), bodyPart.method_23318(), bodyPart.method_23321());
                        world.method_8649(flash);

                        doll.triggerImpactAnimation();
                        // The body part is removed before the owner lookup, and its owner value is
                        // still read from this object afterwards.
                        bodyPart.method_5768();


                        // An empty owner returns here, before the doll-removal task below is
                        // scheduled.
                        if (bodyPart.getOwner().isEmpty()) return;
                        // Searches 30 units around the body part while skipping the caster, so a
                        // caster who owns the part takes no damage.
                        for (class_1309 entity : world.method_8390(class_1309.class, bodyPart.method_5829().method_1014(30), e -> e != le)) {
                            if (entity.method_5667().equals(bodyPart.getOwner().get())) {
                                class_1309 owner = entity;
                                new BloodParticleEffect(10, new class_243(0,0,0), owner.method_33571(), world);
                                // The damage is NAIL_DAMAGE sourced from le, and the amount is the
                                // constructor's scaled value.
                                owner.method_5643(ModDamageTypes.of(world, ModDamageTypes.NAIL_DAMAGE, le), damage);
                                owner.method_6092(new class_1293(ModEffects.SUPPRESSED, resonance.getSuppressedDuration(), 1, true, true, true));
                            }
                        }

                        // Removes doll from world 1 second from now.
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



    }

    /**
     * Plays three layered sounds at pos, using the caster's method_5634 value as the category.
     */
    public void playSound(class_1309 player, class_2338 pos, class_3218 world) {
        world.method_8396(null, pos, class_3417.field_14896.comp_349(), player.method_5634(), 0.25f, 2.0f);
        // Black flash sound.
        world.method_8396(null, pos, ModSounds.BLACK_FLASH_IMPACT, player.method_5634(), 2.0f, 2.0f);
        // Slurpy foley.
        world.method_8396(null, pos, ModSounds.GOO_FOLEY, player.method_5634(), 0.25f, 1.5f);
    }

    /**
     * Returns the superclass's delayTime through the DelayedBehaviourAccessor interface.
     */
    @Override
    public int getDelayTime() {
        return delayTime;
    }
}
