/*
 * A projectile entity that keeps its whole state in synced data keys: a shooting flag, a fixed
 * position, a constant velocity, rotation, radius, damage, an active flag and a maximum age. On
 * each tick it despawns at max age, makes the velocity follow the owner's look direction while
 * shooting, and then either holds the entity at a stored point or pushes the stored velocity into
 * it. While active, it spawns bobbing particles on the server side. A hit calls explode, which
 * plays effects at once and, through a ScheduledTask about 40 ms later, damages living entities in
 * a box around the chakram.
 */
package net.zaldadex.entity.custom.projectile;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.BloodControl;
import net.zaldadex.util.MathUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_239;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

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

/**
 * GeckoLib animatable as well as a class_1665 subclass; getAnimatableInstanceCache hands back the
 * single cache built over this entity.
 */
public class BloodChakramEntity extends class_1665 implements GeoEntity {
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    private final RawAnimation IDLE = RawAnimation.begin().then("animation.blood_chakram.idle", Animation.LoopType.LOOP);

    /**
     * Each key is registered once per class. The order of these declarations fixes the key ids,
     * and method_5693 must give every one of them a default value.
     */
    private static final class_2940<Boolean> IS_SHOOTING = class_2945.method_12791(BloodChakramEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> MAX_AGE = class_2945.method_12791(BloodChakramEntity.class,class_2943.field_13327);
    private static final class_2940<Integer> DURATION = class_2945.method_12791(BloodChakramEntity.class,class_2943.field_13327);
    private static final class_2940<Float> RADIUS = class_2945.method_12791(BloodChakramEntity.class,class_2943.field_13320);
    private static final class_2940<Vector3f> SCALE = class_2945.method_12791(BloodChakramEntity.class, class_2943.field_42237);
    private static final class_2940<Vector3f> POSITION = class_2945.method_12791(BloodChakramEntity.class, class_2943.field_42237);
    private static final class_2940<Vector3f> PERSISTENT_VELOCITY = class_2945.method_12791(BloodChakramEntity.class, class_2943.field_42237);
    private static final class_2940<Float> TRACKED_YAW_ROT = class_2945.method_12791(BloodChakramEntity.class,class_2943.field_13320);
    private static final class_2940<Float> TRACKED_PITCH_ROT = class_2945.method_12791(BloodChakramEntity.class,class_2943.field_13320);
    private static final class_2940<Optional<UUID>> TARGET = class_2945.method_12791(BloodChakramEntity.class, class_2943.field_13313);
    private static final class_2940<Float> DAMAGE = class_2945.method_12791(BloodChakramEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> ACTIVE = class_2945.method_12791(BloodChakramEntity.class, class_2943.field_13323);
    private static final class_2940<Float> TOTAL_ROTATION = class_2945.method_12791(BloodChakramEntity.class, class_2943.field_13320);

    public BloodChakramEntity(class_1299<? extends class_1665> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Once the counter field_6012 reaches getMaxAge (100 by default), method_5768 is called;
        // the rest of this tick still runs afterwards.
        if(this.field_6012 >= getMaxAge())
            method_5768();

        // Only while shooting with a live owner: the owner's look vector times 2 becomes the
        // persistent velocity, so a unit look of (0,0,1) gives (0,0,2). The pitch is stored
        // negated.
        if(isShooting() && method_24921() != null && method_24921().method_5805()){
            class_243 playerLookDir = method_24921().method_5720();
            setPersistentVelocity(playerLookDir.method_1021(2));

            setTrackedYawRot(method_24921().method_36454());
            setTrackedPitchRot(-method_24921().method_36455());
        }

        // A zero persistent velocity means the entity is held in place. The stored POSITION is
        // applied only when it is not the origin, so with the (0,0,0) default the entity is left
        // where it is until setCustomPosition is called.
        if(this.getPersistentVelocity().method_1027() == 0){
            class_243 pos = new class_243(this.getCustomPosition().x(), this.getCustomPosition().y(), this.getCustomPosition().z());
            if(pos.method_1027() != 0)
                this.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        }else{
            // A non-zero velocity is re-applied on every tick, so motion stays constant and never
            // decays.
            class_243 motionDir = this.getPersistentVelocity();
            method_18799(motionDir);
        }

        class_2390 particle = new class_2390(MathUtils.intToColorVector(0xBE0201), 0.8f);
        // Particles appear only on the server and only while active. The Y offset is
        // 0.5·sin(0.1·field_6012): it is 0 at age 0 and peaks at +0.5 near age 16, with a period
        // of about 63 ticks.
        if(!this.method_37908().field_9236 && getActive()){
            double amplitude = 0.5;
            double frequency = 0.1;
            double sineOffset = amplitude * Math.sin(this.field_6012 * frequency);

            class_243 particlePos = this.method_19538().method_1031(0, sineOffset, 0);
            ParticleUtils.spawnParticleForAll((class_3218) this.method_37908(), particlePos, new Vector3f(0.0f, 0.0f, 0.0f), particle, 1f, 10);
        }
    }

    @Override
    protected class_1799 method_57314() {
        return new class_1799(class_1802.field_8264);
    }

    @Override
    protected boolean method_34713(class_1657 player) {
        return false;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder){
        super.method_5693(builder);
        builder.method_56912(MAX_AGE, 100);
        builder.method_56912(DURATION, 20);
        builder.method_56912(SCALE, new Vector3f(1.25f, 1.25f, 1.25f));
        builder.method_56912(POSITION, new Vector3f(0, 0, 0));
        builder.method_56912(PERSISTENT_VELOCITY, new Vector3f(0, 0, 0));
        builder.method_56912(RADIUS, 5f);
        builder.method_56912(IS_SHOOTING, false);
        builder.method_56912(TRACKED_YAW_ROT, 0f);
        builder.method_56912(TRACKED_PITCH_ROT, 0f);
        builder.method_56912(TARGET, Optional.empty());
        builder.method_56912(DAMAGE, 0f);
        builder.method_56912(ACTIVE, false);
        builder.method_56912(TOTAL_ROTATION, 0f);
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        // An inactive chakram ignores all hits, and client-side hits are dropped so that explode
        // runs only on the server.
        if(!getActive())
            return;
        if(this.method_37908().field_9236)
            return;
        // On an entity hit, the damage is recomputed from the owner through BloodControl, using
        // the "slicing_exorcism" ability's HP damage. This happens only if the owner is a
        // class_3222 and the ability is registered. The chakram is not discarded in this branch.
        if(hitResult.method_17783() == class_239.class_240.field_1331){
            Ability slicingEx = AbilityRegistry.getAbilityByIdentifier("slicing_exorcism");
            if(method_24921() instanceof class_3222 player && slicingEx != null)
                this.setDamage(BloodControl.getBloodDamage(player, slicingEx.getHPDamage(player)));

            explode((class_3218) this.method_37908());
        }else if(hitResult.method_17783() == class_239.class_240.field_1332){
            explode((class_3218) this.method_37908());
            method_5768();
        }
    }

    /**
     * The spiral and block particles spawn at once at the current position. The damage, flashes
     * and sound come from the scheduled task, which reads the position, radius and damage when it
     * runs rather than at call time.
     */
    public void explode(class_3218 world){
        class_2388 redBlockParticle = new class_2388(class_2398.field_11217, class_2248.method_9503(class_1802.field_8793).method_9564());
        ParticleUtils.spawnBloodSpiralVFX(world, this.method_19538(), 0f, 0f, 0xffffff, new class_243(4,0.5,4));
        ParticleUtils.spawnParticleForAll(world, this.method_19538(), new Vector3f(0.2f), redBlockParticle, 1f, 80);

        // Damage and flash are applied shortly after the spiral effect
        new ScheduledTask(){
            @Override
            public void run() {
                // The box is the chakram's point grown by getRadius on every side, a cube rather
                // than a sphere: the default radius 5 gives 10×10×10 blocks. The owner is left out
                // by identity.
                List<class_1309> nearbyEntities = world.method_8390(class_1309.class, new class_238(BloodChakramEntity.this.method_19538(), BloodChakramEntity.this.method_19538()).method_1014(BloodChakramEntity.this.getRadius()), (target) -> target != BloodChakramEntity.this.method_24921());


                // Two flashes with the same scale, at +30 and -30 in the fourth argument.
                ParticleUtils.spawnBloodFlashVFX(world, BloodChakramEntity.this.method_19538(), 0f, 30f, 0xffffff, new class_243(5, 1, 5));
                ParticleUtils.spawnBloodFlashVFX(world, BloodChakramEntity.this.method_19538(), 0f, -30f, 0xffffff, new class_243(5, 1, 5));

                for(class_1309 entity : nearbyEntities){
                    // Every living entity left in the box takes getDamageVal, with the owner as
                    // the damage source's attacker.
                    entity.method_5643(ModDamageTypes.of(world, ModDamageTypes.SLICING_EXORCISM, BloodChakramEntity.this.method_24921()), getDamageVal());
                }
                // The sound goes straight through the world call, so the empty method_5783 below
                // does not silence it.
                world.method_8396(null, BloodChakramEntity.this.method_24515(), class_3417.field_14876, BloodChakramEntity.this.method_5634(), 1f, 2f);
            }
        }.runTaskLater(40L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void method_5783(class_3414 sound, float volume, float pitch) {}

    public void setDamage(float damage){
        field_6011.method_12778(DAMAGE, damage);
    }

    public void setActive(boolean active){
        field_6011.method_12778(ACTIVE, active);
    }

    public boolean getActive(){
        return field_6011.method_12789(ACTIVE);
    }

    public void setTotalRotation(float totalRotation){
        field_6011.method_12778(TOTAL_ROTATION, totalRotation);
    }

    public float getTotalRotation(){
        return field_6011.method_12789(TOTAL_ROTATION);
    }

    public float getDamageVal(){
        return field_6011.method_12789(DAMAGE);
    }

    /**
     * Stored as a float Vector3f and widened to doubles here, so any velocity set through
     * setPersistentVelocity loses double precision.
     */
    public class_243 getPersistentVelocity(){
        Vector3f velocity = field_6011.method_12789(PERSISTENT_VELOCITY);
        return new class_243(velocity.x, velocity.y, velocity.z);
    }

    public void setPersistentVelocity(class_243 velocity){
        field_6011.method_12778(PERSISTENT_VELOCITY, new Vector3f((float) velocity.field_1352, (float) velocity.field_1351, (float) velocity.field_1350));
    }

    public Vector3f getCustomScale(){
        return field_6011.method_12789(SCALE);
    }

    public Vector3f getCustomPosition(){
        return field_6011.method_12789(POSITION);
    }

    public int getMaxAge(){
        return field_6011.method_12789(MAX_AGE);
    }

    public void setCustomScale(Vector3f scale){
        field_6011.method_12778(SCALE, scale);
    }

    public void setCustomPosition(Vector3f position){
        field_6011.method_12778(POSITION, position);
    }

    public void setRadius(float radius){
        field_6011.method_12778(RADIUS, radius);
    }

    /**
     * Stored as a float but returned as a double, the type the box growth in explode takes.
     */
    public double getRadius(){
        return field_6011.method_12789(RADIUS);
    }

    public void setDuration(int duration){
        field_6011.method_12778(DURATION, duration);
    }

    public int getDuration(){
        return field_6011.method_12789(DURATION);
    }

    /**
     * target must be non-null, since its method_5667 result is taken at once. Only that UUID is
     * stored, not the entity.
     */
    public void setTarget(class_1297 target){
        field_6011.method_12778(TARGET, Optional.of(target.method_5667()));
    }

    public Optional<UUID> getTarget(){
        return field_6011.method_12789(TARGET);
    }

    /**
     * Returns the synced yaw and pitch as a class_241, yaw first.
     */
    public class_241 getRot(){
        return new class_241(getTrackedYawRot(), getTrackedPitchRot());
    }

    /**
     * Stores both synced angles, then passes those stored values to method_5710, so the synced
     * copies and the entity's own rotation agree.
     */
    public void setRot(float yaw, float pitch){
        this.setTrackedPitchRot(pitch);
        this.setTrackedYawRot(yaw);
        this.method_5710(this.getTrackedYawRot(), this.getTrackedPitchRot());
    }

    public void setTrackedYawRot(float yaw){
        field_6011.method_12778(TRACKED_YAW_ROT, yaw);
    }

    public float getTrackedYawRot(){
        return field_6011.method_12789(TRACKED_YAW_ROT);
    }

    public void setTrackedPitchRot(float pitch){
        field_6011.method_12778(TRACKED_PITCH_ROT, pitch);
    }

    public float getTrackedPitchRot(){
        return field_6011.method_12789(TRACKED_PITCH_ROT);
    }

    public void setMaxAge(int maxAge){
        field_6011.method_12778(MAX_AGE, maxAge);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController(this, "controller", 0, this::predicate));
    }

    private PlayState predicate(AnimationState<BloodChakramEntity> animationState) {
        animationState.getController().setAnimation(IDLE);
        return PlayState.CONTINUE;
    }

    /**
     * While true, each tick rebinds the persistent velocity and rotation to the owner's view.
     */
    public void setShooting(boolean isShooting){
        this.field_6011.method_12778(IS_SHOOTING, isShooting);
    }

    public boolean isShooting(){
        return field_6011.method_12789(IS_SHOOTING);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
