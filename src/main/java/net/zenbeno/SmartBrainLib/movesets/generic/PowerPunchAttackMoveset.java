/*
 * Resolves a wind-up punch on top of ModifiedDelayedBehaviour. start swings, stores the aim vector
 * and applies a class_1293 effect, and doDelayedAction later handles the hit. The hit is a raycast
 * of length 6 and radius 1 from method_33571 along the stored aim. An entity that is hit takes
 * damage and gets pushed, and any hit position gets a block-only explosion. Flash effects and
 * sounds follow. Each resolution rolls a 15 in 100 black flash, which triples the damage, switches
 * the damage type and adds lightning, spark and sound effects.
 */
package net.zenbeno.SmartBrainLib.movesets.generic;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Random;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.vfx.bf_lightning_effect.BFLightningVFX;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.VectorUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.explosion.BlockOnlyExplosion;
import net.zaldadex.util.particle.ParticleUtils;
import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.joml.Vector3f;

public class PowerPunchAttackMoveset<E extends class_1309> extends ModifiedDelayedBehaviour<E> implements DelayedBehaviourAccessor {
    private static final List<Pair<class_4140<?>,class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(Pair.of(class_4140.field_22355,class_4141.field_18456));
    protected List<Pair<class_4140<?>,class_4141>> getMemoryRequirements(){
        return MEMORY_REQUIREMENTS;
    }

    /**
     * This is assigned in method_18919 and read by start, so start relies on the check having run
     * first.
     */
    private class_1309 target = null;

    /**
     * Start is allowed within 5, but the raycast reaches 6, which leaves some slack if the target
     * backs away during the wind-up.
     */
    private double castRange = 5;
    /**
     * The constructor replaces the base value 1.5 with JJKEntity.getBalancedDamage once, so each
     * instance keeps the balanced value it was built with.
     */
    private float damage = 1.5f;

    private class_243 rotationVector;

    /**
     * The roll is nextInt(100) < 15, so draws 0 to 14 trigger it, a 15% chance. With a balanced
     * damage of 1.5, a black flash deals 4.5.
     */
    private final int BLACK_FLASH_CHANCE = 15;
    private final int BLACK_FLASH_DAMAGE_MULTIPLIER = 3;

