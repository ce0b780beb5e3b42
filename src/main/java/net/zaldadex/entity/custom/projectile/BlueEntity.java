/*
 * Defines a projectile entity with two kinds of motion. When its persistent velocity is zero it is
 * held at a stored custom position. Otherwise it moves along that velocity each tick, and on the
 * server it can bend toward a homing target. Damage, lifetime, pull duration, radius, scale,
 * position, velocity, target and flags are all tracked values, written through the setters and
 * read by the tick and explosion code. An explosion plays particles and a sound, removes nearby
 * soft blocks, and starts a timed task that pulls and damages entities around the blast point. The
 * explosion runs on a block or entity hit only after setActive(true), or on any forceExplode call.
 * The MAX_BLUE_ENTITY type never explodes on hit; instead each tick it eats the blocks it overlaps
 * and keeps gathering, teleporting and damaging nearby entities.
 */
package net.zaldadex.entity.custom.projectile;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.zaldadex.Specter;
import net.zaldadex.SpecterClient;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.particles.RotationalParticle;
import net.zaldadex.particles.util.SpecterParticleUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.explosion.BlueExplosion;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.Specter.effects.AmbientSparkParticleEffect;
import net.zenbeno.Specter.effects.ImpactHit1LargeParticleEffect;
import net.zenbeno.Specter.effects.ImpactHit2LargeParticleEffect;
import net.zenbeno.Specter.effects.MiniSparkParticleEffect;
import net.zenbeno.Specter.effects.Spark1ParticleEffect;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2709;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;

public class BlueEntity extends class_1665 implements GeoEntity {

    /**
     * setMode turns each constant into the CONTROL and HOMING flags, with exactly one of them set
     * to true.
     */
    public enum MODE{
        CONTROL,
        HOMING,
    }

