/*
 * Runs a delayed blood-projectile attack for a mob's brain. method_18919 picks up the brain's
 * target and only allows a start within 5 blocks. start aims at the target and triggers the
 * caster's animation, and after the delay doDelayedAction spawns one CrimsonBindingBloodEntity in
 * front of the caster's eyes, launches it toward the target and plays a sound. The target and
 * direction fields carry state between these three calls, so the calls rely on running in that
 * order.
 */
package net.zaldadex.entity.movesets.cursed_techniques.blood_manipulation;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.npcs.NPCEntity;
import net.zaldadex.entity.custom.projectile.CrimsonBindingBloodEntity;
import net.zaldadex.util.EntityUtils;
import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.util.BrainUtils;

public class CrimsonBindingMoveset<E extends class_1309> extends ModifiedDelayedBehaviour<E> implements DelayedBehaviourAccessor {
    /**
     * A single memory requirement, handed to the behaviour base class through
     * getMemoryRequirements.
     */
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );

    /**
     * Set by method_18919 and read by start and doDelayedAction; every start check overwrites it,
     * so it refers to the most recent check's target.
     */
    private class_1309 target = null;
    private class_243 direction = null;
    private float damage = 0;
    private final double castRange = 5.0;

    /**
     * Damage is scaled once here for the given entity, so each instance keeps a value tied to the
     * caster it was built for.
     */
    public CrimsonBindingMoveset(int delayTicks, class_1309 entity) {
        super(delayTicks);

        //Get damage scaled for this entity
        this.damage = JJKEntity.getScaledDamage(this.damage, entity);
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 world, E entity) {
        target = BrainUtils.getTargetOfEntity(entity);
        if(target == null) return false;

        // Check if target is in range
        double distance = entity.method_19538().method_1022(target.method_19538());
        // Both bounds must hold: a target 4 blocks away passes the 5-block castRange, but is still
        // refused if the direction vector's length is not below the caster's follow range.
        return distance <= castRange && EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected void start(E entity) {
        // Update the direction to face the target
        direction = EntityUtils.getDirectionTarget(entity, target);
        // The class_1293 built from 20 and 10 is given to the caster at start, before the delay
        // runs out.
        entity.method_6092(new class_1293(class_1294.field_5909, 20, 10, false, false));

        if(entity instanceof NPCEntity npcEntity) {
            npcEntity.triggerMoveAnimation(NPCEntity.MoveAnimation.SPELL3, 1.0f);
        }
    }

    @Override
    protected void doDelayedAction(E entity) {
        super.doDelayedAction(entity);

        // Update the direction to face the target
        direction = EntityUtils.getDirectionTarget(entity, target);

        // Get the world and determine the user position
        if (entity.method_37908().field_9236) return; // Ensure logic runs only on the server
        class_3218 world = (class_3218) entity.method_5770();

        // Calculate the spawn position of the blood projectile
        class_243 spawnPos = entity.method_33571().method_1019(entity.method_5720().method_1021(1.0)); // One block in front of the user

        CrimsonBindingBloodEntity bloodEntity = new CrimsonBindingBloodEntity(ModEntities.CRIMSON_BINDING_BLOOD_ENTITY, world);
        bloodEntity.method_23327(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
        bloodEntity.method_7432(entity);
        // Velocity is the direction vector scaled by 1.5, and setMaxAge(40) bounds the
        // projectile's lifetime.
        bloodEntity.method_18799(direction.method_1021(1.5));
        bloodEntity.setMaxAge(40);

        world.method_8649(bloodEntity);
        playSound(entity, entity.method_24515(), world);
    }

    public void playSound(class_1297 entity, class_2338 pos, class_3218 world) {
        world.method_8396(null, pos, class_3417.field_15172, entity.method_5634(), 1.0f, 1.5f);
    }

    @Override
    public int getDelayTime() {return delayTime;}
}
