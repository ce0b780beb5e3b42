/*
 * Defines a grade-1 NPC, scaled to 1.1 on each axis, whose fight brain mixes boogie-woogie
 * technique movesets with generic punches, uppercuts and step movesets. The method_5958 override
 * compares method_6032 against half of method_6063 and sets the inherited enraged flag.
 * getFightTasks reads that flag to unlock a second combo pool and PhantomApplauseMoveset.
 * SpatialSwapMoveset and PhantomApplauseMoveset share the usingAbility flag, so they never run at
 * once. Checks on ModEffects.STUN and class_1294.field_5919 gate the whole tree.
 */
package net.zaldadex.entity.custom.npcs;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Random;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.movesets.cursed_techniques.boogie_woogie.DisplacementBurstMoveset;
import net.zaldadex.entity.movesets.cursed_techniques.boogie_woogie.PhantomApplauseMoveset;
import net.zaldadex.entity.movesets.cursed_techniques.boogie_woogie.ShowmakerMoveset;
import net.zaldadex.entity.movesets.cursed_techniques.boogie_woogie.SpatialSwapMoveset;
import net.zaldadex.game.system.effect.ModEffects;
import net.zenbeno.SmartBrainLib.movesets.generic.BackStepMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.DeprecatedSideStepMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.FlashStepMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.HeavyBlowMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.PowerPunchAttackMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.PummelBarrageAttackMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.UppercutAttackMoveset;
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
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.Idle;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;

import org.joml.Vector3f;

