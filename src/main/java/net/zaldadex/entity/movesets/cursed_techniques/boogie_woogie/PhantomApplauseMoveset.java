/*
 * Runs a delayed behaviour that casts a ray along the direction to the brain's stored target and
 * applies ModEffects.PHANTOM_APPLAUSE to a class_1309 it hits. method_18919 stores the target and
 * passes only without STUN or SUPPRESSED and with the target in range, start fixes the direction
 * from it, and doDelayedAction uses that direction after the delay. The sound plays only when the
 * effect is applied.
 */
package net.zaldadex.entity.movesets.cursed_techniques.boogie_woogie;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.EntityUtils;
import net.zaldadex.util.RaycastUtils;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class PhantomApplauseMoveset<E extends class_1309> extends DelayedBehaviour<E> {

    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );

    private class_1309 target = null;

    private class_243 direction = null;
    /**
     * Twice the heart count, e.g. 2 hearts gives 4.0.
     */
    private final double damage;
    private final double castRange;
    /**
     * Multiplied by 20 when the effect is built, e.g. 5 gives 100.
     */
    private final int phantomApplauseTimer;

    public PhantomApplauseMoveset(int delayTicks, double heartDamage, double castRange, int debuffSeconds) {
        super(delayTicks);
        this.damage = heartDamage * 2.0; // Convert hearts to damage
        this.castRange = castRange;
        this.phantomApplauseTimer = debuffSeconds; // Duration of the debuff in seconds
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        // A null target fails at once; a stored target is what start later reads.
        target = BrainUtils.getTargetOfEntity(entity);
        if (target == null) return false;
        // Stun and suppression checks
        if (entity.method_6059(ModEffects.STUN) || entity.method_6059(ModEffects.SUPPRESSED)) {
            return false;
        }
        // The distance must be at most castRange and the getDirectionTarget length below the
        // EntityUtils follow range; a target exactly at castRange still passes.
        double distance = entity.method_19538().method_1022(target.method_19538());
        return distance <= castRange && EntityUtils.
                getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected void start(E entity) {
        // Fixed here, so a target that moves during the delay can leave the ray's path.
        direction = EntityUtils.getDirectionTarget(entity, target);
    }

    @Override
    protected void doDelayedAction(E entity) {
        // Returns before the class_3218 cast whenever field_9236 is set.
        if (entity.method_37908().field_9236) return;
        class_3218 world = (class_3218) entity.method_37908();

        class_243 start = entity.method_33571();
        // Block hits and misses do nothing.
        RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(entity, world, start, direction, castRange, 0.5);

        if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
            class_1297 hitResultEntity = hitResult.getEntity();
            // The caster never targets itself, and a hit that is not a class_1309 gets neither the
            // effect nor the sound.
            if (hitResultEntity == null || hitResultEntity == entity) return;

            // Apply the Phantom Applause debuff to the target
            if (hitResultEntity instanceof class_1309 hitResultLivingEntity) {
                // Apply the custom status effect
                hitResultLivingEntity.method_6092(new class_1293(ModEffects.PHANTOM_APPLAUSE, phantomApplauseTimer * 20, 0, false, true, true));
                playSound(entity, entity.method_24515(), world);
            }
        }
    }

    public void playSound(class_1309 player, class_2338 position, class_3218 world) {
        // Uses the same argument layout as the other movesets' playSound, but with
        // class_3417.field_14627 and 1f.
        world.method_8396(null, position, class_3417.field_14627, player.method_5634(), 1f, 1);
    }
}