    /**
     * Returned by getAnimatableInstanceCache for the animation library.
     */
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * Keys registered against this class. Their defaults come from method_5693, and they are read
     * and written only through field_6011 in the accessors below.
     */
    private static final class_2940<Float> DAMAGE = class_2945.method_12791(BlueEntity.class, class_2943.field_13320);
    private static final class_2940<Integer> MAX_AGE = class_2945.method_12791(BlueEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> DURATION = class_2945.method_12791(BlueEntity.class, class_2943.field_13327);
    private static final class_2940<Float> RADIUS = class_2945.method_12791(BlueEntity.class, class_2943.field_13320);
    private static final class_2940<Vector3f> SCALE = class_2945.method_12791(BlueEntity.class, class_2943.field_42237);
    private static final class_2940<Boolean> CONTROL = class_2945.method_12791(BlueEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> HOMING = class_2945.method_12791(BlueEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> ACTIVE = class_2945.method_12791(BlueEntity.class, class_2943.field_13323);
    /**
     * Hold position used when PERSISTENT_VELOCITY is zero; a zero vector here means no hold.
     */
    private static final class_2940<Vector3f> POSITION = class_2945.method_12791(BlueEntity.class, class_2943.field_42237);
    private static final class_2940<Vector3f> PERSISTENT_VELOCITY = class_2945.method_12791(BlueEntity.class, class_2943.field_42237);
    /**
     * Holds an empty Optional until setHomingTarget is called; the tick code steers only when this
     * is present.
     */
    private static final class_2940<Optional<UUID>> HOMING_TARGET = class_2945.method_12791(BlueEntity.class, class_2943.field_13313);
    /**
     * Built once per entity and reused by the tick for the ambient particles.
     */
    private final AmbientSparkParticleEffect blueParticle = new AmbientSparkParticleEffect(
            0,0,0,0.25f,false,0,6,0x000EFF, 0x000EFF,
            false, RotationalParticle.RenderType.BILLBOARD.ordinal(),0,
            SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR),-1, SpecterClient.specterShaderProgram
    );

    /**
     * Entities captured by the max-blue logic. It is a plain field rather than a tracked value, so
     * each side keeps its own list. It gains entries every fifth tick and is pruned at the end of
     * each onMaxBlueTick.
     */
    private final ArrayList<class_1297> maxBlueEntities = new ArrayList<>();
    /**
     * Shared source for the random sound volume and pitch and for the VFX rotation and size.
     */
    private final Random random = new Random();


    public BlueEntity(class_1299<? extends class_1665> entityType, class_1937 world) {
        super(entityType, world);

    }

    @Override
    public void method_5773() {
        // The superclass update runs first, so the velocity set below wins over whatever it
        // computed for this tick.
        super.method_5773();

        // Calc for maxblue
        this.onMaxBlueTick();

        // The removal call does not return, so the rest of this tick still runs once the age
        // reaches getMaxAge(). With the default of 100, the entity is removed on the tick where
        // field_6012 hits 100.
        if (this.field_6012 >= this.getMaxAge()) this.method_5768();

        // Zero velocity means stationary mode, for example a charge held at a spot. Any nonzero
        // velocity switches to the moving branch.
        if (this.getPersistentVelocity().method_1027() == 0) {
            class_243 pos = new class_243(this.getCustomPosition().x(), this.getCustomPosition().y(), this.getCustomPosition().z());
            // A custom position of (0,0,0) is treated as unset and the entity is left where it is.
            // So the exact world origin can't be used as a hold point.
            if (pos.method_1027() != 0) this.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        } else {
            class_243 motionDir = this.getPersistentVelocity();
            // Steering runs only on the server, where the world can be cast to class_3218 and the
            // UUID resolved.
            if (this.getHomingTarget().isPresent() && !this.method_37908().field_9236) {
                class_3218 world = (class_3218) this.method_37908();
                class_1309 target = (class_1309) world.method_14190(this.getHomingTarget().get());
                try {
                    // The limit is compared with a squared distance, so homing only acts within 10
                    // blocks of the target.
                    if (this.method_19538().method_1025(target.method_19538()) <= 100.0f) {
                        class_243 currentPos = this.method_19538();
                        class_243 targetPos = target.method_19538();

                        // Calculate offset to target
                        class_243 offset = targetPos.method_1020(currentPos);

                        // Check if the target is in front of the projectile's direction
                        boolean isInFront = motionDir.method_1029().method_1026(offset) > 0;

                        // Only adjust velocity if the target is in front
                        if (isInFront) {
                            // Worked example: motion (1,0,0) and offset (-3,0,4) give a dot
                            // product of -3, so a target behind the projectile is ignored. An
                            // offset of (3,0,4) becomes the direction (0.6,0,0.8).
                            class_243 newDir = offset.method_1029();
                            motionDir = newDir;
                            // Storing the normalized direction keeps the turn for later ticks and
                            // makes the speed exactly 1 from then on.
                            this.setPersistentVelocity(motionDir);
                        }
                    }
                } catch (NullPointerException e) {
                    // Handle cases where the target entity is null or invalid
                }
            }
            // The velocity is re-applied every tick, so outside forces last for at most one tick.
            this.method_18799(motionDir);
        }

        // Ambient particles are sent only from the server and only while active.
        if (!this.method_37908().field_9236 && this.getActive())
            ParticleUtils.spawnParticleForAll((class_3218) this.method_37908(),this.method_19538(),new Vector3f(0.1f,0.1f,0.1f), this.blueParticle, 1,5);

    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);

        // Defaults: 100 ticks of life, 20 runs of the pull task, radius 6 and damage 0. Until
        // setDamage is called, the pull and max-blue hits deal 0 damage.
        builder.method_56912(MAX_AGE, 100);
        builder.method_56912(DURATION, 20);
        builder.method_56912(SCALE, new Vector3f(1.25f, 1.25f, 1.25f));
        builder.method_56912(CONTROL, false);
        builder.method_56912(HOMING, false);
        builder.method_56912(ACTIVE, false);
        builder.method_56912(POSITION, new Vector3f(0, 0, 0));
        builder.method_56912(PERSISTENT_VELOCITY, new Vector3f(0, 0, 0));
        builder.method_56912(RADIUS,6.f);
        builder.method_56912(HOMING_TARGET, Optional.empty());
        builder.method_56912(DAMAGE, 0.f);
    }

    @SuppressWarnings("deprecation")
    public void onExplodeEffect() {
        // Every effect method returns early on the client, so the server alone drives particles,
        // sound and block changes.
        if (this.method_37908().field_9236)
            return;
        class_243 pos = this.method_19538();
        class_3218 world = (class_3218) this.method_37908();

        // Particles
        net.zenbeno.Specter.ParticleUtils.spawnDustExpandingCircle(world, pos,0x55FFFF, 2, 10, this.method_36454(), -this.method_36455(), 45);
        net.zenbeno.Specter.ParticleUtils.spawnDustExpandingCircle(world, pos,0x55FFFF, 2, 10, this.method_36454(), -this.method_36455(), -45);

        summonExplosionVFX(
                world,
                this
        );

        MiniSparkParticleEffect miniSparkParticleEffect = new MiniSparkParticleEffect(
                0,0,0,0.25f,false,0,6,0x55FFFF, 0x55FFFF,
                false, RotationalParticle.RenderType.BILLBOARD.ordinal(),0,
                SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR),-1,SpecterClient.specterShaderProgram
        );

        // Explosion
        world.method_14199(miniSparkParticleEffect,
                pos.field_1352, pos.field_1351, pos.field_1350,
                100, 0.0, 0.0, 0.0
                , 1);

        // Each spawnParticleForAll call sends one particle type to all players at the blast point.
        // The last call is raised one block.
        ParticleUtils.spawnParticleForAll(world,pos,new Vector3f(0,-0.1f,0), class_2398.field_11236,1,1);
        ParticleUtils.spawnParticleForAll(world,pos,new Vector3f(0,-0.1f,0), class_2398.field_17909,1,1);
        ParticleUtils.spawnParticleForAll(world,pos,new Vector3f(0,0,0), class_2398.field_38002,1,100);
        ParticleUtils.spawnParticleForAll(world,pos.method_1031(0,1,0), new Vector3f(0,0,0), class_2398.field_11229,10,100);

        // First flash now; the ScheduledTask below adds a second, brighter-blue flash 20
        // milliseconds later at the same captured position.
        ParticleUtils.spawnFlashEffect(world, pos, new Vector3f(0.003921569f * 2f, 0.21568627f, 1.0f), 10);

        new ScheduledTask() {
            @Override
            public void run() {
                ParticleUtils.spawnFlashEffect(world, pos, new Vector3f(0.003921569f * 3f,0.40392157f,1.0f ), 5);
            }
        }.runTaskLater(20L, TimeUnit.MILLISECONDS);

    }

