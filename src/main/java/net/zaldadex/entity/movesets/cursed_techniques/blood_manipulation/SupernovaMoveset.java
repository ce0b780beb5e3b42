/*
 * Lets an NPC detonate one of its stored blood orbs. method_18919 caches a target within 10 and
 * the follow range. When field_9236 is false, doDelayedAction takes one orb from this caster's
 * entry in Supernova.bloodOrbStacks, plays a sound where that orb was and ends it. It then
 * launches a new orb from in front of the caster's eyes along the caster's look vector.
 */
package net.zaldadex.entity.movesets.cursed_techniques.blood_manipulation;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Objects;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.projectile.BloodEntity;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.Supernova;
import net.zaldadex.util.EntityUtils;
import net.zenbeno.SmartBrainLib.tasks.DelayedBehaviourAccessor;
import net.zenbeno.SmartBrainLib.tasks.ModifiedDelayedBehaviour;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SupernovaMoveset<E extends class_1309> extends ModifiedDelayedBehaviour<E> implements DelayedBehaviourAccessor {

    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456));
    private class_1309 target = null;
    private class_243 direction = null;
    /**
     * The same pattern as the other movesets applies: the constructor scales this registry base
     * value, and a missing supernova registration throws at construction.
     */
    private float damage = Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("supernova")).getDamage();
    private final double castRange = 10;
    public SupernovaMoveset(int delayTicks, class_1309 entity) {
        super(delayTicks);
        this.damage = (float) JJKEntity.getScaledDamage(damage, entity);
    }
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    protected boolean method_18919(class_3218 level, E entity) {
        this.target = BrainUtils.getTargetOfEntity(entity);
        if (this.target == null) {
            return false;
        } else {
            double distance = entity.method_19538().method_1022(target.method_19538());
            // The cast gate allows a distance of at most 10 and also requires the direction vector
            // to be shorter than the follow range.
            return distance <= castRange && EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
        }
    }
    protected void start(E entity) {
        direction = EntityUtils.getDirectionTarget(entity, target);
    }
    protected void doDelayedAction(E entity) {
        super.doDelayedAction(entity);

        if (entity.method_37908().field_9236) return;

        class_3218 world = (class_3218) entity.method_37908();

        // A missing stack entry and an empty stack both send the same red chat message and fire
        // nothing; checking for null first keeps getStacks from being called on null.
        if (Supernova.bloodOrbStacks.get(entity) == null) {
            entity.method_43496(class_2561.method_43470("You have no blood orbs to detonate!").method_27692(class_124.field_1061));
        } else if (Supernova.bloodOrbStacks.get(entity).getStacks() == 0) {
            entity.method_43496(class_2561.method_43470("You have no blood orbs to detonate!").method_27692(class_124.field_1061));
        } else {
            // Each successful cast calls popStack exactly once, so every detonation uses up one
            // stored orb.
            BloodEntity bloodOrb = Supernova.bloodOrbStacks.get(entity).popStack();
            // The sound position is read from the popped orb before method_5768 is called on it.
            playSound(entity, bloodOrb.method_24515(), world);
            // The replacement orb starts one look-vector length ahead of method_33571 and travels
            // at twice the look vector; it is activated only after it has been added to the world.
            class_243 pos = entity.method_33571().method_1019(entity.method_5720());
            bloodOrb.method_5768();

            BloodEntity newBloodOrb = new BloodEntity(ModEntities.BLOOD_ENTITY, world);
            newBloodOrb.method_7432(entity);
            newBloodOrb.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
            world.method_8649(newBloodOrb);
            newBloodOrb.setActive(true);
            newBloodOrb.setPersistentVelocity(entity.method_5720().method_1021(2));
        }
    }
    /**
     * Plays field_14970 at the given block position with volume 0.5 and pitch 2.0, using the
     * category that method_5634 returns for the source entity.
     */
    public void playSound(class_1297 player, class_2338 pos, class_3218 world) {
        world.method_8396(null, pos, class_3417.field_14970, player.method_5634(), 0.5f, 2.0f);
    }


    @Override
    public int getDelayTime() {
        return delayTime;
    }
}
