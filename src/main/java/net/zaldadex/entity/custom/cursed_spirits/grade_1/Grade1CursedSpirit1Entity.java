/*
 * Defines a grade 1 cursed spirit whose behaviour comes from a SmartBrainLib brain built from its
 * own sensor list and task groups. Sensors record nearby living targets of four kinds and recent
 * attackers. Idle tasks pick a target or look around, then either teleport or wait. Fight tasks
 * fire a laser and, unless stunned, a swarm beam, a distance-keeping teleport or melee. Two
 * GeckoLib controllers hold the shoot and swarmshot clips, which the fight tasks trigger by
 * controller and key, while the spirit also refuses one damage type and plays its sounds with
 * randomized float arguments.
 */
package net.zaldadex.entity.custom.cursed_spirits.grade_1;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Random;

import net.zaldadex.entity.custom.cursed_spirits.CursedSpiritEntity;
import net.zaldadex.entity.custom.npcs.NPCEntity;
import net.zaldadex.entity.movesets.cursed_spirits.grade1.semigrade1.LaserBeamSummonMoveset;
import net.zaldadex.entity.movesets.cursed_spirits.grade1.semigrade1.SwarmBeamSummonMoveset;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.SoundUtils;
import net.zenbeno.SmartBrainLib.movesets.generic.MaintainTargetDistanceTPMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.TeleportAroundMoveset;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1439;
import net.minecraft.class_1588;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2945;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_4095;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8111;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableMeleeAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.Idle;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.FloatToSurfaceOfFluid;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.MoveToWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetPlayerLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetRandomLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.TargetOrRetaliate;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyLivingEntitySensor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

/**
 * SmartBrainOwner is typed to this class so SmartBrainProvider can read getSensors and the three
 * task groups below for this exact type.
 */
public class Grade1CursedSpirit1Entity extends CursedSpiritEntity implements SmartBrainOwner<Grade1CursedSpirit1Entity> {
    /**
     * Triggerable only: shootController's predicate always returns STOP, so this plays once each
     * time the laser moveset's start hook calls triggerAnim with the shoot key.
     */
    private final RawAnimation SHOOT = RawAnimation.begin().then("animation.grade1_cursed_spirit1.shoot", Animation.LoopType.PLAY_ONCE);
    /**
     * Played by spellController under the key spell when the swarm beam moveset starts, even
     * though the clip itself is named swarmshot.
     */
    private final RawAnimation SPELL = RawAnimation.begin().then("animation.grade1_cursed_spirit1.swarmshot", Animation.LoopType.PLAY_ONCE);


