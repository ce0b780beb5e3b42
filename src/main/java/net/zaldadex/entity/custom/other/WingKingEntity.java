/*
 * Defines a display-based entity whose GeckoLib model loops an idle animation and whose position,
 * yaw, pitch and scale are held in synced tracker data. Each tick pins the entity to the stored
 * position whenever that position is not the origin; yaw, pitch and scale are only stored and read
 * through their accessors here. The main controller keeps the idle clip running, and a second
 * controller holds the same clip as a trigger but otherwise stops.
 */
package net.zaldadex.entity.custom.other;

import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_8113;

import org.joml.Vector3f;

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

public class WingKingEntity extends class_8113 implements GeoEntity {
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    private final RawAnimation IDLE_ANIMATION = RawAnimation.begin().then("animation.wing_king.idle", Animation.LoopType.LOOP);
    /**
     * POS and SCALE use the vector serializer, and YAW and PITCH the float one; each registration
     * is a separate key even where the type repeats.
     */
    private static final class_2940<Vector3f> POS = class_2945.method_12791(WingKingEntity.class, class_2943.field_42237);
    private static final class_2940<Float> YAW = class_2945.method_12791(WingKingEntity.class, class_2943.field_13320);
    private static final class_2940<Float> PITCH = class_2945.method_12791(WingKingEntity.class, class_2943.field_13320);
    private static final class_2940<Vector3f> SCALE = class_2945.method_12791(WingKingEntity.class, class_2943.field_42237);
    public WingKingEntity(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
        // This predicate always returns STOP, so the controller runs the idle clip only when the
        // idle_animation trigger fires.
        controllers.add(new AnimationController<>(this, "idle_controller", 0, state -> PlayState.STOP).triggerableAnim("idle_animation", IDLE_ANIMATION));
    }
    private PlayState predicate(AnimationState<WingKingEntity> state) {
        // Sets the looped idle clip on every evaluation, so the main controller keeps playing it.
        state.getController().setAnimation(IDLE_ANIMATION);
        return PlayState.CONTINUE;
    }
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(POS, new Vector3f(0, 0, 0));
        builder.method_56912(YAW, 0.0f);
        builder.method_56912(PITCH, 0.0f);
        // Scale starts at (1, 1, 1); position starts at zero, which tick treats as unset.
        builder.method_56912(SCALE, new Vector3f(1, 1, 1));
    }
    @Override
    public void method_5773() {
        super.method_5773();
        // Pin the entity to its synced position once one has been set.
        class_243 vec3d = new class_243(getCustomPos().x(), getCustomPos().y(), getCustomPos().z());
        // Example: a stored (10, 70, 5) has squared length 5025 and moves the entity there each
        // tick, while the zero default leaves it alone, so a position exactly at the origin cannot
        // be pinned.
        if(vec3d.method_1027() != 0.0) this.method_23327(vec3d.field_1352, vec3d.field_1351, vec3d.field_1350);
    }
    /**
     * Scale is only stored and synced here; nothing in this class applies it.
     */
    public void setCustomScale(Vector3f scale) {
        this.field_6011.method_12778(SCALE, scale);
    }
    public Vector3f getCustomScale() {
        return this.field_6011.method_12789(SCALE);
    }
    public void setCustomPos(Vector3f pos) {
        this.field_6011.method_12778(POS, pos);
    }
    public Vector3f getCustomPos() {
        return this.field_6011.method_12789(POS);
    }
    public void setCustomYaw(float yaw) {
        this.field_6011.method_12778(YAW, yaw);
    }
    public float getCustomYaw() {
        return this.field_6011.method_12789(YAW);
    }
    public void setCustomPitch(float pitch) {
        this.field_6011.method_12778(PITCH, pitch);
    }
    public float getCustomPitch() {
        return this.field_6011.method_12789(PITCH);
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected void method_49776(boolean shouldLerp, float lerpProgress) {
    }
}
