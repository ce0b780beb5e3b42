/*
 * Defines a display-based entity with two GeckoLib animations that play only when triggered: a
 * spawn clip that holds its last frame and an impact clip that loops. Yaw and pitch are kept in
 * synced tracker data through their setters and getters. Callers start the clips with
 * triggerSpawnAnimation and triggerImpactAnimation, each aimed at its own controller by name.
 */
package net.zaldadex.entity.custom.other;

import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_8113;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class DollEntity extends class_8113 implements GeoEntity {
    public DollEntity(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
        // Registers the entity as a synced animatable, which GeckoLib's triggerAnim relies on to
        // play server-triggered animations on clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    private final RawAnimation SPAWN_ANIMATION = RawAnimation.begin().then("animation.doll.spawn", Animation.LoopType.HOLD_ON_LAST_FRAME);
    private final RawAnimation IMPACT_ANIMATION = RawAnimation.begin().then("animation.doll.impact", Animation.LoopType.LOOP);
    /**
     * Both keys use the float serializer, but each registration is a separate key, so yaw and
     * pitch stay apart.
     */
    private static final class_2940<Float> TRACKED_YAW_ROT = class_2945.method_12791(DollEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TRACKED_PITCH_ROT = class_2945.method_12791(DollEntity.class, class_2943.field_13320);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            // The controller and trigger names here must match those passed to triggerAnim below,
            // or the trigger finds nothing to play.
            controllers.add(new AnimationController<>(this, "spawn_controller", 0, this::predicate).triggerableAnim("spawn", SPAWN_ANIMATION));
            controllers.add(new AnimationController<>(this, "impact_controller", 0, this::predicate).triggerableAnim("impact", IMPACT_ANIMATION));
    }
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Both angles start at 0 until set.
        builder.method_56912(TRACKED_YAW_ROT, 0.0f);
        builder.method_56912(TRACKED_PITCH_ROT, 0.0f);
    }
    public void setYawRot(float yawRot) {
        this.field_6011.method_12778(TRACKED_YAW_ROT, yawRot);
    }
    public void setPitchRot(float pitchRot) {
        this.field_6011.method_12778(TRACKED_PITCH_ROT, pitchRot);
    }
    public float getYawRot() { return this.field_6011.method_12789(TRACKED_YAW_ROT); }
    public float getPitchRot() { return this.field_6011.method_12789(TRACKED_PITCH_ROT); }

    public void triggerSpawnAnimation() {
        // Because the spawn clip holds on its last frame, the final pose stays after it ends.
        this.triggerAnim("spawn_controller", "spawn");
    }
    public void triggerImpactAnimation() {
        this.triggerAnim("impact_controller", "impact");
    }

    private PlayState predicate(AnimationState<DollEntity> dummyEntityAnimationState) {
        // Returns CONTINUE without setting an animation, so each controller plays only what a
        // trigger starts.
        return PlayState.CONTINUE;

    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected void method_49776(boolean shouldLerp, float lerpProgress) {
    }
}
