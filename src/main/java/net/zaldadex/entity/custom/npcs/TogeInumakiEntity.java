/*
 * Defines a fixed-rank NPC whose fight brain layers melee, combo and cursed-speech movesets under
 * stun checks, and which sets an enraged flag once method_6032 falls to half of method_6063.
 * getFightTasks builds one parallel group. Each private builder returns a OneRandomBehaviour pool,
 * and getFightTasks wraps every pool with its own cooldowns and start conditions. The enraged flag
 * set in method_5958 gates the angry combo pool, so fight behaviour changes as the entity is worn
 * down.
 */
package net.zaldadex.entity.custom.npcs;

import java.util.Random;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.movesets.cursed_techniques.cursed_speech.BlastAwayMoveset;
import net.zaldadex.entity.movesets.cursed_techniques.cursed_speech.CrumbleAwayMoveset;
import net.zaldadex.entity.movesets.cursed_techniques.cursed_speech.DontMoveMoveset;
import net.zaldadex.entity.movesets.cursed_techniques.cursed_speech.ExplodeMoveset;
import net.zaldadex.entity.movesets.cursed_techniques.cursed_speech.GetTwistedMoveset;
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

public class TogeInumakiEntity extends NPCEntity {

    /**
     * Every instance is created at JJKEntity.RankType.SEMIGRADE1, and the caller cannot choose
     * another rank.
     */
    public TogeInumakiEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world, JJKEntity.RankType.SEMIGRADE1);
    }

    @Override
    public boolean canTakeFallDamage() {
        return false;
    }

    /**
     * Sets only appearance: texture, model and a (1,1,1) scale, so the model renders at its
     * authored size.
     */
    @Override
    public void init() {
        setTexture("textures/entity/npcs/toge_inumaki.png");
        setModelPath("geo/toge_inumaki.geo.json");
        setScale(new Vector3f(1,1,1));
    }

    /**
     * The inherited update runs first, then the threshold is checked. The !isEnraged guard makes
     * setEnraged(true) fire once, and nothing here clears it. Example: with method_6063 at 40, the
     * check passes once method_6032 reaches 20 or less.
     */
    @Override
    protected void method_5958() {
        super.method_5958();
        // Becomes enraged once at or below half health
        if(this.method_6032() <= this.method_6063() * 0.50 && !isEnraged()) {
            setEnraged(true);
        }
    }

    /**
     * Builds one AllApplicableBehaviours group that runs every child whose own conditions hold:
     * invalidating the target, looking at it, walking to it, an attack subgroup, dodging and a
     * melee attack of 5. Both the outer group and the attack subgroup require the entity to lack
     * ModEffects.STUN and class_1294.field_5919, so nothing starts while either effect is present.
     */
    @Override
    public BrainActivityGroup<? extends NPCEntity> getFightTasks() {
        // In the attack subgroup, the first OneRandomBehaviour picks default attacks (cooldown 40)
        // or combos (cooldown 80), then waits another 0 to 19 ticks as a whole. The angry pool
        // needs isEnraged, has a 120 to 159 tick cooldown and checks ModEffects.SUPPRESSED on this
        // entity. Dodges start only while field_6235 is above zero, then wait 100 ticks. Each time
        // walking to the target starts, a class_1293 of class_1294.field_5904 with 40 and 3 is
        // applied.
        return BrainActivityGroup.fightTasks(
                new AllApplicableBehaviours<>(
                        (new InvalidateAttackTarget<>()),
                        (new LookAtAttackTarget<>()),
                        (new SetWalkTargetToAttackTarget<NPCEntity>().whenStarting(entity -> entity.method_6092(new class_1293(class_1294.field_5904, 40, 3, false, false)))),
                        new AllApplicableBehaviours<>(
                                new OneRandomBehaviour<>(getDefaultAttackMovesets().cooldownFor(entity -> 40),
                                        getComboAttackMovesets().cooldownFor(entity -> 80)).cooldownFor(entity -> new Random().nextInt(0, 20)),
                                new OneRandomBehaviour<>(getAngryInnateMovesets().cooldownFor(entity -> new Random().nextInt(120, 160)).startCondition(NPCEntity::isEnraged)).startCondition(entity -> !method_6059(ModEffects.SUPPRESSED))).startCondition(entity -> !entity.method_6059(ModEffects.STUN) && !entity.method_6059(class_1294.field_5919)),
                                getDodgeMovesets().cooldownFor(entity -> (int) 100).startCondition(entity -> entity.field_6235 > 0),
                        new AnimatableMeleeAttack<>(5)).startCondition(entity -> !entity.method_6059(ModEffects.STUN) && !entity.method_6059(class_1294.field_5919))
        );
    }

    /**
     * Picks one of two openers at random. Each keeps its own cooldown, 20 to 59 ticks for the
     * power punch and 120 to 199 for the pummel barrage, on top of the 40 ticks the caller adds to
     * this pool.
     */
    private ExtendedBehaviour<NPCEntity> getDefaultAttackMovesets() {
        return new OneRandomBehaviour<>(
                new PowerPunchAttackMoveset<>(0, this).cooldownFor(entity -> new Random().nextInt(20, 60)),
                new PummelBarrageAttackMoveset<>(this).cooldownFor(entity -> new Random().nextInt(120, 200))
        );
    }

    /**
     * Fifteen options: five single cursed-speech movesets and ten NewComboBehaviour chains that
     * wait 10 ticks between steps. Each option has a 20-tick cooldown, and the caller adds 80
     * ticks to the pool. One child is drawn at random, so adding an entry changes how often the
     * others are chosen.
     */
    private ExtendedBehaviour<NPCEntity> getComboAttackMovesets() {
        return new OneRandomBehaviour<>(
                new NewComboBehaviour<>(new UppercutAttackMoveset<>(0, this), new PowerPunchAttackMoveset<>(0, this)).setDelayBetweenBehaviours(10).cooldownFor(entity -> 20),
                new NewComboBehaviour<>(new UppercutAttackMoveset<>(0, this), new HeavyBlowMoveset<>(0, this)).setDelayBetweenBehaviours(10).cooldownFor(entity -> 20),
                new NewComboBehaviour<>(new LeapAttackMoveset<>(1.5F, 10D), new PowerPunchAttackMoveset<>(0, this)).setDelayBetweenBehaviours(10).cooldownFor(entity -> 20),
                new NewComboBehaviour<>(new LeapAttackMoveset<>(1.5F, 10D), new PummelBarrageAttackMoveset<>(this)).setDelayBetweenBehaviours(10).cooldownFor(entity -> 20),
                new BlastAwayMoveset<>(0, this).cooldownFor(entity -> 20),
                new CrumbleAwayMoveset<>(0, this).cooldownFor(entity -> 20),
                new DontMoveMoveset<>(0, this).cooldownFor(entity -> 20),
                new ExplodeMoveset<>(0, this).cooldownFor(entity -> 20),
                new GetTwistedMoveset<>(0, this).cooldownFor(entity -> 20),
                new NewComboBehaviour<>(new BlastAwayMoveset<>(0, this), new FlashStepMoveset<>(0), new PummelBarrageAttackMoveset<>(this)).setDelayBetweenBehaviours(10).cooldownFor(entity -> 20),
                new NewComboBehaviour<>(new HeavyBlowMoveset<>(0, this), new CrumbleAwayMoveset<>(0, this)).setDelayBetweenBehaviours(10).cooldownFor(entity -> 20),
                new NewComboBehaviour<>(new LeapAttackMoveset<>(1.5F, 10D), new ExplodeMoveset<>(0, this)).setDelayBetweenBehaviours(10).cooldownFor(entity -> 20),
                new NewComboBehaviour<>(new PowerPunchAttackMoveset<>(0, this), new GetTwistedMoveset<>(0, this)).setDelayBetweenBehaviours(10).cooldownFor(entity -> 20),
                new NewComboBehaviour<>(new PummelBarrageAttackMoveset<>(this), new BlastAwayMoveset<>(0, this)).setDelayBetweenBehaviours(10).cooldownFor(entity -> 20),
                new NewComboBehaviour<>(new FlashStepMoveset<>(0), new CrumbleAwayMoveset<>(0, this)).setDelayBetweenBehaviours(10).cooldownFor(entity -> 20)
        );
    }

    /**
     * Three four-step chains with only 5 ticks between steps. This pool is reached only through
     * the enraged branch of getFightTasks, which adds 120 to 159 ticks after each run.
     */
    private ExtendedBehaviour<NPCEntity> getAngryInnateMovesets() {
        return new OneRandomBehaviour<>(
                new NewComboBehaviour<>(new BlastAwayMoveset<>(0, this), new FlashStepMoveset<>(0), new CrumbleAwayMoveset<>(0, this), new PummelBarrageAttackMoveset<>(this)).setDelayBetweenBehaviours(5).cooldownFor(entity -> 20),
                new NewComboBehaviour<>(new DontMoveMoveset<>(0, this), new LeapAttackMoveset<>(1.5F, 10D), new PowerPunchAttackMoveset<>(0, this), new GetTwistedMoveset<>(0, this)).setDelayBetweenBehaviours(5).cooldownFor(entity -> 20),
                new NewComboBehaviour<>(new ExplodeMoveset<>(0, this), new BlastAwayMoveset<>(0, this), new FlashStepMoveset<>(0), new CrumbleAwayMoveset<>(0, this)).setDelayBetweenBehaviours(5).cooldownFor(entity -> 20)
        );
    }


    /**
     * Either one side step or three side steps 10 ticks apart. No child has a cooldown of its own,
     * so dodges are spaced by the 100-tick cooldown that getFightTasks adds.
     */
    private ExtendedBehaviour<NPCEntity> getDodgeMovesets() {
        return new OneRandomBehaviour<>(
                new SideStepMoveset<>(1, 0),
                new NewComboBehaviour<>(new SideStepMoveset<>(1, 0), new SideStepMoveset<>(1, 0), new SideStepMoveset<>(1, 0)).setDelayBetweenBehaviours(10)
        );
    }
}
