/*
 * A short-range delayed strike: once the caster and its target both pass method_24828 and the
 * target is within 8 blocks, the delayed action casts a ray toward the target. The living entity
 * the ray reports is stunned, players through PlayerManager and other entities through the STUN
 * effect. The target stored by method_18919 is the one doDelayedAction aims at.
 */
package net.zaldadex.entity.movesets.cursed_spirits.grade2.koguy;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.RaycastUtils;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class StingMoveset<E extends class_1309> extends DelayedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    /**
     * Filled by the method_18919 check and used for aiming in doDelayedAction.
     */
    private class_1309 target = null;
    private final double cast_range = 8;

    public StingMoveset(int delayTicks) {
        super(delayTicks);
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {

        target = BrainUtils.getTargetOfEntity(entity);
        if (target == null) return false;

        if (entity.method_6059(ModEffects.STUN) || entity.method_6059(ModEffects.SUPPRESSED)) return false;

        // Here both the caster and the target must pass method_24828.
        if (!entity.method_24828() || !target.method_24828()) return false;

        double distance = entity.method_19538().method_1022(target.method_19538());
        // With cast_range 8 the bound is inclusive: a target 8.0 blocks away qualifies, one 8.5
        // away does not.
        return distance <= cast_range && EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected void start(E entity) {

    }

    @Override
    protected void doDelayedAction(E entity) {
        // The sound plays before the ray is cast, so it is heard even on a miss.
        entity.method_37908().method_8396(null, entity.method_24515(), class_3417.field_14706, entity.method_5634(), 2, 1);
        // The ray starts one block above the caster's position but aims along the vector between
        // the two entities' positions, with 10 and 1.5 as its remaining arguments; the entity it
        // reports may be someone other than the target.
        RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(
                entity,
                entity.method_5671().method_9225(),
                entity.method_19538().method_1031(0, 1, 0),
                EntityUtils.getDirectionTarget(entity.method_19538(), target.method_19538()),
                10,
                1.5);

        // A block hit or a miss ends the action with no effect.
        if (hitResult.getType() != RaycastUtils.HitType.ENTITY) return;
        if (!(hitResult.getEntity() instanceof class_1309 e)) return;

        e.method_37908().method_8396(null, e.method_24515(), class_3417.field_17614, e.method_5634(), 2, 1);
        // Players go through PlayerManager.stunPlayer with 2; any other living entity gets the
        // STUN effect with 40 and 100 as arguments.
        if (e instanceof class_3222 player) PlayerManager.stunPlayer(player, 2);
        else e.method_6092(new class_1293(ModEffects.STUN, 40, 100));
    }
}
