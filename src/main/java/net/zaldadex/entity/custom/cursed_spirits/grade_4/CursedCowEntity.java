/*
 * Defines a grade 4 cursed spirit whose behaviour runs through a SmartBrainLib brain. method_28306
 * gives the engine a SmartBrainProvider, which builds that brain from getSensors and the core,
 * idle and fight task groups, and method_5958 ticks it. The sensors decide what the brain notices,
 * the idle group turns a sensed entity or an attacker into an attack target, and the fight group
 * closes in and strikes with a random leap or a melee hit. predicate drives the GeckoLib walk
 * loop, and method_16077 adds one class_1799 after the inherited behaviour.
 */
package net.zaldadex.entity.custom.cursed_spirits.grade_4;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Random;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.cursed_spirits.CursedSpiritEntity;
import net.zaldadex.entity.custom.npcs.NPCEntity;
import net.zenbeno.SmartBrainLib.movesets.generic.LeapAttackMoveset;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1439;
import net.minecraft.class_1588;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_4095;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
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
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetRandomWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetPlayerLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetRandomLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.TargetOrRetaliate;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyLivingEntitySensor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class CursedCowEntity extends CursedSpiritEntity implements SmartBrainOwner<CursedCowEntity> {

    public CursedCowEntity(class_1299<? extends JJKEntity> entityType, class_1937 world) {
        // The rank is always GRADE4; only the entity type and world come from the caller.
        super(entityType, world, RankType.GRADE4);
    }

    /**
     * The result is 5 plus the draw from method_43048(3) on the shared random source field_5974,
     * so 5 is the floor and the bound 3 sets the spread above it.
     */
    @Override
    public int method_6110() {
        return field_5974.method_43048(3) + 5;
    }

    /**
     * Static, so these six values belong to the type and not to an instance; each method_26868
     * call pairs one class_5134 key with a value on the builder from class_1588.method_26828.
     */
    public static class_5132.class_5133 setAttributes() {
        return class_1588.method_26828()
                .method_26868(class_5134.field_23716, 20.0D)
                .method_26868(class_5134.field_23721, 3.0D)
                .method_26868(class_5134.field_23719, 0.3D)
                .method_26868(class_5134.field_23718, 0.1D)
                .method_26868(class_5134.field_23717, 15.0D)
                .method_26868(class_5134.field_23723, 0.2D);
    }

    @Override
    public PlayState predicate(AnimationState<GeoAnimatable> animationState) {
        // Returning STOP while still halts this controller, so the walk loop ends as soon as
        // movement ends; this predicate sets no standing animation.
        if(animationState.isMoving()) {
            animationState.setAnimation(RawAnimation.begin().then("animation.cursed_cow.move", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    /**
     * SmartBrainProvider reads this entity's SmartBrainOwner methods to build the brain, so edits
     * to the sensors or task groups take effect through this provider.
     */
    @Override
    protected class_4095.class_5303<?> method_28306() {
        return new SmartBrainProvider(this);
    }

    /**
     * tickBrain runs the sensors and active behaviours; without it the brain from method_28306 is
     * built but never updated.
     */
    @Override
    protected void method_5958() {
        tickBrain(this);
    }

    /**
     * The predicate reads only the target and ignores the second argument. HurtBySensor records
     * whatever last hurt this entity, a separate source that the type filter does not touch.
     */
    @Override
    public List<? extends ExtendedSensor<? extends CursedCowEntity>> getSensors() {
        // Senses players, villagers, iron golems and NPCs as potential targets
        return ObjectArrayList.of(
                new NearbyLivingEntitySensor<>().setPredicate((target, entity) -> target instanceof class_1657 || target instanceof class_1646 || target instanceof class_1439 || target instanceof NPCEntity),
                new HurtBySensor<>()
        );
    }

    /**
     * Core tasks run in every activity, so looking, walking to the walk target and surfacing from
     * fluid keep working while idle and while fighting.
     */
    @Override
    public BrainActivityGroup<? extends CursedCowEntity> getCoreTasks() {
        return BrainActivityGroup.coreTasks(
                new LookAtTarget<>(),
                new MoveToWalkTarget<>(),
                new FloatToSurfaceOfFluid<>()
        );
    }

    /**
     * FirstApplicableBehaviour tries its children in order and runs only the first that can start,
     * so taking or retaliating against a target beats looking at a player, which beats a random
     * look. OneRandomBehaviour then picks wandering or standing still; the idle spell lasts
     * nextInt(30, 60) ticks, 30 to 59, from a new Random on each call.
     */
    @Override
    public BrainActivityGroup<? extends CursedCowEntity> getIdleTasks() {
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<>(new TargetOrRetaliate<>(), new SetPlayerLookTarget<>(), new SetRandomLookTarget<>()),
                new OneRandomBehaviour<>(
                        new SetRandomWalkTarget<>(),
                        new Idle<>().runFor((entity -> new Random().nextInt(30, 60)))
                )
        );
    }

    /**
     * InvalidateAttackTarget comes first so an invalid target is dropped before the other tasks
     * aim at it. The leap starts only when method_43048(10) comes back below 3, then waits 240 to
     * 399 ticks from nextInt(240, 400); AnimatableMeleeAttack, with a 0 tick delay before its hit,
     * gives the plain strike.
     */
    @Override
    public BrainActivityGroup<? extends CursedCowEntity> getFightTasks() {
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<>(),
                new LookAtAttackTarget<>(),
                new SetWalkTargetToAttackTarget<>(),
                new LeapAttackMoveset<>(1.5f, 8).startCondition((entity -> field_5974.method_43048(10) < 3))
                        .cooldownFor(entity -> new Random().nextInt(240, 400)),
                new AnimatableMeleeAttack<>(0)
        );
    }

    /**
     * The three sound methods return fixed class_3417 constants.
     */
    @Nullable
    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14780;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14857;
    }

    /**
     * The class_1282 argument is ignored, so every source of damage gives the same sound.
     */
    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14597;
    }

    /**
     * Pitch is method_43057's draw times 0.2 plus 0.5; a draw of 0.5 gives 0.5 * 0.2 + 0.5 = 0.6.
     */
    @Override
    public float method_6017() {
        return (this.field_5974.method_43057() * 0.2F) + 0.5F;
    }

    @Override
    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        // Calling super first keeps whatever the inherited method_16077 does; this override only
        // adds to it.
        super.method_16077(damageSource, causedByPlayer);
        // Both checks must pass: field_9236 must be false and the world must be a class_3218, or
        // nothing extra is made.
        if (!this.method_37908().field_9236 && this.method_37908() instanceof class_3218) {
            // A new class_1799 of class_1802.field_8176 is built on each call and handed to
            // method_5775, so every death reaching this line yields its own instance.
            class_1799 customDrop = new class_1799(class_1802.field_8176);
            this.method_5775(customDrop);
        }
    }

}
