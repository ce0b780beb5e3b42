/*
 * Defines a special-grade NPC whose fight tree holds only evasive back-steps and a basic animated
 * melee hit, with no technique movesets. Back-steps only start after it has been hurt, and the
 * whole tree is skipped while stunned.
 */
package net.zaldadex.entity.custom.npcs;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.game.system.effect.ModEffects;
import net.zenbeno.SmartBrainLib.movesets.generic.BackStepMoveset;
import net.zenbeno.SmartBrainLib.tasks.NewComboBehaviour;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1937;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.behaviour.AllApplicableBehaviours;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableMeleeAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;

import org.joml.Vector3f;

public class GojoSatoruTeenEntity extends NPCEntity {
    public GojoSatoruTeenEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world, JJKEntity.RankType.SPECIALGRADE);
    }

    @Override
    public boolean canTakeFallDamage() {
        return false;
    }

    @Override
    public void init() {
        // Points rendering at this NPC's texture and GeckoLib model at unit scale.
        setTexture("textures/entity/npcs/gojo_satoru_teen.png");
        setModelPath("geo/gojo_satoru_teen.geo.json");
        setScale(new Vector3f(1f, 1f, 1f));
    }

    @Override
    public BrainActivityGroup<? extends NPCEntity> getFightTasks() {
        // While not stunned or under the listed vanilla effect, every applicable child runs:
        // target upkeep, looking, and pathing that applies a 40-tick amplifier-3 effect on each
        // start. After a hit, one random back-step option runs under a shared 40-tick cooldown.
        // The options are a single back-step with a cooldown of 60 to 120 ticks (nextBetween
        // includes both ends), or three back-steps with a 10-tick delay setting and a 200-tick
        // cooldown. Both need the NPC not to be strafing. The melee hit uses a 5-tick delay.
        return BrainActivityGroup.fightTasks(
                new AllApplicableBehaviours<>(
                        new InvalidateAttackTarget<>(),
                        new LookAtAttackTarget<>(),
                        new SetWalkTargetToAttackTarget<NPCEntity>()
                                .whenStarting(p -> p.method_6092(new class_1293(class_1294.field_5904, 40, 3, false, false))),
                        new OneRandomBehaviour<>(
                                new BackStepMoveset<NPCEntity>(1.0f, 0).startCondition(livingEntity -> !isStrafing()).cooldownFor(livingEntity -> field_5974.method_39332(60,120)),
                                new NewComboBehaviour<>(
                                        new BackStepMoveset<NPCEntity>(1.0f, 0),
                                        new BackStepMoveset<NPCEntity>(1.0f, 0),
                                        new BackStepMoveset<NPCEntity>(1.0f, 0)
                                ).setDelayBetweenBehaviours(10).startCondition(livingEntity -> !isStrafing())
                                .cooldownFor(entity -> 200)).cooldownFor(livingEntity -> 40).startCondition(livingEntity -> livingEntity.field_6235 > 0),
                        new AnimatableMeleeAttack<>(5)
                ).startCondition(livingEntity -> !livingEntity.method_6059(ModEffects.STUN) && !livingEntity.method_6059(class_1294.field_5919))
        );
    }
}
