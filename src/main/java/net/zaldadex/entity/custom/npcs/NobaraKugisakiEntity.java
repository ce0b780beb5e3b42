/*
 * Defines a grade-3 NPC whose combat is a SmartBrainLib fight brain built from straw-doll
 * technique movesets and generic melee and step movesets. getFightTasks assembles the tree each
 * time it is called, pulling in the movement, default-attack, combo and dodge groups from the
 * private builders below. Attack picking and movement both read the retreat flag inherited from
 * NPCEntity. Each time the attack group stops it may set that flag. While the flag holds, movement
 * switches from chasing to keeping distance and new attack picks are blocked. Checks on
 * ModEffects.STUN and class_1294.field_5919 gate the whole tree.
 */
package net.zaldadex.entity.custom.npcs;

import java.util.Random;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.movesets.cursed_techniques.straw_doll.HairpinEnlargementMoveset;
import net.zaldadex.entity.movesets.cursed_techniques.straw_doll.HairpinExplosionMoveset;
import net.zaldadex.entity.movesets.cursed_techniques.straw_doll.NailBindCurseMoveset;
import net.zaldadex.entity.movesets.cursed_techniques.straw_doll.PiercingNailMoveset;
import net.zaldadex.entity.movesets.cursed_techniques.straw_doll.ResonanceMoveset;
import net.zaldadex.game.system.effect.ModEffects;
import net.zenbeno.SmartBrainLib.movesets.generic.BackStepMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.FlashStepMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.PowerPunchAttackMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.PummelBarrageAttackMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.SideStepMoveset;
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
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.StayWithinDistanceOfAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;

import org.joml.Vector3f;

