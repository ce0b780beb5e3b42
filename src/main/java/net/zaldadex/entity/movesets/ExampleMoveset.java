/*
 * Serves as a starting point for a SmartBrainLib delayed behaviour. It may start only when the
 * entity has a target within castRange and the direction vector to it is shorter than the follow
 * range. start() records that direction, and doDelayedAction(), reached after the constructor's
 * delayTicks, holds the move itself.
 */
package net.zaldadex.entity.movesets;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.util.EntityUtils;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class ExampleMoveset<E extends class_1309> extends DelayedBehaviour<E> {
    /**
     * The single memory requirement, a class_4140 key paired with a class_4141 state, is handed to
     * SmartBrainLib through getMemoryRequirements.
     */
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(Pair.of(class_4140.field_22355, class_4141.field_18456));

    private class_1309 target = null;
    private class_243 direction = null;
    private float damage = 0;
    private final double castRange = 0.0d;

    public ExampleMoveset(int delayTicks, class_1309 entity) {
        super(delayTicks);
        // Damage begins as the field's 0 and is replaced by JJKEntity.getBalancedDamage for this
        // entity, once, in the constructor.
        this.damage = JJKEntity.getBalancedDamage(this.damage, entity);
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        this.target = BrainUtils.getTargetOfEntity(entity);
        if (this.target == null) {
            return false;
        }

        // add compatibility with being stunned, suppressed etc. here if you need it
        double distance = entity.method_19538().method_1022(this.target.method_19538());

        return distance <= (castRange) && EntityUtils.getDirectionTarget(entity, this.target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected void start(E entity) {
        // Uses the target stored by the start check, and captures the direction once for the
        // delayed action.
        this.direction = EntityUtils.getDirectionTarget(entity, target);
    }

    @Override
    protected void doDelayedAction(E entity) {
        super.doDelayedAction(entity);
        // PUT THE MAIN CODE OF THE MOVESET in here
    }
}