    /**
     * Server only. Each call rolls a volume in [1.5, 2) and a pitch in [0.8, 1.2).
     */
    public void onExplodeSoundEffect() {
        if (this.method_37908().field_9236)
            return;
        class_243 pos = this.method_19538();
        class_3218 world = (class_3218) this.method_37908();
        world.method_8396(
                null,
                class_2338.method_49638(pos),
                class_3417.field_15152.comp_349(),
                this.method_5634(),
                random.nextFloat(1.5f,2f), random.nextFloat(0.8f, 1.2f)
        );
    }

    /**
     * Removes blocks around the entity's current position using the list returned by
     * BlueExplosion.explode(4.0). A null result removes nothing.
     */
    public void blueAbsorbBlockEffect() {
        if (this.method_37908().field_9236)
            return;
        class_243 pos = this.method_19538();
        class_3218 world = (class_3218) this.method_37908();
        BlueExplosion blueExplosion = new BlueExplosion(world,this,pos.field_1352,pos.field_1351,pos.field_1350,4f);
        List<class_2338> blockPositions = blueExplosion.explode(4.0);
        if (blockPositions == null) return;
        for (class_2338 blockPos : blockPositions){
            class_2680 state = world.method_8320(blockPos);

            // A block is removed only if it is not already field_10124 and its method_26214 value
            // lies in [0, 2]. For example, 1.5 is removed, while 50 and -1 are kept. Flag 3 is
            // passed to method_8652.
            if (state != class_2246.field_10124.method_9564() && state.method_26214(world, blockPos) <= 2.0f && state.method_26214(world, blockPos) >= 0.0f)
                world.method_8652(blockPos,class_2246.field_10124.method_9564(), 3);
        }
    }

