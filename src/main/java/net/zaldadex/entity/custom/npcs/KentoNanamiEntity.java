/*
 * Defines a grade-1 NPC whose fight tree mixes generic melee with ratio-technique movesets and
 * unlocks a separate pool once enraged. The per-tick server update sets enraged when health falls
 * to half, and the tree reads that flag to gate the angry combos and Overtime; this class only
 * ever sets it true. Dodges start after being hurt, and the whole tree stops while stunned.
 */
package net.zaldadex.entity.custom.npcs;

import java.util.Random;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.movesets.cursed_techniques.ratio.CollapseMoveset;
import net.zaldadex.entity.movesets.cursed_techniques.ratio.OvertimeMoveset;
import net.zaldadex.entity.movesets.cursed_techniques.ratio.SwiftStrikeMoveset;
import net.zaldadex.game.system.effect.ModEffects;
import net.zenbeno.SmartBrainLib.movesets.generic.FlashStepMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.HeavyBlowMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.LeapAttackMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.PowerPunchAttackMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.PummelBarrageAttackMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.SideStepMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.UppercutAttackMoveset;
import net.zenbeno.SmartBrainLib.tasks.NewComboBehaviour;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1937;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.behaviour.AllApplicableBehaviours;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableMeleeAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;

import org.joml.Vector3f;