    /**
     * The rank is fixed at SEMIGRADE1 for every instance; callers supply only the entity type and
     * world.
     */
    public Grade1CursedSpirit1Entity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world, RankType.SEMIGRADE1);
    }

    /**
     * method_43048(40) yields 0 to 39, so the result spans 60 to 99; for example, a roll of 15
     * returns 75.
     */
    public int method_6110() {
        return field_5974.method_43048(40) + 60;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    /**
     * Starts from class_1588's default builder and overrides six attributes; the grade 2 spirit
     * sets the same keys to other values, for example 0.0 here against 0.35 there for field_23719.
     */
    public static class_5132.class_5133 setAttributes() {
        return class_1588.method_26828()
                .method_26868(class_5134.field_23716, 60.0)
                .method_26868(class_5134.field_23721, 10.0)
                .method_26868(class_5134.field_23719, 0.0)
                .method_26868(class_5134.field_23718, 25.0)
                .method_26868(class_5134.field_23717, 15.0)
                .method_26868(class_5134.field_23723, 0.2);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        super.registerControllers(controllers);
        // Both controllers use a zero transition and a predicate that always returns STOP, so
        // nothing plays unless triggerAnim names the controller and key exactly as registered
        // here.
        controllers.add(new AnimationController<>(this, "shootController", 0, state -> PlayState.STOP)
                .triggerableAnim("shoot", SHOOT));

        controllers.add(new AnimationController<>(this, "spellController", 0, state -> PlayState.STOP)
                .triggerableAnim("spell", SPELL));
    }

    @Override
    public PlayState predicate(AnimationState<GeoAnimatable> animationState) {
        // Each call forces the looping idle clip at 0.35 speed whether or not the entity moves,
        // and returning CONTINUE keeps this controller running.
        animationState.setControllerSpeed(0.35f);
        animationState.getController().setAnimation(RawAnimation.begin().then("animation.grade1_cursed_spirit1.idle", Animation.LoopType.LOOP));

        return PlayState.CONTINUE;
    }

    /**
     * Answers true for every distance, so the argument never changes the outcome.
     */
    public boolean method_5640(double distance) {
        return true;
    }

    protected @Nullable class_3414 method_5994() {
        return ModSounds.SPIRIT_SOUND1;
    }

    /**
     * The sound comes from method_5994, so an override there changes it here; each call creates
     * two new Random instances, drawing one float from 0.2 to 0.3 and one from 0.2 to 0.8, with
     * exclusive upper bounds.
     */
    public void method_5966() {
        class_3414 soundEvent = this.method_5994();
        if (soundEvent != null) {
            method_5783(soundEvent, new Random().nextFloat(0.2f, 0.3f), new Random().nextFloat(0.2f, 0.8f));
        }
    }

    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_38069;
    }

    /**
     * Follows the same pattern for method_6011's sound, with draws from 0.2 to 0.5 and 1.6 to 2.0;
     * the damage source is passed through so an override could vary the sound by it.
     */
    protected void method_6013(class_1282 damageSource) {
        class_3414 soundEvent = this.method_6011(damageSource);
        if (soundEvent != null) {
            method_5783(soundEvent, new Random().nextFloat(0.2f, 0.5f), new Random().nextFloat(1.6f, 2.0f));
        }
    }

    protected class_3414 method_6002() {
        return class_3417.field_28288;
    }

    /**
     * SmartBrainProvider builds the brain from this owner's getSensors and task groups, so changes
     * to those methods take effect through here.
     */
    protected class_4095.class_5303<?> method_28306() {
        return new SmartBrainProvider<>(this);
    }

    /**
     * Runs the SmartBrainLib brain on each call; super is not invoked, so the superclass's version
     * of this step never runs for this entity.
     */
    protected void method_5958() {
        tickBrain(this);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Immune to this damage type
        if (source.method_49708(class_8111.field_42345)) {
            // Returning false skips super entirely, so none of the superclass damage handling runs
            // for sources of this type.
            return false;
        }

        return super.method_5643(source, amount);
    }

    /**
     * The nearby sensor keeps only class_1657, class_1646, class_1439 or NPCEntity instances, so
     * other mobs are never offered as targets; HurtBySensor adds attackers so TargetOrRetaliate
     * can respond to them.
     */
    @Override
    public List<? extends ExtendedSensor<? extends Grade1CursedSpirit1Entity>> getSensors() {
        return ObjectArrayList.of(
                new NearbyLivingEntitySensor<Grade1CursedSpirit1Entity>()
                        .setPredicate((target, entity) -> target instanceof class_1657
                                || target instanceof class_1646
                                || target instanceof class_1439
                                || target instanceof NPCEntity),
                new HurtBySensor<>()
        );
    }

    @Override
    public BrainActivityGroup<? extends Grade1CursedSpirit1Entity> getCoreTasks() {
        // Core tasks run whatever the current activity, so looking, following a walk target and
        // surfacing from fluid stay active in both idle and fight.
        return BrainActivityGroup.coreTasks(
                new LookAtTarget<>(),
                new MoveToWalkTarget<>(),
                new FloatToSurfaceOfFluid<>()
        );
    }

    @Override
    public BrainActivityGroup<? extends Grade1CursedSpirit1Entity> getIdleTasks() {
        // FirstApplicableBehaviour tries target-or-retaliate, then a player look target, then a
        // random look, and runs only the first that can start. OneRandomBehaviour then picks
        // either a teleport with argument 32 and a 240 to 399 tick cooldown, or idling for 30 to
        // 59 ticks.
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<Grade1CursedSpirit1Entity>(
                        new TargetOrRetaliate<>(),
                        new SetPlayerLookTarget<>(),
                        new SetRandomLookTarget<>()
                ),
                new OneRandomBehaviour<Grade1CursedSpirit1Entity>(
                        new TeleportAroundMoveset<>(32)
                                .cooldownFor(entity -> new Random().nextInt(240, 400)),
                        new Idle<>().runFor(entity -> new Random().nextInt(30, 60))
                )
        );
    }

    @Override
    public BrainActivityGroup<? extends Grade1CursedSpirit1Entity> getFightTasks() {
        // The laser moveset, with arguments 0 and 16f, sits outside the stun check. The inner
        // FirstApplicableBehaviour starts only while method_6059 reports no ModEffects.STUN, and
        // it runs the first that can start of the swarm beam, the distance teleport with 16 and 8,
        // and a melee attack with argument 5.
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<>(),
                new LookAtAttackTarget<>(),
                new LaserBeamSummonMoveset<Grade1CursedSpirit1Entity>(0, 16f)
                        .whenStarting(entity -> triggerAnim("shootController", "shoot")),
                new FirstApplicableBehaviour<>(
                        new SwarmBeamSummonMoveset<Grade1CursedSpirit1Entity>(20, 16f, 20, 10)
                                .whenStarting(entity -> {
                                    // The ping and the spell clip fire once when the swarm beam
                                    // starts; during its 120 to 239 tick cooldown, the distance
                                    // teleport or melee can be chosen instead.
                                    SoundUtils.ping(entity, 2.0f);
                                    triggerAnim("spellController", "spell");
                                })
                                .cooldownFor(entity -> new Random().nextInt(120, 240)),
                        new MaintainTargetDistanceTPMoveset<Grade1CursedSpirit1Entity>(16, 8)
                                .cooldownFor(entity -> new Random().nextInt(100, 240)),
                        new AnimatableMeleeAttack<>(5)
                ).startCondition(entity -> !entity.method_6059(ModEffects.STUN))
        );
    }
}