    @SuppressWarnings("deprecation")
    public void blueAbsorbEntityEffect(double radius) {

        if (this.method_37908().field_9236)
            return;
        class_243 pos = this.method_19538();

        new ScheduledTask() {
            int t;
            @Override
            public void run() {
                // t counts runs; with the default duration of 20 the task stops after its 20th
                // run. It is scheduled with 0 and 50 milliseconds.
                if (t >= BlueEntity.this.getDuration()) {
                    this.cancel();
                    return;
                }
                // The search box is a cube around pos grown by radius; the checks below cut it to
                // a sphere. The owner returned by method_24921 is never affected.
                List<class_1297> entities = BlueEntity.this.method_37908().method_8390(class_1297.class,new class_238(pos,pos).method_1014(radius),
                        entity -> entity instanceof class_1297 && entity != BlueEntity.this.method_24921());
                for (class_1297 entity : entities){
                    if (entity instanceof class_1309 livingEntity){
                        // Inside the sphere, velocity is replaced each run by a unit vector toward
                        // pos. With radius 6 this covers squared distances up to 36.
                        if (livingEntity.method_5707(pos) <= radius * radius){
                            class_243 direction = pos.method_1020(entity.method_19538()).method_1029();
                            livingEntity.method_18799(direction.method_1021(1));
                            livingEntity.field_6037 = true;
                        }
                        // Damage uses half the squared radius. For radius 6, entities within a
                        // squared distance of 18 (about 4.24 blocks) take damage on every run.
                        if (livingEntity.method_5707(pos) <= (radius * radius) / 2d){
                            livingEntity.method_5643(
                                    ModDamageTypes.of(
                                            BlueEntity.this.method_37908(),
                                            ModDamageTypes.BLUE,
                                            BlueEntity.this.method_24921()
                                    ),
                                    BlueEntity.this.getDamageValue()
                            );
                        }
                        // Skips the generic pull below, so living entities are not pulled twice in
                        // one run.
                        continue;
                    }
                    // Non-living entities are pulled the same way but never damaged.
                    if (entity.method_5707(pos) <= radius * radius){
                        class_243 direction = pos.method_1020(entity.method_19538()).method_1029();
                        entity.method_18799(direction.method_1021(1));
                        entity.field_6037 = true;
                    }
                }
                t++;
            }
        }.runTaskTimer(0L,50L, TimeUnit.MILLISECONDS);
    }

    /**
     * Empty override: calls with a player do nothing here.
     */
    @Override
    public void method_5694(class_1657 player) {

    }

    @Override
    protected double method_7490() {
        // Returns 0.0 instead of the inherited value.
        return 0.0;
    }

    @Override
    protected class_1799 method_57314() {
        return new class_1799(class_1802.field_8264);
    }

    /**
     * Always false for any player.
     */
    @Override
    protected boolean method_34713(class_1657 player) {
        return false;
    }

    /**
     * Same sequence as a block or entity hit, but without the active or type checks. The effects
     * read the position before method_5768 is called.
     */
    public void forceExplode(){
        this.onExplodeEffect();
        this.onExplodeSoundEffect();
        this.blueAbsorbBlockEffect();
        this.blueAbsorbEntityEffect(this.getRadius());
        this.method_5768();
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        // Inactive entities ignore hits entirely, so setActive(true) must be called before a hit
        // can trigger the explosion.
        if (!this.getActive())
            return;

        class_1299<?> entity = this.method_5864();

        // The max-blue variant never explodes on hit; its block and entity effects come from
        // onMaxBlueTick instead.
        if (entity == ModEntities.MAX_BLUE_ENTITY)
            return;

        // Only the two hit types field_1332 and field_1331 explode; any other type does nothing.
        if (hitResult.method_17783() == class_239.class_240.field_1332 || hitResult.method_17783() == class_239.class_240.field_1331) {
            this.onExplodeEffect();
            this.onExplodeSoundEffect();
            this.blueAbsorbBlockEffect();
            this.blueAbsorbEntityEffect(this.getRadius());
            this.method_5768();
        }
    }