public class TodoAoiEntity extends NPCEntity {
    public TodoAoiEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        // Every instance gets the GRADE1 rank, whatever entity type is registered against this
        // class.
        super(entityType, world, JJKEntity.RankType.GRADE1);
    }

    @Override
    public void init() {
        setTexture("textures/entity/npcs/todo_aoi.png");
        setModelPath("geo/todo_aoi.geo.json");
        setScale(new Vector3f(1.1f, 1.1f, 1.1f));

        // Overwrites the inherited attackAnimations field with exactly three entries: ATTACK1,
        // ATTACK2 and ATTACK3.
        attackAnimations = ObjectArrayList.of(ATTACK1, ATTACK2, ATTACK3);
    }

    @Override
    public boolean canTakeFallDamage() {
        return false;
    }

    @Override
    protected void method_5958() {
        // The base method runs first, then the health check. Since the check repeats on every call
        // of method_5958, the enrage takes hold on the first call after health crosses the
        // threshold.
        super.method_5958();

        // Enrage once health drops to half
        if (method_6032() <= method_6063() * 0.5 && !isEnraged()) {
            // With method_6063() returning 40, the threshold is 20. At 20 or below the flag is set
            // once, and the isEnraged guard stops later calls from setting it again. Nothing in
            // this class clears it, so healing back above half leaves the entity enraged.
            setEnraged(true);
        }
    }

    /**
     * Every child of the top group is tried on each run. The entity looks at the target and walks
     * to it, and each time walking starts it applies a class_1293 built from class_1294.field_5904
     * with the arguments 40 and 3. The other children are the enraged combo pool, the normal
     * attack pool, a dodge pool, the two technique movesets and AnimatableMeleeAttack(5) as the
     * plain swing. Unlike the attack gating in other fight trees, nothing here checks a retreat
     * flag.
     */
    @Override
    public BrainActivityGroup<? extends NPCEntity> getFightTasks() {
        // The enraged pool holds three combos on 120-tick cooldowns; the pool rests 40 ticks and
        // starts only when isEnraged is true. The normal pool holds five combos and two single
        // attacks. Four combos rest 80 ticks, and the seven-step punch and flash-step chain rests
        // 120. The single attacks rest a random 20 to 59 and 120 to 199 ticks. The normal pool has
        // no enrage condition, so after enraging both pools can start. Dodges need
        // entity.field_6235 above zero, and the back-step options also need isStrafing to be
        // false.
        return BrainActivityGroup.fightTasks(
                new AllApplicableBehaviours<>(
                        new InvalidateAttackTarget<>(),
                        new LookAtAttackTarget<>(),
                        new SetWalkTargetToAttackTarget<>()
                                .whenStarting(entity -> entity.method_6092(new class_1293(class_1294.field_5904, 40, 3, false, false))),

                        new OneRandomBehaviour<>(
                                new NewComboBehaviour<NPCEntity>(
                                        new UppercutAttackMoveset<NPCEntity>(0, this),
                                        new HeavyBlowMoveset<NPCEntity>(0, this),
                                        new FlashStepMoveset<NPCEntity>(0),
                                        new ShowmakerMoveset<NPCEntity>(0),
                                        new HeavyBlowMoveset<NPCEntity>(0, this)
                                ).setDelayBetweenBehaviours(10).cooldownFor(entity -> 120),

                                new NewComboBehaviour<NPCEntity>(
                                        new ShowmakerMoveset<NPCEntity>(0),
                                        new HeavyBlowMoveset<NPCEntity>(0, this),
                                        new FlashStepMoveset<NPCEntity>(0)
                                ).setDelayBetweenBehaviours(10).cooldownFor(entity -> 120),

                                new NewComboBehaviour<NPCEntity>(
                                        new DisplacementBurstMoveset<NPCEntity>(0, 0.0, 10.0),
                                        new UppercutAttackMoveset<NPCEntity>(0, this),
                                        new SpatialSwapMoveset<NPCEntity>(0, 0.0, 10.0),
                                        new PummelBarrageAttackMoveset<NPCEntity>(this)
                                ).setDelayBetweenBehaviours(10).cooldownFor(entity -> 120)
                        ).cooldownFor(entity -> 40).startCondition(entity -> isEnraged()),

                        new OneRandomBehaviour<>(
                                new NewComboBehaviour<NPCEntity>(
                                        new DisplacementBurstMoveset<NPCEntity>(0, 0.0, 10.0),
                                        new PummelBarrageAttackMoveset<NPCEntity>(this)
                                ).setDelayBetweenBehaviours(10).cooldownFor(entity -> 80),

                                new NewComboBehaviour<NPCEntity>(
                                        new FlashStepMoveset<NPCEntity>(0),
                                        new PummelBarrageAttackMoveset<NPCEntity>(this)
                                ).setDelayBetweenBehaviours(10).cooldownFor(entity -> 80),

                                new NewComboBehaviour<NPCEntity>(
                                        new UppercutAttackMoveset<NPCEntity>(0, this),
                                        new PowerPunchAttackMoveset<NPCEntity>(0, this)
                                ).setDelayBetweenBehaviours(10).cooldownFor(entity -> 80),

                                new NewComboBehaviour<NPCEntity>(
                                        new UppercutAttackMoveset<NPCEntity>(0, this),
                                        new HeavyBlowMoveset<NPCEntity>(0, this)
                                ).setDelayBetweenBehaviours(10).cooldownFor(entity -> 80),

                                new NewComboBehaviour<NPCEntity>(
                                        new PowerPunchAttackMoveset<NPCEntity>(0, this),
                                        new FlashStepMoveset<NPCEntity>(0),
                                        new PowerPunchAttackMoveset<NPCEntity>(0, this),
                                        new FlashStepMoveset<NPCEntity>(0),
                                        new PowerPunchAttackMoveset<NPCEntity>(0, this),
                                        new FlashStepMoveset<NPCEntity>(0),
                                        new PowerPunchAttackMoveset<NPCEntity>(0, this)
                                ).setDelayBetweenBehaviours(10).cooldownFor(entity -> 120),

                                new PowerPunchAttackMoveset<NPCEntity>(0, this).cooldownFor(entity -> new Random().nextInt(20, 60)),
                                new PummelBarrageAttackMoveset<NPCEntity>(this).cooldownFor(entity -> new Random().nextInt(120, 200))
                        ).cooldownFor(entity -> 40),

                        new OneRandomBehaviour<>(
                                new BackStepMoveset<NPCEntity>(1F, 0).startCondition(entity -> !this.isStrafing()).cooldownFor(entity -> field_5974.method_39332(60, 120)),
                                new NewComboBehaviour<NPCEntity>(
                                        new BackStepMoveset<NPCEntity>(1F, 0),
                                        new BackStepMoveset<NPCEntity>(1F, 0),
                                        new BackStepMoveset<NPCEntity>(1F, 0)).setDelayBetweenBehaviours(10).startCondition(entity -> !this.isStrafing()).cooldownFor(entity -> 200),
                                new AllApplicableBehaviours<>(
                                        new DeprecatedSideStepMoveset<NPCEntity>(2.5F, 0),
                                        new Idle<NPCEntity>().runFor(entity -> 10)
                                ).cooldownFor(entity -> field_5974.method_39332(300, 400))
                        ).cooldownFor(entity -> 40).startCondition(entity -> entity.field_6235 > 0),

                        new SpatialSwapMoveset<NPCEntity>(0, 0.0, 10.0)
                                .cooldownFor(entity -> field_5974.method_39332(60, 120))
                                .startCondition(entity -> !isUsingAbility())
                                .whenStarting(entity -> setUsingAbility(true))
                                .whenStopping(entity -> setUsingAbility(false)),

                        new PhantomApplauseMoveset<NPCEntity>(0, 0.0, 10.0, 15)
                                .startCondition(entity -> !isUsingAbility() && isEnraged())
                                .whenStarting(entity -> setUsingAbility(true))
                                .cooldownFor(entity -> field_5974.method_39332(500, 700))
                                .whenStopping(entity -> {
                                    // Clearing usingAbility on stop is what lets either technique
                                    // start again. Both test !isUsingAbility before starting and
                                    // set the flag when they start, so only one of the two runs at
                                    // a time. PhantomApplause also needs isEnraged, and its
                                    // cooldown comes from field_5974.method_39332(500, 700);
                                    // SpatialSwap's comes from method_39332(60, 120).
                                    setUsingAbility(false);
                                }),

                        new AnimatableMeleeAttack<>(5)
                ).startCondition(entity -> !entity.method_6059(ModEffects.STUN) && !entity.method_6059(class_1294.field_5919))
        );
    }
}
