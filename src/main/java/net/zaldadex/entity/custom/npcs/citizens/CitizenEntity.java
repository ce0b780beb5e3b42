/*
 * Serves as the abstract base for citizen NPCs. Appearance, enraged state and animation controls
 * live in field_6011 entries keyed on this class; method_5693 fills them with defaults and the
 * subclass's init(), called by the constructor, overwrites them. Its brain senses only
 * CursedSpiritEntity instances and attackers, wanders or idles while not rotation-locked, and in a
 * fight only looks at its target. GeckoLib animation is split between predicate, which picks walk
 * or idle, and moveController, which consumes a one-shot reset flag.
 */
package net.zaldadex.entity.custom.npcs.citizens;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Random;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.cursed_spirits.CursedSpiritEntity;
import net.zaldadex.entity.custom.npcs.NPCEntity;
import net.zaldadex.util.particle.ParticleUtils;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8111;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.Idle;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetRandomWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetPlayerLookTarget;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyLivingEntitySensor;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public abstract class CitizenEntity extends NPCEntity {

    /**
     * TEXTURE and MODEL_PATH share the class_2943.field_13326 serializer but are distinct keys, so
     * each value must go through its own constant.
     */
    private static final class_2940<String> TEXTURE = class_2945.method_12791(CitizenEntity.class, class_2943.field_13326);
    private static final class_2940<String> MODEL_PATH = class_2945.method_12791(CitizenEntity.class, class_2943.field_13326);
    private static final class_2940<Vector3f> SCALE = class_2945.method_12791(CitizenEntity.class, class_2943.field_42237);
    private static final class_2940<Boolean> ENRAGED = class_2945.method_12791(CitizenEntity.class, class_2943.field_13323);
    private static final class_2940<Float> ANIMATION_SPEED = class_2945.method_12791(CitizenEntity.class, class_2943.field_13320);
    /**
     * setResetAnimation sets this flag, and moveController clears it after resetting the current
     * animation, giving one reset per request.
     */
    private static final class_2940<Boolean> RESET_ANIMATION = class_2945.method_12791(CitizenEntity.class, class_2943.field_13323);

    protected final RawAnimation IDLE_ANIMATION = RawAnimation.begin().then("animation.citizen.idle", Animation.LoopType.LOOP);
    protected final RawAnimation WALK_ANIMATION = RawAnimation.begin().then("animation.citizen.move", Animation.LoopType.LOOP);

    /**
     * init() runs inside this constructor, before any subclass constructor body and before
     * subclass instance fields are assigned, so an init override must not rely on those fields.
     */
    protected CitizenEntity(class_1299<? extends class_1314> entityType, class_1937 world, JJKEntity.RankType rank) {
        super(entityType, world, rank);

        this.init();
    }

    /**
     * Only the maxHealth argument varies. class_5134.field_23719 and field_23718 are fixed at 0.2f
     * and 0.
     */
    public static class_5132.class_5133 setAttributes(int maxHealth) {
        return class_1588.method_26828()
                .method_26868(class_5134.field_23716, maxHealth)
                .method_26868(class_5134.field_23719, 0.2f)
                .method_26868(class_5134.field_23718, 0);
    }

    /**
     * Returns false without calling super for a class_8111.field_42345 source when
     * canTakeFallDamage() is false. Every other source, and that source when the hook returns
     * true, goes to super.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (source.method_49708(class_8111.field_42345) && !canTakeFallDamage()) return false;

        return super.method_5643(source, amount);
    }

    /**
     * The texture and model values here are placeholders that each subclass's init() replaces
     * right after construction.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(TEXTURE, "textures/entity/npcs/special/todo_aoi.png");
        builder.method_56912(MODEL_PATH, "geo/todo_aoi.geo.json");
        builder.method_56912(SCALE, new Vector3f(1, 1, 1));
        builder.method_56912(ENRAGED, false);
        builder.method_56912(ANIMATION_SPEED, 1f);
        builder.method_56912(RESET_ANIMATION, false);
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    /**
     * This predicate always returns STOP, so the controller plays nothing itself. Each pass it
     * checks shouldResetAnimation, resets the current animation and clears the flag.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        super.registerControllers(controllers);
        controllers.add(new AnimationController<>(this, "moveController", 0, state -> {
            if (shouldResetAnimation()) {
                state.resetCurrentAnimation();
                setResetAnimation(false);
            }
            return PlayState.STOP;
        }));
    }

    /**
     * While moving, sets controller speed 1 and animation speed 1.5 and plays the walk loop;
     * otherwise plays the idle loop. It returns CONTINUE in both cases.
     */
    @Override
    public PlayState predicate(AnimationState<GeoAnimatable> animationState) {
        if (animationState.isMoving()) {
            animationState.setControllerSpeed(1);
            animationState.getController().setAnimationSpeed(1.5);
            animationState.getController().setAnimation(WALK_ANIMATION);
        } else {
            animationState.getController().setAnimation(IDLE_ANIMATION);
        }

        return PlayState.CONTINUE;
    }

    @Override
    public abstract void init();

    /**
     * These accessors all read and write field_6011 through the keys above. No copy of the state
     * is kept in plain fields.
     */
    @Override
    public void setEnraged(boolean enraged) {
        field_6011.method_12778(ENRAGED, enraged);
    }

    @Override
    public boolean isEnraged() {
        return field_6011.method_12789(ENRAGED);
    }

    @Override
    public float getAnimationSpeed() {
        return field_6011.method_12789(ANIMATION_SPEED);
    }

    @Override
    public void setAnimationSpeed(float speed) {
        field_6011.method_12778(ANIMATION_SPEED, speed);
    }

    @Override
    public void setResetAnimation(boolean reset) {
        field_6011.method_12778(RESET_ANIMATION, reset);
    }

    @Override
    public boolean shouldResetAnimation() {
        return field_6011.method_12789(RESET_ANIMATION);
    }

    @Override
    public String getTexture() {
        return field_6011.method_12789(TEXTURE);
    }

    @Override
    public void setTexture(String texture) {
        field_6011.method_12778(TEXTURE, texture);
    }

    @Override
    public Vector3f getModelScale() {
        return field_6011.method_12789(SCALE);
    }

    @Override
    public void setScale(Vector3f scale) {
        field_6011.method_12778(SCALE, scale);
    }

    @Override
    public String getModelPath() {
        return field_6011.method_12789(MODEL_PATH);
    }

    @Override
    public void setModelPath(String modelPath) {
        field_6011.method_12778(MODEL_PATH, modelPath);
    }

    /**
     * Does not call super.method_5958, so the brain tick and the enraged particles are the whole
     * update. The class_3218 cast is reached only when field_9236 is false. The particle spawns at
     * method_33571 raised by 1 on the second axis.
     */
    @Override
    protected void method_5958() {
        tickBrain(this);
        if (!method_37908().field_9236 && isEnraged()) {
            ParticleUtils.spawnParticleForAll((class_3218) this.method_37908(), this.method_33571().method_1031(0, 1, 0), new Vector3f(0, 0, 0), class_2398.field_11231, 1, 1);
        }
    }

    /**
     * The nearby-entity sensor keeps only CursedSpiritEntity instances, so players and other NPCs
     * are not sensed through it.
     */
    @Override
    public List<? extends ExtendedSensor<? extends CitizenEntity>> getSensors() {
        return ObjectArrayList.of(
                new NearbyLivingEntitySensor<CitizenEntity>().setPredicate((target, entity) -> target instanceof CursedSpiritEntity),
                new HurtBySensor<>()
        );
    }

    @Override
    public BrainActivityGroup<? extends NPCEntity> getCoreTasks() {
        return super.getCoreTasks();
    }

    /**
     * SetPlayerLookTarget always applies. The OneRandomBehaviour then picks a random walk target
     * or idles for 30 to 59 ticks, but only for a JJKEntity whose isRotationLocked() is false.
     * QuestMerchantEntity calls lockRotation when a player interacts.
     */
    @Override
    public BrainActivityGroup<? extends NPCEntity> getIdleTasks() {
        return BrainActivityGroup.idleTasks(
                new SetPlayerLookTarget<>(),
                (new OneRandomBehaviour<>(
                        (new SetRandomWalkTarget<>()),
                        (new Idle<CitizenEntity>()).runFor(entity -> new Random().nextInt(30, 60))
                ).startCondition(entity -> entity instanceof JJKEntity && !((JJKEntity) entity).isRotationLocked())));
    }

    /**
     * The fight activity only looks at the attack target; no attack behaviour is set here.
     */
    @Override
    public BrainActivityGroup<? extends NPCEntity> getFightTasks() {
        return BrainActivityGroup.fightTasks(
                new LookAtAttackTarget<>()
        );
    }
}
