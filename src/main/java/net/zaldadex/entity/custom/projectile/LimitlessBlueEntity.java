/*
 * Creates a ball of visual effect that glides toward a stored point or drifts with its own
 * velocity until it reaches its maximum age. The move point, move flag, scale and lifetime are
 * kept in synced tracker data. The tick method steps the ball toward the point and clears the flag
 * on arrival. It then always moves the entity by its current velocity, itself, each tick. GeckoLib
 * drives a looping idle animation and a one-shot explode animation that callers trigger.
 */
package net.zaldadex.entity.custom.projectile;

import net.zaldadex.entity.ModEntities;
import net.minecraft.class_1299;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

@SuppressWarnings("deprecation")
public class LimitlessBlueEntity extends class_1676 implements GeoEntity {
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    private static final class_2940<Vector3f> MOVE_POINT = class_2945.method_12791(LimitlessBlueEntity.class, class_2943.field_42237);
    private static final class_2940<Boolean> MOVE = class_2945.method_12791(LimitlessBlueEntity.class, class_2943.field_13323);

    private static final class_2940<Vector3f> SCALE = class_2945.method_12791(LimitlessBlueEntity.class, class_2943.field_42237);
    private static final class_2940<Integer> MAX_AGE = class_2945.method_12791(LimitlessBlueEntity.class, class_2943.field_13327);

    public LimitlessBlueEntity(class_1299<? extends class_1676> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Sets only the scale, so the move flag stays false and the ball moves only if a velocity is
     * given elsewhere.
     */
    public LimitlessBlueEntity(class_1937 world, Vector3f scale) {
        super(ModEntities.LIMITLESS_BLUE_ENTITY, world);
        this.field_6011.method_12778(SCALE, scale);
    }

    public LimitlessBlueEntity(class_1937 world, Vector3f movePoint, boolean move, Vector3f scale) {
        super(ModEntities.LIMITLESS_BLUE_ENTITY, world);
        this.field_6011.method_12778(MOVE_POINT, movePoint);
        this.field_6011.method_12778(MOVE, move);
        this.field_6011.method_12778(SCALE, scale);
        // The moving variant is put in no-clip mode, so it can pass through blocks on its way to
        // the point.
        this.field_5960 = true;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Defaults: no movement, the move point at the origin, scale 2, and a 100-tick lifetime.
        builder.method_56912(MOVE_POINT, new Vector3f(0f, 0f, 0f));
        builder.method_56912(MOVE, false);
        builder.method_56912(SCALE, new Vector3f(2f, 2f, 2f));
        builder.method_56912(MAX_AGE, 100);
    }


    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController(this, "controller", 0, this::predicate));
        controllers.add(new AnimationController<>(this, "explodeController", 0, state -> PlayState.STOP)
                .triggerableAnim("explode", RawAnimation.begin().then("animation.limitless_blue.explode", Animation.LoopType.HOLD_ON_LAST_FRAME)));
    }

    private PlayState predicate(AnimationState<LimitlessBlueEntity> animationState) {
        animationState.getController().setAnimation(RawAnimation.begin().then("animation.limitless_blue.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Removal at max age does not return early, so the movement below still runs this tick.
        if (field_6012 >= getMaxAge()) {
            method_5768();
        }

        if (shouldMove()) {
            Vector3f currentPos = new Vector3f((float) this.method_23317(), (float) this.method_23318(), (float) this.method_23321());
            Vector3f movePoint = getMovePoint();

            // Within 0.1 blocks the ball counts as arrived: velocity is zeroed and the move flag
            // is cleared, so it stays put afterwards.
            if (currentPos.distance(movePoint) > 0.1f) {
                Vector3f moveDir;
                try {
                    // The tracked point is cloned because JOML's sub mutates its receiver, and
                    // without the clone the stored point would be overwritten. The step is capped
                    // at 0.5. For example, from (0,0,0) to (3,4,0) the distance is 5, so velocity
                    // becomes (0.3,0.4,0). At 0.3 blocks away the step is exactly 0.3 and lands on
                    // the point.
                    moveDir = ((Vector3f) movePoint.clone()).sub(currentPos).normalize().mul(Math.min(0.5f, currentPos.distance(movePoint)));
                } catch (CloneNotSupportedException e) {
                    throw new RuntimeException(e);
                }
                if (moveDir != null) {
                    this.method_18800(moveDir.x, moveDir.y, moveDir.z);
                }
            } else {
                this.method_18800(0, 0, 0);
                this.setMove(false);
            }
        }

        class_243 currentVelocity = this.method_18798();
        // The position is advanced by the velocity by hand on every tick, whether or not the ball
        // is moving toward a point.
        this.method_23327(this.method_23317() + currentVelocity.field_1352, this.method_23318() + currentVelocity.field_1351, this.method_23321() + currentVelocity.field_1350);
    }


    public void triggerExplodeAnimation() {
        // Plays the held-last-frame explode animation on its own controller. Removing the entity
        // is left to the caller or the age limit.
        this.triggerAnim("explodeController", "explode");
    }

    public int getMaxAge() {
        return this.field_6011.method_12789(MAX_AGE);
    }

    public void setMaxAge(int maxAge) {
        this.field_6011.method_12778(MAX_AGE, maxAge);
    }

    public Vector3f getVFXScale() {
        return this.field_6011.method_12789(SCALE);
    }

    public void setVFXScale(Vector3f scale) {
        this.field_6011.method_12778(SCALE, scale);
    }

    public boolean shouldMove() {
        return this.field_6011.method_12789(MOVE);
    }

    public void setMove(boolean move) {
        this.field_6011.method_12778(MOVE, move);
    }

    public Vector3f getMovePoint() {
        return this.field_6011.method_12789(MOVE_POINT);
    }


    @Override
    public boolean method_5740() {
        // Gravity never applies, so velocity changes only through the move logic or outside
        // callers.
        return true;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
