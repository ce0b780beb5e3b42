/*
 * A chance-based teleport: when a target within 20 blocks qualifies and a random roll succeeds,
 * the caster jumps to a spot two blocks in front of the target's horizontal facing and turns to
 * face it. Short effects then go on both entities, and a sound plays at the target. It extends
 * ExtendedBehaviour instead of DelayedBehaviour, so all the work happens in start with no delay.
 * The target chosen by method_18919 is the one start uses.
 */
package net.zaldadex.entity.movesets.cursed_spirits.special.finger_bearer;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Random;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.EntityUtils;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class JumpScareMoveset<E extends class_1309> extends ExtendedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    private class_1309 target = null;
    private final double cast_range = 20;
    /**
     * Percent chance per check: the default 15 means results 0 through 14 of nextInt(100) succeed,
     * 0 never casts and 100 or more always does.
     */
    private int cast_chance = 15;

    public JumpScareMoveset() {}

    public JumpScareMoveset(int cast_chance) {
        this.cast_chance = cast_chance;
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        // The behaviour never ends itself through this check.
        return true;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {

        target = BrainUtils.getTargetOfEntity(entity);
        if (target == null) return false;

        if (entity.method_6059(ModEffects.STUN) || entity.method_6059(ModEffects.SUPPRESSED)) return false;

        if (!entity.method_24828() || !target.method_24828()) return false;

        double distance = entity.method_19538().method_1022(target.method_19538());
        // The roll is made fresh on each check and only after the range test passes, because &&
        // stops at the first false operand.
        return distance <= cast_range && new Random().nextInt(100) < cast_chance && EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
    }

    @Override
    protected void start(E entity) {
        // Teleport two blocks ahead of where the target is looking, facing it
        class_243 targetLookVec = target.method_5720();
        // Dropping the vertical part and renormalizing keeps the landing spot level with the
        // target: a look vector of (0.6, -0.8, 0) becomes (1, 0, 0), so the caster lands two
        // blocks along x.
        targetLookVec = new class_243(targetLookVec.method_10216(), 0, targetLookVec.method_10215()).method_1029();
        class_243 teleportPos = target.method_19538().method_1019(targetLookVec.method_1021(2));

        // Turning the target's yaw half a turn and negating its pitch, as passed here, is what makes
        // the caster face back toward the target.
        if (entity instanceof JJKEntity e) e.lockRotation(target.method_5791() + 180.0F, -target.method_36455(), 20);

        entity.method_6082(teleportPos.method_10216(), teleportPos.method_10214(), teleportPos.method_10215(), false);
        // The caster's effect uses 20 and the target's uses 15, both with the three false flags.
        entity.method_6092(new class_1293(class_1294.field_5909, 20, 0, false, false, false));
        target.method_6092(new class_1293(class_1294.field_5919, 15, 0, false, false, false));

        // The sound is placed at the target's position, two blocks from where the caster now
        // stands.
        target.method_37908().method_8396(null, target.method_24515(), class_3417.field_14713, entity.method_5634(), 4, 2);
    }
}
