/*
 * Defines a special-grade NPC fighter whose combat is a SmartBrainLib behaviour tree of melee and
 * blood-technique movesets, plus a timed "convergence" mode that unlocks extra techniques. Being
 * hurt lets the dodge branch start, and each dodge start has a 40% chance to switch convergence on
 * for 200 ticks. The per-tick server update counts that window down and switches it off again, and
 * the attack branch only offers the convergence movesets while the flag is set. The flag lives in
 * the synced data tracker, so it must be registered with the other tracked values before it is
 * read or written.
 */
package net.zaldadex.entity.custom.npcs;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Random;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.cursed_spirits.CursedSpiritEntity;
import net.zaldadex.entity.movesets.cursed_techniques.blood_manipulation.CrimsonBindingMoveset;
import net.zaldadex.entity.movesets.cursed_techniques.blood_manipulation.PiercingBloodMoveset;
import net.zaldadex.entity.movesets.cursed_techniques.blood_manipulation.SlicingExorcismMoveset;
import net.zaldadex.entity.movesets.cursed_techniques.blood_manipulation.SupernovaMoveset;
import net.zaldadex.entity.movesets.cursed_techniques.blood_manipulation.WingKingMoveset;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.EntityUtils;
import net.zenbeno.SmartBrainLib.movesets.generic.BackStepMoveset;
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
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.behaviour.AllApplicableBehaviours;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableMeleeAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyLivingEntitySensor;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;

public class ChosoEntity extends NPCEntity {
    /**
     * Synced boolean key for convergence mode; the data-tracker registration below gives it the
     * starting value false.
     */
    private static final class_2940<Boolean> CONVERGENCE = class_2945.method_12791(ChosoEntity.class, class_2943.field_13323);

    /**
     * Percent chance per dodge start: nextInt(100) returns 0 to 99, so the 40 values 0 to 39 pass
     * the check.
     */
    private final int ConvergenceStartChance = 40;
    /**
     * Length of a convergence window in ticks; 200 ticks is 10 seconds at the normal 20 ticks per
     * second.
     */
    private final int ConvergenceDuration = 200;
    /**
     * Server-side countdown of the current window, where 0 means none is running; a new trigger
     * resets it to the full duration rather than adding to it.
     */
    private int convergenceTicks;