public class NobaraKugisakiEntity extends NPCEntity {
    public NobaraKugisakiEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        // Every instance gets the GRADE3 rank, whatever entity type is registered against this
        // class.
        super(entityType, world, JJKEntity.RankType.GRADE3);
    }

    @Override
    public boolean canTakeFallDamage() {
        // Returns false unconditionally, whatever the entity's state.
        return false;
    }

    @Override
    public void init() {
        // Texture, model path and a unit scale on all three axes are set here rather than in the
        // constructor; renaming either asset file means changing these strings.
        setTexture("textures/entity/npcs/nobara_kugisaki.png");
        setModelPath("geo/nobara_kugisaki.geo.json");
        setScale(new Vector3f(1f, 1f, 1f));
    }

    @Override
    public BrainActivityGroup<? extends NPCEntity> getFightTasks() {
        // The top level runs every child that can start. The inner group picks at random between
        // the default attacks (40-tick cooldown) and the combo pool (80 ticks). That choice itself
        // rests 0 to 19 ticks after stopping, since nextInt excludes its upper bound. Attack
        // picking is skipped while retreating or while ModEffects.STUN or class_1294.field_5919 is
        // present, as tested by method_6059. Dodging starts only while entity.field_6235 is above
        // zero, and AnimatableMeleeAttack(5) is the plain swing.
        return BrainActivityGroup.fightTasks(
                new AllApplicableBehaviours<>(
                        new InvalidateAttackTarget<>(),
                        getMovementMoveset(),
                        new AllApplicableBehaviours<>(
                                new OneRandomBehaviour<>(
                                        getDefaultAttackMovesets().cooldownFor(entity -> 40),
                                        getComboAttackMovesets().cooldownFor(entity -> 80)
                                ).cooldownFor(entity -> new Random().nextInt(0, 20))
                        ).startCondition(entity -> !method_6059(ModEffects.STUN) &&
                                        !method_6059(class_1294.field_5919) &&
                                        !isRetreating()
                        ).whenStopping(entity -> {
                            // When the attack group stops, a roll from 0 to 99 decides on a
                            // retreat, and only 0 to 19 pass, about one time in five. For example,
                            // a roll of 13 calls setRetreat with a second roll from 20 to 79. A
                            // roll of 20 or more leaves the flag untouched.
                            int random = new Random().nextInt(0, 100);
                            if (random < 20) setRetreat(true, new Random().nextInt(20, 80));
                        }),
                        getDodgeMovesets().cooldownFor(entity -> 40).startCondition(entity -> entity.field_6235 > 0),
                        new AnimatableMeleeAttack<>(5)
                ).startCondition(entity -> !entity.method_6059(ModEffects.STUN) && !entity.method_6059(class_1294.field_5919))
        );
    }

    /**
     * A random pick between a single power punch, reusable after 20 to 59 ticks, and a pummel
     * barrage, reusable after 120 to 199 ticks. The moveset objects are created here, so each call
     * starts with fresh cooldown state.
     */
    private ExtendedBehaviour<NPCEntity> getDefaultAttackMovesets() {
        return new OneRandomBehaviour<>(
                new PowerPunchAttackMoveset<NPCEntity>(0, this).cooldownFor(entity -> new Random().nextInt(20, 60)),
                new PummelBarrageAttackMoveset<NPCEntity>(this).cooldownFor(entity -> new Random().nextInt(120, 200))
        );
    }

    /**
     * A pool of eight options, one chosen at random per run. The first three are nail, step and
     * punch combos on a 20-tick cooldown. The other five use nail bind, hairpin explosion, hairpin
     * enlargement or resonance, and each of them rests 200 ticks. Every combo waits 10 ticks
     * between its steps.
     */
    private ExtendedBehaviour<NPCEntity> getComboAttackMovesets() {
        return new OneRandomBehaviour<>(
                new NewComboBehaviour<NPCEntity>(
                        new PiercingNailMoveset<NPCEntity>(10, this),
                        new FlashStepMoveset<NPCEntity>(0),
                        new PowerPunchAttackMoveset<NPCEntity>(0, this)).setDelayBetweenBehaviours(10).cooldownFor(entity -> 20),
                new NewComboBehaviour<NPCEntity>(
                        new PummelBarrageAttackMoveset<NPCEntity>(this),
                        new SideStepMoveset<NPCEntity>(0.75F, 0),
                        new SideStepMoveset<NPCEntity>(0.75F, 0),
                        new PiercingNailMoveset<NPCEntity>(10, this)).setDelayBetweenBehaviours(10).cooldownFor(entity -> 20),
                new NewComboBehaviour<NPCEntity>(
                        new SideStepMoveset<NPCEntity>(0.75F, 0),
                        new PiercingNailMoveset<NPCEntity>(10, this),
                        new SideStepMoveset<NPCEntity>(0.75F, 0),
                        new PiercingNailMoveset<NPCEntity>(10, this),
                        new SideStepMoveset<NPCEntity>(0.75F, 0),
                        new PiercingNailMoveset<NPCEntity>(10, this)).setDelayBetweenBehaviours(10).cooldownFor(entity -> 20),
                new NewComboBehaviour<NPCEntity>(
                        new NailBindCurseMoveset<NPCEntity>(0, this),
                        new PiercingNailMoveset<NPCEntity>(10, this),
                        new HairpinExplosionMoveset<NPCEntity>(0, this)).setDelayBetweenBehaviours(10).cooldownFor(entity -> 200),
                new NewComboBehaviour<NPCEntity>(
                        new BackStepMoveset<NPCEntity>(1.5F, 0),
                        new PiercingNailMoveset<NPCEntity>(10, this),
                        new NailBindCurseMoveset<NPCEntity>(0, this)).setDelayBetweenBehaviours(10).cooldownFor(entity -> 200),
                new NewComboBehaviour<NPCEntity>(
                        new BackStepMoveset<NPCEntity>(1.5F, 0),
                        new PiercingNailMoveset<NPCEntity>(10, this),
                        new HairpinExplosionMoveset<NPCEntity>(0, this)).setDelayBetweenBehaviours(10).cooldownFor(entity -> 200),
                new HairpinEnlargementMoveset<NPCEntity>(0, this).cooldownFor(entity -> 200),
                new NewComboBehaviour<NPCEntity>(
                        new BackStepMoveset<NPCEntity>(1.5F, 0),
                        new PiercingNailMoveset<NPCEntity>(10, this),
                        new ResonanceMoveset<NPCEntity>(0, this)).setDelayBetweenBehaviours(10).cooldownFor(entity -> 200)
        );
    }

    /**
     * Either a single SideStepMoveset(1F, 0) or three of them 10 ticks apart; the 40-tick cooldown
     * and the field_6235 start condition are added by getFightTasks, not here.
     */
    private ExtendedBehaviour<NPCEntity> getDodgeMovesets() {
        return new OneRandomBehaviour<>(
                new SideStepMoveset<NPCEntity>(1F, 0),
                new NewComboBehaviour<NPCEntity>(
                        new SideStepMoveset<NPCEntity>(1F, 0),
                        new SideStepMoveset<NPCEntity>(1F, 0),
                        new SideStepMoveset<NPCEntity>(1F, 0)).setDelayBetweenBehaviours(10)
        );
    }

    /**
     * The two branches test isRetreating in opposite ways, so only one can start at a given check.
     * When not retreating, the entity faces and walks to the target, and each time walking starts
     * it applies a class_1293 built from class_1294.field_5904 with the arguments 40 and 3. When
     * retreating, StayWithinDistanceOfAttackTarget runs with its default settings.
     */
    private ExtendedBehaviour<NPCEntity> getMovementMoveset() {
        return new AllApplicableBehaviours<>(
                new AllApplicableBehaviours<>(
                        new LookAtAttackTarget<>(),
                        new SetWalkTargetToAttackTarget<>()
                                .whenStarting(entity -> entity.method_6092(new class_1293(class_1294.field_5904, 40, 3, false, false)))
                ).startCondition(entity -> !isRetreating()),
                new AllApplicableBehaviours<>(
                        new StayWithinDistanceOfAttackTarget<>()
                ).startCondition(entity -> isRetreating())
        );
    }
}