    /**
     * The entity is used only to balance damage, and delayTicks goes to the superclass.
     */
    public PowerPunchAttackMoveset(int delayTicks, class_1309 entity) {
        super(delayTicks);
        this.damage = JJKEntity.getBalancedDamage(damage, entity);
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        this.target = BrainUtils.getTargetOfEntity(entity);
        if(this.target == null) {
            return false;
        }

        double distance = entity.method_19538().method_1022(this.target.method_19538());

        return distance <= this.castRange && EntityUtils.getDirectionTarget(entity, this.target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected void start(E entity) {
        entity.method_23667(class_1268.field_5808, true);
        // The aim is fixed here, at the start of the wind-up, so the punch goes where the target
        // was then, not where it is at impact.
        this.rotationVector = EntityUtils.getDirectionTarget(entity, this.target);
        // The effect's duration argument is this.delayTime, the same value getDelayTime reports.
        entity.method_6092(new class_1293(class_1294.field_5909, this.delayTime, 10, false, false));
    }

    @Override
    protected void doDelayedAction(E entity) {
        // The roll uses a new Random and happens before the field_9236 check, so a value is drawn
        // even when nothing else runs.
        boolean isBlackFlash = new Random().nextInt(100) < BLACK_FLASH_CHANCE;

        if(!entity.method_37908().field_9236) {
            class_3218 world = (class_3218)entity.method_37908();

            double rayCastRange = 6;
            double radius = 1;

            RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(entity, world, entity.method_33571(), this.rotationVector, rayCastRange, radius);

            // Only an ENTITY hit deals damage. The push uses the attacker's method_5720 vector,
            // not the stored aim.
            if(hitResult.getType() == RaycastUtils.HitType.ENTITY) {
                class_1297 e = hitResult.getEntity();
                if(isBlackFlash) {
                    e.method_5643(ModDamageTypes.of(e.method_37908(), ModDamageTypes.BLACK_FLASH, entity), damage * BLACK_FLASH_DAMAGE_MULTIPLIER);
                } else {
                    e.method_5643(ModDamageTypes.of(e.method_37908(), ModDamageTypes.POWER_PUNCH, entity), damage);
                }

                e.method_18799(entity.method_5720());
                e.field_6037 = true;
            }

            // The explosion depends only on a non-null getPos, so it fires whether or not an
            // entity was hit.
            if(hitResult.getPos() != null) {
                class_243 impact_pos = hitResult.getPos().method_46558();

                BlockOnlyExplosion explosion = new BlockOnlyExplosion(world, entity, impact_pos.method_10216(), impact_pos.method_10214(), impact_pos.method_10215(), 2f);
                explosion.explode(1, 2f);
            }

            // The normal flashes play every time; black flash effects are added on top of them.
            vfx(entity, this.rotationVector);

            if(isBlackFlash) {
                blackflash_vfx(entity, this.rotationVector);
                world.method_8396(null, entity.method_24515(), ModSounds.BLACK_FLASH_IMPACT, entity.method_5634(), 2, 1);
            }

            playSound(entity, entity.method_24515());
        }
    }

    /**
     * This is called only from inside the field_9236 check in doDelayedAction, since it casts the
     * world straight to class_3218.
     */
    public void playSound(class_1309 entity, class_2338 pos) {
        class_3218 world = (class_3218) entity.method_37908();
        world.method_8396(null, pos, class_3417.field_15016, entity.method_5634(), 0.5f, 2.0f);
        world.method_8396(null, pos, class_3417.field_14706, entity.method_5634(), 0.5f, 1.0f);
        world.method_8396(null, pos, class_3417.field_14999, entity.method_5634(), 1.0f, 1.0f);
    }

    private void blackflash_vfx(class_1309 entity, class_243 rotationVector) {
        class_3218 world = (class_3218)entity.method_37908();

        class_243 eyePos = entity.method_33571();

        Random random = new Random();
        // left picks the side for the second spark, and the same sign choice drives both its 80
        // offset in rotateVector and its 25 rotation offset.
        boolean left = random.nextBoolean();

        class_243 impact_pos = eyePos.method_1019(entity.method_5720().method_1021(2.2));

        // The spark positions follow the stored aim vector, but impact_pos and large_vfx_pos
        // follow method_5720, so they drift apart if the entity has turned since start.
        class_243 spark_pos1 = eyePos.method_1019(VectorUtils.rotateVector(rotationVector.method_1021(2), 0, 0));
        class_243 spark_pos2 = eyePos.method_1019(VectorUtils.rotateVector(rotationVector.method_1021(2), 80*(left ? 1 : -1), 0));

        class_243 large_vfx_pos = eyePos.method_1019(entity.method_5720().method_1021(1));

        BFLightningVFX spark1 = new BFLightningVFX(ModEntities.BF_LIGHTNING_VFX, world, new class_243(4,4, 4), 0xFFFFFF);
        spark1.method_23327(spark_pos1.method_10216(), spark_pos1.method_10214(), spark_pos1.method_10215());
        // Every effect entity in both vfx methods gets the same +180 and -90 offsets from the
        // attacker's rotation.
        spark1.setRot(entity.method_36454() + 180, entity.method_36455() - 90);
        world.method_8649(spark1);

        BFLightningVFX spark2 = new BFLightningVFX(ModEntities.BF_LIGHTNING_VFX, world, new class_243(4,4, 4), 0xFFFFFF);
        spark2.method_23327(spark_pos2.method_10216(), spark_pos2.method_10214(), spark_pos2.method_10215());
        spark2.setRot(entity.method_36454() + 180 + (left ? -25 : 25), entity.method_36455() - 90);
        world.method_8649(spark2);

        SparkVFX spark_vfx = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(1.5,1.5, 1.5), 0x840E0E, 4, 1);
        spark_vfx.method_23327(large_vfx_pos.method_10216(), large_vfx_pos.method_10214(), large_vfx_pos.method_10215());
        spark_vfx.setRot(entity.method_36454() + 180, entity.method_36455() - 90);
        world.method_8649(spark_vfx);

        ParticleUtils.spawnParticleForAll(world, impact_pos, new Vector3f(0f, 0f, 0f), class_2398.field_11251, 0.5f, 10);
        ParticleUtils.spawnParticleForAll(world, impact_pos, new Vector3f(0f, 0f, 0f), ModParticles.BF_SPARK, 0.5f, 1);
    }

    private void vfx(class_1309 entity, class_243 rotationVector) {
        class_3218 world = (class_3218)entity.method_37908();

        class_243 eyePos = entity.method_33571();

        class_243 large_vfx_pos = eyePos.method_1019(entity.method_5720().method_1021(1));
        // The small flash sits 2 along method_5720, farther out than the large one at 1.
        class_243 small_vfx_pos = eyePos.method_1019(entity.method_5720().method_1021(2));

        Flash32VFX small_vfx = new Flash32VFX(ModEntities.FLASH32_VFX, world, new class_243(1.5,1.5, 1.5), 0xFFFFFF);
        small_vfx.method_23327(small_vfx_pos.method_10216(), small_vfx_pos.method_10214(), small_vfx_pos.method_10215());
        small_vfx.setRot(entity.method_36454() + 180, entity.method_36455() - 90);
        world.method_8649(small_vfx);

        Flash32VFX large_vfx = new Flash32VFX(ModEntities.FLASH32_VFX, world, new class_243(3,3, 3), 0xFFFFFF);
        large_vfx.method_23327(large_vfx_pos.method_10216(), large_vfx_pos.method_10214(), large_vfx_pos.method_10215());
        large_vfx.setRot(entity.method_36454() + 180, entity.method_36455() - 90);
        world.method_8649(large_vfx);

        ParticleUtils.spawnParticleForAll(world, small_vfx_pos, new Vector3f(0f, 0f, 0f), class_2398.field_11204, 1f, 20);
        ParticleUtils.spawnParticleForAll(world, small_vfx_pos, new Vector3f(0f, 0f, 0f), class_2398.field_17909, 0.5f, 1);
    }

    /**
     * This exposes the superclass delayTime to callers through DelayedBehaviourAccessor.
     */
    @Override
    public int getDelayTime() {
        return this.delayTime;
    }
}