    public ChosoEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world, JJKEntity.RankType.SPECIALGRADE);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);

        // Registers the convergence flag as false, so the NPC starts outside convergence and
        // isConvergence has a value to read.
        builder.method_56912(CONVERGENCE, false);
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    @Override
    protected void method_5958() {
        super.method_5958();

        // Turns enraged on once current health is at or below half of maximum, e.g. 150 of 300;
        // checking isEnraged first keeps it from being set again every tick.
        if (method_6032() <= method_6063() * 0.5 && !isEnraged()) {
            setEnraged(true);
        }

        // Counts down only while positive, so an idle 0 never goes negative; the pre-decrement
        // makes the tick that reaches 0 clear the flag, so a window started at 200 ends 200 server
        // ticks later.
        if (convergenceTicks > 0 && --convergenceTicks == 0) {
            setConvergence(false);
        }
    }

    /**
     * Picks the clip each animation tick: a moving NPC runs or walks depending on effective speed,
     * a still one idles, and returning CONTINUE keeps the controller playing.
     */
    @Override
    public PlayState predicate(AnimationState<GeoAnimatable> animationState) {
        if (animationState.isMoving()) {
            animationState.setControllerSpeed(1.0F);
            // Above 0.3 effective speed the run clip plays at double speed; at or below it the
            // walk clip plays at 1.25x.
            if (EntityUtils.getEffectiveMovementSpeed(this) > 0.3) {
                animationState.getController().setAnimationSpeed(2.0d);
                animationState.getController().setAnimation(RUN_ANIMATION);
            } else {
                animationState.getController().setAnimationSpeed(1.25d);
                animationState.getController().setAnimation(EDGY_WALK_ANIMATION);
            }
        } else {
            animationState.getController().setAnimation(EDGY_IDLE_ANIMATION);
        }

        return PlayState.CONTINUE;
    }

    public boolean isConvergence() {
        return (Boolean) field_6011.method_12789(CONVERGENCE);
    }

    public void setConvergence(boolean convergence) {
        field_6011.method_12778(CONVERGENCE, convergence);
    }

    @Override
    public boolean canTakeFallDamage() {
        return false;
    }

    /**
     * Points rendering at this NPC's texture and GeckoLib model at unit scale.
     */
    @Override
    public void init() {
        setTexture("textures/entity/npcs/choso.png");
        setModelPath("geo/choso.geo.json");
        setScale(new Vector3f(1f, 1f, 1f));
    }

    @Override
    public BrainActivityGroup<? extends NPCEntity> getFightTasks() {
        // While not stunned or under the listed vanilla effect, every applicable child runs:
        // target upkeep, looking, and pathing that applies a 40-tick amplifier-3 effect on each
        // start. One picker chooses default or combo movesets on a 0 to 19 tick cooldown; a
        // second, skipped while suppressed, chooses convergence movesets (only while the flag is
        // set) or Wing King (20% roll per check, 900-tick cooldown), sharing a 40-tick cooldown.
        // Dodges need hurt time above zero and cool down 20 to 59 ticks.
        return BrainActivityGroup.fightTasks(
                new AllApplicableBehaviours<>(
                        new InvalidateAttackTarget<>(),
                        new LookAtAttackTarget<>(),
                        new SetWalkTargetToAttackTarget<NPCEntity>()
                                .whenStarting(p -> p.method_6092(new class_1293(class_1294.field_5904, 40, 3, false, false))),
                        new AllApplicableBehaviours<>(
                                new OneRandomBehaviour<>(
                                        getDefaultAttackMovesets(),
                                        getComboAttackMovesets()).cooldownFor(p -> new Random().nextInt(0, 20)),
                                new OneRandomBehaviour<>(
                                        getConvergenceMovesets().startCondition(livingEntity -> isConvergence()),
                                        new WingKingMoveset<>(0, this).cooldownFor(livingEntity -> 900).startCondition(livingEntity -> new Random().nextInt(100) < 20)
                                )
                                        .startCondition(livingEntity -> !method_6059(ModEffects.SUPPRESSED))
                                        .cooldownFor(livingEntity -> 40)).startCondition(livingEntity -> !method_6059(ModEffects.STUN) && !method_6059(class_1294.field_5919)),
                        getDodgeMovesets().cooldownFor(livingEntity -> new Random().nextInt(20, 60)).startCondition(livingEntity -> livingEntity.field_6235 > 0).whenStarting(livingEntity -> {
                            // Rolls 0 to 99 when a dodge starts; a roll below 40 switches
                            // convergence on and restarts the countdown at 200, so 39 triggers it
                            // and 40 does not.
                            int chance = new Random().nextInt(100);
                            if (chance < ConvergenceStartChance) {
                                setConvergence(true);
                                convergenceTicks = ConvergenceDuration;
                            }
                        }),
                        new AnimatableMeleeAttack<>(5)
                ).startCondition(livingEntity -> !livingEntity.method_6059(ModEffects.STUN) && !livingEntity.method_6059(class_1294.field_5919))
        );
    }

    /**
     * Plain melee pool picking power punch or pummel barrage at random; no cooldowns are set here,
     * so its pacing comes from the 0 to 19 tick cooldown on the picker that holds it.
     */
    @SuppressWarnings("unchecked")
    private ExtendedBehaviour<NPCEntity> getDefaultAttackMovesets() {
        return new OneRandomBehaviour<>(
                new PowerPunchAttackMoveset<>(0, this),
                new PummelBarrageAttackMoveset<>(this)
        );
    }

    /**
     * Senses nearby living entities but keeps only CursedSpiritEntity and class_1657 instances,
     * plus a sensor for whoever hurt this NPC.
     */
    @Override
    public List<? extends ExtendedSensor<? extends NPCEntity>> getSensors() {
        return ObjectArrayList.of(
                new NearbyLivingEntitySensor<NPCEntity>().setPredicate((target, entity) -> target instanceof CursedSpiritEntity || target instanceof class_1657),
                new HurtBySensor<>()
        );
    }

    /**
     * Ten options picked at random: the generic melee chains use a 10-tick delay setting and a
     * random 20 to 59 tick cooldown, and the blood-technique chains use a 5-tick delay and a fixed
     * 20-tick cooldown. The double power punch sets neither, and the final Slicing Exorcism entry
     * is a single move rather than a combo.
     */
    private ExtendedBehaviour<NPCEntity> getComboAttackMovesets() {
        return new OneRandomBehaviour<>(
                new NewComboBehaviour<>(
                        new PowerPunchAttackMoveset<>(0, this),
                        new FlashStepMoveset<>(0),
                        new PummelBarrageAttackMoveset<>(this)
                ).setDelayBetweenBehaviours(10).cooldownFor(livingEntity -> new Random().nextInt(20, 60)),
                new NewComboBehaviour<>(
                        new UppercutAttackMoveset<>(0, this),
                        new PowerPunchAttackMoveset<>(0, this)
                ).setDelayBetweenBehaviours(10).cooldownFor(livingEntity -> new Random().nextInt(20, 60)),
                new NewComboBehaviour<>(
                        new PowerPunchAttackMoveset<>(0, this)
                ).setDelayBetweenBehaviours(10).cooldownFor(livingEntity -> new Random().nextInt(20, 60)),
                new NewComboBehaviour<>(
                        new HeavyBlowMoveset<>(0, this),
                        new FlashStepMoveset<>(0),
                        new PowerPunchAttackMoveset<>(0, this)
                ).setDelayBetweenBehaviours(10).cooldownFor(livingEntity -> new Random().nextInt(20, 60)),
                new NewComboBehaviour<>(
                        new LeapAttackMoveset<>(1.5f, 10.0),
                        new PowerPunchAttackMoveset<>(0, this)
                ).setDelayBetweenBehaviours(10).cooldownFor(livingEntity -> new Random().nextInt(20, 60)),
                new NewComboBehaviour<>(
                        new LeapAttackMoveset<>(1.5f, 10.0),
                        new PummelBarrageAttackMoveset<>(this)
                ).setDelayBetweenBehaviours(10).cooldownFor(livingEntity -> new Random().nextInt(20, 60)),
                new NewComboBehaviour<>(
                        new CrimsonBindingMoveset<>(5, this),
                        new BackStepMoveset<>(1.0f, 0),
                        new SlicingExorcismMoveset<>(20, this)
                ).setDelayBetweenBehaviours(5).cooldownFor(livingEntity -> 20),
                new NewComboBehaviour<>(
                        new PowerPunchAttackMoveset<>(0, this),
                        new PowerPunchAttackMoveset<>(0, this)
                ),
                new NewComboBehaviour<>(
                        new CrimsonBindingMoveset<>(10, this),
                        new PummelBarrageAttackMoveset<>(this),
                        new PowerPunchAttackMoveset<>(0, this)
                ).setDelayBetweenBehaviours(5).cooldownFor(livingEntity -> 20),
                new SlicingExorcismMoveset<>(20, this)
        );
    }

    /**
     * Tried in order: Supernova whenever it can start, on a 20-tick cooldown; while it cools down,
     * either a heavy blow chained into Piercing Blood with zero delay or Piercing Blood alone,
     * each also on 20 ticks.
     */
    private ExtendedBehaviour<NPCEntity> getConvergenceMovesets() {
        return new FirstApplicableBehaviour<>(
                new SupernovaMoveset<NPCEntity>(0, this).cooldownFor(livingEntity -> 20),
                new OneRandomBehaviour<NPCEntity>(
                        new NewComboBehaviour<>(
                                new HeavyBlowMoveset<>(0, this),
                                new PiercingBloodMoveset<>(40, this)
                        ).setDelayBetweenBehaviours(0).cooldownFor(livingEntity -> 20),
                        new PiercingBloodMoveset<NPCEntity>(40, this).cooldownFor(livingEntity -> 20)
                )
        );
    }

    /**
     * One random pick of a single side step or three side steps with a 10-tick delay setting; the
     * caller adds the hurt-time gate, the cooldown and the convergence roll.
     */
    private ExtendedBehaviour<NPCEntity> getDodgeMovesets() {
        return new OneRandomBehaviour<>(
                new SideStepMoveset<>(1.0f, 0),
                new NewComboBehaviour<>(
                        new SideStepMoveset<>(1.0f, 0),
                        new SideStepMoveset<>(1.0f, 0),
                        new SideStepMoveset<>(1.0f, 0)
                ).setDelayBetweenBehaviours(10)
        );
    }
}