    /**
     * Runs every tick, but does anything only for the MAX_BLUE_ENTITY type.
     */
    private void onMaxBlueTick(){
        class_1299<?> entity = this.method_5864();

        if (entity != ModEntities.MAX_BLUE_ENTITY)
            return;

        class_238 boundingBox = this.method_5829();
        // Visits every block position inside the (lowered) bounding box.
        class_2338.method_29715(boundingBox).forEach(blockPos -> {
            class_2680 blockState = this.method_37908().method_8320(blockPos);
            class_2248 block = blockState.method_26204();
            if (block != class_2246.field_10124){
                // Called once per non-field_10124 block, so overlapping three solid blocks plays
                // three sounds and runs three block removals in one tick.
                this.onMaxBlueBlockCollision();
                if (this.field_6012 % 2 == 0){
                    // This return only leaves the lambda for this block position. The client skips
                    // the particle but still goes on with the remaining positions and the entity
                    // logic.
                    if (this.method_37908().field_9236)
                        return;
                    class_3218 world = (class_3218) this.method_37908();
                    world.method_14199(class_2398.field_11221, blockPos.method_10263(), blockPos.method_10264() + 1, blockPos.method_10260(), 1, 0.25, 0.25, 0.25, 0.5);
                }
            }

        });

        // Every fifth tick, starting at field_6012 0, entities within the box grown by getRadius()
        // are added. The entity itself and its owner are excluded, and entities already in the
        // list are not added again.
        if (this.field_6012 % 5 == 0) {
            List<class_1297> nearbyEntities = this.method_37908().method_8390(class_1297.class, this.method_5829().method_1014(this.getRadius()), entity1 -> entity1 != this && entity1 != this.method_24921());
            for (class_1297 entity1 : nearbyEntities) {
                if (entity1.method_5805() && !maxBlueEntities.contains(entity1)) {
                    maxBlueEntities.add(entity1);
                }
            }
        }

        // Every tick, each alive listed entity on a server world is teleported to 0.5 above this
        // entity's position and damaged by getDamageValue(). After the loop, entries that are dead
        // or farther than the radius, compared squared, are dropped.
        for (class_1297 entity2 : maxBlueEntities){
            if (entity2.method_5805() && !entity2.method_37908().field_9236){
                // Suck up
                class_243 pos = this.method_19538().method_1031(0,0.5,0);
                entity2.method_48105(
                        (class_3218) entity2.method_37908(),
                        pos.field_1352, pos.field_1351, pos.field_1350,
                        class_2709.field_40710,
                        0.0f,
                        0.0f
                );
                entity2.method_5643(
                        ModDamageTypes.of(
                                this.method_37908(),
                                ModDamageTypes.BLUE,
                                this.method_24921()
                        ),
                        this.getDamageValue()
                );
            }
        }

        // Automatic remove
        maxBlueEntities.removeIf(entity2 -> !entity2.method_5805() || entity2.method_5707(this.method_19538()) > this.getRadius() * this.getRadius());

    }

    /**
     * The max-blue block contact: a sound plus a block removal around the current position, with
     * no particles or entity pull.
     */
    private void onMaxBlueBlockCollision(){
        this.onExplodeSoundEffect();
        this.blueAbsorbBlockEffect();
    }

    /**
     * Empty override, so sounds requested through this method are not played for this entity.
     */
    @Override
    public void method_5783(class_3414 sound, float volume, float pitch) {

    }

    /**
     * Stored as float components, so values come back at float precision.
     */
    public class_243 getPersistentVelocity(){
        Vector3f v = this.field_6011.method_12789(PERSISTENT_VELOCITY);
        return new class_243(v.x,v.y,v.z);
    }

    public void setPersistentVelocity(class_243 vec3d){
        this.field_6011.method_12778(PERSISTENT_VELOCITY,new Vector3f((float) vec3d.field_1352,(float) vec3d.field_1351,(float) vec3d.field_1350));
    }

    public boolean getActive(){
        return this.field_6011.method_12789(ACTIVE);
    }

    public void setActive(boolean active){
        this.field_6011.method_12778(ACTIVE,active);
    }

    /**
     * Returns the tracked vector itself, not a copy, exactly as the tracker gives it.
     */
    public Vector3f getCustomScale(){
        return this.field_6011.method_12789(SCALE);
    }

    public Vector3f getCustomPosition(){
        return this.field_6011.method_12789(POSITION);
    }

    public boolean getControl(){
        return this.field_6011.method_12789(CONTROL);
    }

    public int getMaxAge(){
        return this.field_6011.method_12789(MAX_AGE);
    }

    public void setCustomScale(Vector3f scale){
        this.field_6011.method_12778(SCALE, scale);
    }

    public void setCustomPosition(Vector3f pos){
        this.field_6011.method_12778(POSITION, pos);
    }

    public void setRadius(float radius){
        this.field_6011.method_12778(RADIUS,radius);
    }

    /**
     * Stored as a float and widened to double for the distance math.
     */
    public double getRadius(){
        return this.field_6011.method_12789(RADIUS);
    }

    public void setDuration(int duration){
        this.field_6011.method_12778(DURATION,duration);
    }

    public int getDuration(){
        return this.field_6011.method_12789(DURATION);
    }