public class KentoNanamiEntity extends NPCEntity {
    public KentoNanamiEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world, JJKEntity.RankType.GRADE1);
    }

    @Override
    public boolean canTakeFallDamage() {
        return false;
    }

    @Override
    public void init() {
        setTexture("textures/entity/npcs/kento_nanami.png");
        setModelPath("geo/kento_nanami.geo.json");
        // Scales the model slightly above normal, more in height than width: 1.05 on x and z, 1.1
        // on y.
        setScale(new Vector3f(1.05f, 1.1f, 1.05f));
    }

    @Override
    protected void method_5958() {
        super.method_5958();

        // Enrages at or below half of maximum health, e.g. 100 of 200; checking isEnraged first
        // avoids rewriting the flag every tick.
        if (method_6032() <= method_6063() * 0.5 && !isEnraged()) {
            setEnraged(true);
        }
    }

    @Override
    public BrainActivityGroup<? extends NPCEntity> getFightTasks() {
        // While not stunned or under the listed vanilla effect, every applicable child runs:
        // target upkeep, looking, and pathing that applies a 40-tick amplifier-3 effect on each
        // start. One picker is enraged-only and skipped while suppressed; it chooses the angry
        // combos (80 to 159 tick cooldown) or Overtime (1000-tick cooldown). The other chooses
        // default movesets (40-tick cooldown) or combos (80-tick cooldown) on its own 0 to 19 tick
        // cooldown. Dodges need hurt time above zero and cool down 40 ticks; the melee hit uses a
        // 5-tick delay.
        return BrainActivityGroup.fightTasks(
                new AllApplicableBehaviours<>(
                        new InvalidateAttackTarget<>(),
                        new LookAtAttackTarget<>(),
                        new SetWalkTargetToAttackTarget<NPCEntity>()
                                .whenStarting(p -> p.method_6092(new class_1293(class_1294.field_5904, 40, 3, false, false))),
                        new AllApplicableBehaviours<>(
                                new OneRandomBehaviour<>(
                                        getAngryInnateMovesets().cooldownFor(p -> new Random().nextInt(80, 160)).startCondition(NPCEntity::isEnraged),
                                        new OvertimeMoveset<>(0, this).cooldownFor(livingEntity -> 1000).startCondition(livingEntity -> isEnraged())
                                )
                                        .startCondition(livingEntity -> !method_6059(ModEffects.SUPPRESSED)),
                                new OneRandomBehaviour<>(
                                        getDefaultAttackMovesets().cooldownFor(livingEntity -> 40),
                                        getComboAttackMovesets().cooldownFor(livingEntity -> 80)
                                ).cooldownFor(p -> new Random().nextInt(0, 20))
                        ).startCondition(livingEntity -> !method_6059(ModEffects.STUN) && !method_6059(class_1294.field_5919)),
                        getDodgeMovesets().cooldownFor(livingEntity -> 40).startCondition(livingEntity -> livingEntity.field_6235 > 0),
                        new AnimatableMeleeAttack<>(5)
                ).startCondition(livingEntity -> !livingEntity.method_6059(ModEffects.STUN) && !livingEntity.method_6059(class_1294.field_5919))
        );
    }

    /**
     * Random pick of power punch, reusable after 20 to 59 ticks, or pummel barrage, reusable after
     * 120 to 199 ticks; nextInt excludes its upper bound.
     */
    @SuppressWarnings("unchecked")
    private ExtendedBehaviour<NPCEntity> getDefaultAttackMovesets() {
        return new OneRandomBehaviour<>(
                new PowerPunchAttackMoveset<>(0, this).cooldownFor(livingEntity -> new Random().nextInt(20, 60)),
                new PummelBarrageAttackMoveset<>(this).cooldownFor(livingEntity -> new Random().nextInt(120, 200))
        );
    }

    /**
     * Nine random options built around Swift Strike and Collapse, some opened by an uppercut,
     * heavy blow or leap. The chains use a 10-tick delay setting, and every option has a 20-tick
     * cooldown, so the option just used waits a second before it can repeat.
     */
    private ExtendedBehaviour<NPCEntity> getComboAttackMovesets() {
        return new OneRandomBehaviour<>(
                new NewComboBehaviour<NPCEntity>(
                        new UppercutAttackMoveset<>(0, this),
                        new HeavyBlowMoveset<>(0, this)
                ).setDelayBetweenBehaviours(10).cooldownFor(livingEntity -> 20),
                new NewComboBehaviour<NPCEntity>(
                        new UppercutAttackMoveset<>(0, this),
                        new CollapseMoveset<>(0, this),
                        new FlashStepMoveset<>(0),
                        new HeavyBlowMoveset<>(0, this)
                ).setDelayBetweenBehaviours(10).cooldownFor(livingEntity -> 20),
                new NewComboBehaviour<NPCEntity>(
                        new LeapAttackMoveset<>(1.5f, 10.0),
                        new CollapseMoveset<>(0, this)
                ).setDelayBetweenBehaviours(10).cooldownFor(livingEntity -> 20),
                new SwiftStrikeMoveset<>(0, this).cooldownFor(livingEntity -> 20),
                new CollapseMoveset<>(0, this).cooldownFor(livingEntity -> 20),
                new NewComboBehaviour<NPCEntity>(
                        new SwiftStrikeMoveset<>(0, this),
                        new CollapseMoveset<>(0, this)
                ).setDelayBetweenBehaviours(10).cooldownFor(livingEntity -> 20),
                new NewComboBehaviour<NPCEntity>(
                        new SwiftStrikeMoveset<>(0, this),
                        new CollapseMoveset<>(0, this),
                        new SwiftStrikeMoveset<>(0, this)
                ).setDelayBetweenBehaviours(10).cooldownFor(livingEntity -> 20),
                new NewComboBehaviour<NPCEntity>(
                        new SwiftStrikeMoveset<>(0, this),
                        new CollapseMoveset<>(0, this),
                        new PummelBarrageAttackMoveset<>(this)
                ).setDelayBetweenBehaviours(10).cooldownFor(livingEntity -> 20),
                new NewComboBehaviour<NPCEntity>(
                        new SwiftStrikeMoveset<>(0, this),
                        new SwiftStrikeMoveset<>(0, this)
                ).setDelayBetweenBehaviours(10).cooldownFor(livingEntity -> 20)
        );
    }

    /**
     * Enraged pool of four longer chains that lean on Collapse with flash steps between repeats,
     * e.g. Collapse, flash step, Collapse, flash step, Collapse. Each uses a 10-tick delay setting
     * and a 20-tick cooldown, inside the caller's 80 to 159 tick cooldown for the pool.
     */
    private ExtendedBehaviour<NPCEntity> getAngryInnateMovesets() {
        return new OneRandomBehaviour<>(
                new NewComboBehaviour<NPCEntity>(
                        new SwiftStrikeMoveset<>(0, this),
                        new CollapseMoveset<>(0, this)
                ).setDelayBetweenBehaviours(10).cooldownFor(livingEntity -> 20),
                new NewComboBehaviour<NPCEntity>(
                        new HeavyBlowMoveset<>(0, this),
                        new SwiftStrikeMoveset<>(0, this),
                        new FlashStepMoveset<>(0),
                        new CollapseMoveset<>(0, this)
                ).setDelayBetweenBehaviours(10).cooldownFor(livingEntity -> 20),
                new NewComboBehaviour<NPCEntity>(
                        new CollapseMoveset<>(0, this),
                        new FlashStepMoveset<>(0),
                        new CollapseMoveset<>(0, this),
                        new SwiftStrikeMoveset<>(0, this)
                ).setDelayBetweenBehaviours(10).cooldownFor(livingEntity -> 20),
                new NewComboBehaviour<NPCEntity>(
                        new CollapseMoveset<>(0, this),
                        new FlashStepMoveset<>(0),
                        new CollapseMoveset<>(0, this),
                        new FlashStepMoveset<>(0),
                        new CollapseMoveset<>(0, this)
                ).setDelayBetweenBehaviours(10).cooldownFor(livingEntity -> 20)
        );
    }

    /**
     * A single side step or three in a row with a 10-tick delay setting, chosen at random; the
     * caller adds the hurt-time gate and the 40-tick cooldown.
     */
    private ExtendedBehaviour<NPCEntity> getDodgeMovesets() {
        return new OneRandomBehaviour<>(
                new SideStepMoveset<NPCEntity>(1.0f, 0),
                new NewComboBehaviour<NPCEntity>(
                        new SideStepMoveset<NPCEntity>(1.0f, 0),
                        new SideStepMoveset<NPCEntity>(1.0f, 0),
                        new SideStepMoveset<NPCEntity>(1.0f, 0)
                ).setDelayBetweenBehaviours(10)
        );
    }
}
