/*
 * Projectile that, once MOVE is set, fires a CustomDamageExplosion at its own position on every
 * call of method_5773 while flying along DIRECTION at MOVE_SPEED. Until MOVE is set it sits still
 * with field_6012 held at zero, so the MAX_TICKS lifetime only starts counting after release.
 * Every setting except owner lives in field_6011 under the keys registered below, with starting
 * values from method_5693, and even yaw is redirected to the YAW key. Explosions, steering and
 * particle bursts run only where field_9236 is false, and the entity is removed once field_6012
 * reaches MAX_TICKS.
 */
package net.zaldadex.entity.custom.projectile;

import java.util.concurrent.TimeUnit;

import net.zaldadex.Specter;
import net.zaldadex.SpecterClient;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.particles.RotationalParticle;
import net.zaldadex.particles.util.SpecterParticleUtils;
import net.zaldadex.util.MathUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.explosion.CustomDamageExplosion;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.Specter.effects.AmbientSparkParticleEffect;
import net.zenbeno.Specter.effects.MiniSparkParticleEffect;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;

public class LimitlessPurpleEntity extends class_1676 implements GeoEntity {
    /**
     * Built once per entity and reused by every spawnAmbientParticles call; its arguments match
     * the first mini-spark effect in onExplodeVFX except for the second of the two hex values.
     */
    private final AmbientSparkParticleEffect purpleParticle = new AmbientSparkParticleEffect(0, 0, 0, 0.25f, false, 0, 6, 0xFF4BD8, 0xFFFFFF, false, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR), -1, SpecterClient.specterShaderProgram);
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    private static final class_2940<Integer> MAX_TICKS = class_2945.method_12791(LimitlessPurpleEntity.class, class_2943.field_13327);
    private static final class_2940<Vector3f> DIRECTION = class_2945.method_12791(LimitlessPurpleEntity.class, class_2943.field_42237);
    private static final class_2940<Boolean> MOVE = class_2945.method_12791(LimitlessPurpleEntity.class, class_2943.field_13323);
    private static final class_2940<Float> DAMAGE = class_2945.method_12791(LimitlessPurpleEntity.class, class_2943.field_13320);
    private static final class_2940<Float> YAW = class_2945.method_12791(LimitlessPurpleEntity.class, class_2943.field_13320);
    private static final class_2940<Float> MOVE_SPEED = class_2945.method_12791(LimitlessPurpleEntity.class, class_2943.field_13320);
    private static final class_2940<Float> SCALE = class_2945.method_12791(LimitlessPurpleEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> EXPLOSION_VFX = class_2945.method_12791(LimitlessPurpleEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> EXPLOSION_RADIUS = class_2945.method_12791(LimitlessPurpleEntity.class, class_2943.field_13327);

    /**
     * Kept outside field_6011 and set only by the second constructor, so an entity made with the
     * first one hands a null owner to ModDamageTypes.of and to the explosion.
     */
    private class_1309 owner;
    public LimitlessPurpleEntity(class_1299<? extends class_1676> entityType, class_1937 world) {
        super(entityType, world);
        this.field_5960 = false;
    }
    /**
     * Writes each setting into field_6011 through the setters; yaw goes through the overridden
     * method_36456 and so lands in YAW rather than in an ordinary field.
     */
    public LimitlessPurpleEntity(class_1937 world, Vector3f direction, float moveSpeed, int maxTicks, boolean move, class_1309 player, float damage, float yaw, float scale) {
        super(ModEntities.LIMITLESS_PURPLE_ENTITY, world);
        this.setMaxTicks(maxTicks);
        this.setDirection(direction);
        this.setMove(move);
        this.setDamage(damage);
        this.method_36456(yaw);
        this.setScale(scale);
        this.setMoveSpeed(moveSpeed);
        this.owner = player;
        this.field_5960 = false;
    }
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(MAX_TICKS, 40);
        builder.method_56912(DIRECTION, new Vector3f(0, 0, 0));
        builder.method_56912(DAMAGE, 0.0f);
        builder.method_56912(MOVE, false);
        builder.method_56912(YAW, 0.0f);
        builder.method_56912(MOVE_SPEED, 1.0f);
        builder.method_56912(SCALE, 1.0f);
        builder.method_56912(EXPLOSION_VFX, true);
        builder.method_56912(EXPLOSION_RADIUS, 5);
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) { }

    @Override
    public void method_5773() {
        super.method_5773();

        // Freezing, exploding and steering happen only where field_9236 is false; elsewhere the
        // entity just moves by whatever method_18798 already holds.
        if (!this.method_37908().field_9236) {
            // Held in place with its age frozen until it is released
            if (!this.getMove()) {
                // Returning here skips the removal check, the flash effects and the position step,
                // so a held entity neither expires nor moves.
                this.field_6012 = 0;
                this.method_18799(new class_243(0, 0, 0));
                return;
            }
            // A new explosion is created and fired on every moving call, not once, centred on the
            // current coordinates; the 5.0f given here is separate from EXPLOSION_RADIUS, which
            // goes to explode together with 50.0f.
            CustomDamageExplosion explosion = new CustomDamageExplosion(method_37908(), this, method_23317(), method_23318(), method_23321(), 5.0f, ModDamageTypes.of(method_37908(), ModDamageTypes.PURPLE, owner), getDamage(), owner);
            explosion.explode(getExplosionRadius(), 50.0f);

            // The velocity is rebuilt from DIRECTION and MOVE_SPEED on every moving call, so
            // changing either through its setter redirects the entity on the next call.
            class_243 direction = new class_243(this.getDirection().x, this.getDirection().y, this.getDirection().z);
            float moveSpeed = getMoveSpeed();
            direction = direction.method_1029().method_1021(moveSpeed);
            this.method_18799(direction);
            spawnAmbientParticles();
        }
        // Removal does not end the call, so the flash check and the position step below still run
        // once more.
        if (this.field_6012 >= this.getMaxTicks()) {
            this.method_5768();
        }
        // Only even values of field_6012 reach onExplodeVFX, so bursts come every other call; a
        // held entity never gets here because of the early return.
        if (this.field_6012 % 2 == 0) {
            onExplodeVFX();
        }
        // Coordinates are advanced by hand, adding the vector from method_18798 on every side; on
        // the server that is the velocity set just above.
        class_243 currentVelocity = this.method_18798();
        this.method_23327(this.method_23317() + currentVelocity.field_1352, this.method_23318() + currentVelocity.field_1351, this.method_23321() + currentVelocity.field_1350);
    }

    @Override
    protected double method_7490() {
        return 0.0;
    }

    /**
     * Returns early where field_9236 is true or EXPLOSION_VFX is off, so the cast to class_3218
     * below is only reached on the other side.
     */
    private void onExplodeVFX() {
        if (this.method_37908().field_9236 || !isExplosionVFX()) return;

        class_243 pos = this.method_19538();
        class_3218 world = (class_3218) this.method_37908();

        MiniSparkParticleEffect miniSparkParticleEffect = new MiniSparkParticleEffect(0, 0, 0, 0.25f, false, 0, 6, 0xFF4BD8, 0xFF4BD8, false, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR), -1, SpecterClient.specterShaderProgram);
        MiniSparkParticleEffect miniSparkParticleEffect2 = new MiniSparkParticleEffect(0, 0, 0, 0.5f, false, 0, 6, 0xF52AFF, 0xF52AFF, false, RotationalParticle.RenderType.BILLBOARD.ordinal(), 0, SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR), -1, SpecterClient.specterShaderProgram);
        world.method_14199(miniSparkParticleEffect, pos.field_1352, pos.field_1351, pos.field_1350, 100, 0, 0, 0, 1.0);
        world.method_14199(miniSparkParticleEffect2, pos.field_1352, pos.field_1351, pos.field_1350, 100, 0, 0, 0, 1.0);

        Vector3f color = MathUtils.intToColorVector(0xF52AFF);
        ParticleUtils.spawnFlashEffect(world, pos, color, 10);

        // pos and world are captured locals, so the second flash appears where the entity was when
        // it was scheduled; the delay is 5 * 4 = 20 in TimeUnit.MILLISECONDS, so it counts
        // milliseconds, not calls of method_5773.
        new ScheduledTask() {
            final Vector3f color = MathUtils.intToColorVector(0xFF4BD8);
            @Override
            public void run() {
                ParticleUtils.spawnFlashEffect(world, pos, this.color, 5);
            }
        }.runTaskLater(5 * 4L, TimeUnit.MILLISECONDS);
    }

    /**
     * Called only from the branch where field_9236 is false, which is the side the cast expects;
     * it passes the shared purpleParticle with a (0.1, 0.1, 0.1) vector.
     */
    private void spawnAmbientParticles() {
        ParticleUtils.spawnParticleForAll((class_3218) this.method_37908(), this.method_19538(), new Vector3f(0.1f, 0.1f, 0.1f), purpleParticle, 1, 5);
    }

    @Override
    public boolean method_5740() {
        return true;
    }

    public void setExplosionRadius(int radius) {
        this.field_6011.method_12778(EXPLOSION_RADIUS, radius);
    }
    public int getExplosionRadius() {
        return this.field_6011.method_12789(EXPLOSION_RADIUS);
    }
    public void setExplosionVFX(boolean vfx) {
        this.field_6011.method_12778(EXPLOSION_VFX, vfx);
    }
    public boolean isExplosionVFX() {
        return this.field_6011.method_12789(EXPLOSION_VFX);
    }
    public void setScale(float scale) {
        this.field_6011.method_12778(SCALE, scale);
    }
    public float getScale() {
        return this.field_6011.method_12789(SCALE);
    }
    public void setMoveSpeed(float speed) {
        this.field_6011.method_12778(MOVE_SPEED, speed);
    }
    public float getMoveSpeed() {
        return this.field_6011.method_12789(MOVE_SPEED);
    }
    public int getMaxTicks() {
        return this.field_6011.method_12789(MAX_TICKS);
    }
    public void setMaxTicks(int ticks) {
        this.field_6011.method_12778(MAX_TICKS, ticks);
    }
    public Vector3f getDirection() {
        return this.field_6011.method_12789(DIRECTION);
    }
    public void setDirection(Vector3f direction) {
        this.field_6011.method_12778(DIRECTION, direction);
    }
    public boolean getMove() {
        return this.field_6011.method_12789(MOVE);
    }
    public void setMove(boolean move) {
        this.field_6011.method_12778(MOVE, move);
    }
    public float getDamage() {
        return this.field_6011.method_12789(DAMAGE);
    }
    public void setDamage(float damage) {
        this.field_6011.method_12778(DAMAGE, damage);
    }
    /**
     * Yaw reads and writes are redirected to the YAW entry, so every caller of method_36454 or
     * method_36456 on this entity uses the tracked value.
     */
    @Override
    public float method_36454() {
        return this.field_6011.method_12789(YAW);
    }
    @Override
    public void method_36456(float yaw) {
        this.field_6011.method_12778(YAW, yaw);
    }
    /**
     * 128.0 squared is 16384, so the argument is compared as a squared distance: 127 gives 16129
     * and passes, while 129 gives 16641 and fails.
     */
    @Override
    public boolean method_5640(double distance) {
        double d = 128.0D;
        return distance < d * d;
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