    /**
     * Optional.of throws on a null UUID. No setter here clears the target once it is set.
     */
    public void setHomingTarget(UUID target){
        this.field_6011.method_12778(HOMING_TARGET, Optional.of(target));
    }

    public Optional<UUID> getHomingTarget(){
        return this.field_6011.method_12789(HOMING_TARGET);
    }

    public void setDamage(float damage){
        this.field_6011.method_12778(DAMAGE,damage);
    }

    public float getDamageValue(){
        return this.field_6011.method_12789(DAMAGE);
    }

    /**
     * The two flags are written together so they never end up both true through this method.
     */
    public void setMode(MODE mode) {
        switch (mode) {
            case CONTROL -> {
                this.field_6011.method_12778(CONTROL, true);
                this.field_6011.method_12778(HOMING, false);
            }
            case HOMING -> {
                this.field_6011.method_12778(CONTROL, false);
                this.field_6011.method_12778(HOMING, true);
            }
        }
    }

    /**
     * The inherited box is lowered without changing its size. For example, a box spanning y 0 to 1
     * becomes -1.5 to -0.5 for max blue, or -0.5 to 0.5 for other types.
     */
    @Override
    protected class_238 method_33332() {
        class_238 defaultBox = super.method_33332();
        class_1299<?> entity = this.method_5864();

        if (entity == ModEntities.MAX_BLUE_ENTITY) {
            return new class_238(
                    defaultBox.field_1323, defaultBox.field_1322 - 1.5, defaultBox.field_1321,
                    defaultBox.field_1320, defaultBox.field_1325 - 1.5, defaultBox.field_1324
            );
        } else {
            return new class_238(
                    defaultBox.field_1323, defaultBox.field_1322 - 0.5, defaultBox.field_1321,
                    defaultBox.field_1320, defaultBox.field_1325 - 0.5, defaultBox.field_1324
            );
        }
    }


    public void setMaxAge(int maxAge){
        this.field_6011.method_12778(MAX_AGE, maxAge);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with no transition ticks; its predicate always returns CONTINUE.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private PlayState predicate(AnimationState<BlueEntity> animationState) {
        return PlayState.CONTINUE;
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Spawns four Spark1 particles at a random angle in [-45, 45) and one large impact particle. A
     * coin flip chooses between the Hit1 and Hit2 types, and each gets a random size in [2, 2.5)
     * and a value from nextInt(4, 8). Every particle carries the entity's method_5628 id.
     */
    private void summonExplosionVFX(class_3218 world, BlueEntity entity){
        Spark1ParticleEffect spark1ParticleEffect = new Spark1ParticleEffect(
                0,0,this.random.nextFloat(-45f,45f),random.nextFloat(2.0f, 2.5f),false,0,6,0x00E8F5, 0x00E8F5,
                false, RotationalParticle.RenderType.BILLBOARD.ordinal(),0,
                SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR),entity.method_5628(),SpecterClient.specterShaderProgram
        );
        class_2394 effect;

        if (this.random.nextBoolean()){
            effect = new ImpactHit1LargeParticleEffect(
                    0,0,0,random.nextFloat(2.0f, 2.5f),true,0,new Random().nextInt(4, 8),0x0045F5, 0x0045F5,
                    false, RotationalParticle.RenderType.BILLBOARD.ordinal(),0,
                    SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR),entity.method_5628(),SpecterClient.specterShaderProgram
            );
        } else{
            effect = new ImpactHit2LargeParticleEffect(
                    0,0,0,random.nextFloat(2.0f, 2.5f),true,0,new Random().nextInt(4, 8),0x0045F5, 0x0045F5,
                    false, RotationalParticle.RenderType.BILLBOARD.ordinal(),0,
                    SpecterParticleUtils.getBehaviorIdentifier(Specter.NONE_BEHAVIOR),entity.method_5628(),SpecterClient.specterShaderProgram
            );
        }

        // Explosion
        world.method_14199(spark1ParticleEffect,
                entity.method_19538().field_1352, entity.method_19538().field_1351, entity.method_19538().field_1350,
                4, 0.25,0.25,0.25
                , 1);

        world.method_14199(effect,
                entity.method_19538().field_1352, entity.method_19538().field_1351, entity.method_19538().field_1350,
                1, 0.25,0.25,0.25
                , 1);
    }

}
