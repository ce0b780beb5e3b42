/*
 * Runs a delayed, single-target strike as a brain behaviour. method_18919 looks up the entity's
 * brain target and accepts it only when it is within castRange; start then stores the direction
 * toward it. After the superclass delay, doDelayedAction casts a ray along that stored direction.
 * When the ray meets a class_1309, a SNAP sound plays at the caster and a ScheduledTask calls
 * enlarge 1000 ms later, which stuns and damages that entity and spawns sounds, particles and VFX
 * entities around it. target and direction carry state between these calls, so start relies on
 * method_18919 having set target, and the ray relies on start having set direction.
 */
package net.zaldadex.entity.movesets.cursed_techniques.straw_doll;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX2;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.VectorUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.BloodParticleEffect;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.joml.Vector3f;

public class HairpinEnlargementMoveset<E extends class_1309> extends ModifiedDelayedBehaviour<E> implements DelayedBehaviourAccessor {
    /**
     * One memory/status pair that must hold before the behaviour may start; the same static list
     * is returned by getMemoryRequirements for every instance.
     */
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456));

    /**
     * Overwritten on every method_18919 check and read later by start, so it holds whichever
     * target passed the most recent check.
     */
    private class_1309 target = null;
    /**
     * Captured once in start, so the delayed ray aims where the target was when the behaviour
     * began, not where it is after the delay.
     */
    private class_243 direction = null;

    /**
     * Base damage read from the registry at construction; requireNonNull throws if
     * "hairpin_enlargement" is not registered, and the constructor then replaces the value with a
     * scaled one.
     */
    private float damage = Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("hairpin_enlargement")).getDamage();
    /**
     * Used both as the start distance limit and as the ray length, so a target accepted at up to
     * 10.0 is still within the ray's reach from the same spot.
     */
    private final double castRange = 10.0;

    /**
     * The entity is used only to scale damage and is not stored, so each instance's damage is
     * fixed for the entity it was built with.
     */
    public HairpinEnlargementMoveset(int delayTicks,class_1309 entity){
        super(delayTicks);
        damage = JJKEntity.getScaledDamage(damage,entity);
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    /**
     * Fails at once with no target; otherwise both tests must pass, and the first short-circuits,
     * e.g. a target 12 away fails without the follow-range check, while one 8 away also needs the
     * getDirectionTarget vector to be shorter than the follow range.
     */
    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        this.target = BrainUtils.getTargetOfEntity(entity);
        if (this.target == null) {
            return false;
        }
        double distance = entity.method_19538().method_1022(target.method_19538());
        return distance <= castRange && EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected void start(E entity) {
        // Depends on target from method_18919; if that check has not run and set a target, the
        // direction is computed against a null target.
        this.direction = EntityUtils.getDirectionTarget(entity,target);
    }

    @Override
    protected void doDelayedAction(E entity) {
        super.doDelayedAction(entity);
        // Everything after this runs only when field_9236 is false, which is also what makes the
        // class_3218 cast below valid.
        if(entity.method_37908().field_9236){
            return;
        }
        class_3218 world = (class_3218) entity.method_37908();

        class_243 startPos = entity.method_33571();
        class_243 dir = this.direction;
        // The ray starts at the caster's method_33571 position and uses the stored direction
        // rather than the target's current position; 0.2 is passed as the last argument.
        RaycastUtils.HitResult result = RaycastUtils.performRaycast(entity, world, startPos, dir, castRange, 0.2);

        // Block hits and misses end here with no sound and no effect; only a living entity on the
        // ray is affected, and it may differ from the stored target.
        if(result.getType() == RaycastUtils.HitType.ENTITY && result.getEntity() instanceof class_1309 livingEntity){
            playSound(entity,entity.method_24515(),world);

            // livingEntity is captured by the task, so the delayed enlarge hits the entity the ray
            // found one second earlier.
            new ScheduledTask(){
                @Override
                public void run(){
                    enlarge(entity,livingEntity,world);
                }
            }.runTaskLater(1000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The parameter target shadows the field. Players are stunned through PlayerManager for 2,
     * while other entities get STUN for 50 ticks at amplifier 1; damage is then dealt with the
     * caster attached to the damage source.
     */
    private void enlarge(class_1309 caster,class_1309 target, class_3218 world){
        if(target instanceof class_3222 player){
            PlayerManager.stunPlayer(player,2);
        } else {
            target.method_6092(new class_1293(ModEffects.STUN,50,1));
        }

        target.method_5643(ModDamageTypes.of(world,ModDamageTypes.HAIRPIN_ENLARGEMENT,caster),damage);

        class_2338 pos = class_2338.method_49638(target.method_19538());
        caster.method_37908().method_8396(null, pos, class_3417.field_14896.comp_349(), caster.method_5634(), 0.25f, 2.0f);
        // Same block position as pos, recomputed from the target's current position.
        caster.method_37908().method_8396(null, class_2338.method_49638(target.method_19538()), ModSounds.BLACK_FLASH_IMPACT, caster.method_5634(), 2.0f, 2.0f);
        caster.method_37908().method_8396(null, class_2338.method_49638(target.method_19538()), ModSounds.GOO_FOLEY, caster.method_5634(), 0.25f, 1.5f);
        BloodParticleEffect bloodBlossom = new BloodParticleEffect(10,new class_243(0,0,0),target.method_33571(),world);
        ParticleUtils.spawnFlashEffect(world,target.method_19538().method_1031(0,1,0),new Vector3f(44f / 255f, 232f/255f, 245f/255f),3);
        FlashStrike64VFX flashStrike64VFX = new FlashStrike64VFX(ModEntities.FLASH_STRIKE64_VFX,target.method_37908(),new class_243(6.5,0.5,6.5),0x00EBFB);
        // A one-block offset rotated by the negated caster value method_5791 is added to the
        // target, and the strike is raised 2 above that point.
        class_243 offset = new class_243(1,0,0);
        class_243 rotatedOffset = VectorUtils.rotateVector(offset,-caster.method_5791(),0);
        class_243 targetPos = target.method_19538().method_1019(rotatedOffset);
        flashStrike64VFX.method_23327(targetPos.method_10216(),targetPos.method_10214()+2,targetPos.method_10215());
        flashStrike64VFX.setRot(caster.method_5791(), -90f);
        target.method_37908().method_8649(flashStrike64VFX);
        // The second strike sits centred one block above the target without an offset and uses
        // pitch 90, against -90 for the first.
        FlashStrike64VFX2 flashStrike64VFX2 = new FlashStrike64VFX2(ModEntities.FLASH_STRIKE64_VFX2, target.method_37908(), new class_243(5.0, 0.5, 5),0x00EBFB);
        flashStrike64VFX2.method_23327(target.method_23317(), target.method_23318() + 1, target.method_23321());
        flashStrike64VFX2.setRot(caster.method_5791(), 90f);
        target.method_37908().method_8649(flashStrike64VFX2);

        // The two sparks use offsets of 1 and 0.5 upward with yaw at method_36454 plus or minus 90
        // and pitches 45 and 135, so they face opposite ways.
        SparkVFX sparkVFX = new SparkVFX(ModEntities.SPARK_VFX,target.method_37908(),new class_243(2,2,2),0x181425);
        offset = new class_243(0,1,0);
        rotatedOffset = VectorUtils.rotateVector(offset,-caster.method_5791(),0);
        targetPos = target.method_19538().method_1019(rotatedOffset);
        sparkVFX.method_23327(targetPos.method_10216(),targetPos.method_10214(),targetPos.method_10215());
        sparkVFX.setRot(caster.method_36454()+90f,45f);
        target.method_37908().method_8649(sparkVFX);
        SparkVFX sparkVFX2 = new SparkVFX(ModEntities.SPARK_VFX,target.method_37908(),new class_243(2,2,2),0x181425);
        offset = new class_243(0,0.5,0);
        rotatedOffset = VectorUtils.rotateVector(offset,-caster.method_5791(),0);
        targetPos = target.method_19538().method_1019(rotatedOffset);
        sparkVFX2.method_23327(targetPos.method_10216(),targetPos.method_10214(),targetPos.method_10215());
        sparkVFX2.setRot(caster.method_36454()-90f,135f);
        target.method_37908().method_8649(sparkVFX2);
        ParticleUtils.spawnParticleForAll(world,target.method_19538().method_1031(0,1,0),new Vector3f(0,0,0), ModParticles.CE_SPARK,0.0f,1);
        ParticleUtils.spawnParticleForAll(world,target.method_19538().method_1031(0,1,0),new Vector3f(0,1,0), class_2398.field_38002,0.0f,1);
    }

    /**
     * Uses its parameters rather than fields, so any entity and position can be passed.
     */
    public void playSound(class_1309 player, class_2338 location,class_3218 world){
        world.method_8396(null,location, ModSounds.SNAP, player.method_5634(),2.0f,1.0f);
    }

    /**
     * Exposes the superclass delayTime through DelayedBehaviourAccessor.
     */
    @Override
    public int getDelayTime() {
        return delayTime;
    }
}
