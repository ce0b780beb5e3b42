// Stand-in for Minecraft's LivingEntity (intermediary class_1309): attributes, health, damage/death, status effects, movement, brain.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private static final class_2940<Float> HEALTH = class_2945.method_12791(class_1309.class, class_2943.field_13320);
    public int field_6235; // hurtTime
    public float field_6241; // headYaw
    public boolean field_6252; // handSwinging
    public float field_6259; // prevHeadYaw
    public float field_6283; // bodyYaw
    public float prevBodyYaw;
    public int maxHurtTime = 10, deathTime, handSwingTicks;
    public float sidewaysSpeed, upwardSpeed, forwardSpeed;
    public boolean jumping;
    protected boolean dead;
    protected float lastDamageTaken;
    private final class_5131 attributes;
    private final Map<class_6880<class_1291>, class_1293> activeStatusEffects = new HashMap<>();
    protected class_4095<?> brain;
    private class_1309 attacker, lastAttacker;
    private int lastAttackedTime;
    protected class_1657 attackingPlayer;
    private class_1799 mainHand = class_1799.field_8037, offHand = class_1799.field_8037;
    private float movementSpeed;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = class_5132.DEFAULTS.get(type);
        this.attributes = new class_5131(defaults != null ? defaults : method_26827().method_26866());
        method_6033(method_6063());
        this.brain = method_28306().create();
    }

    public static class_5132.class_5133 method_26827() { // createLivingAttributes
        return class_5132.method_26861().method_26867(class_5134.field_23716).method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719).method_26867(class_5134.field_23724).method_26867(class_5134.field_23725);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(HEALTH, 1.0f);
    }

    // ---- attributes and health
    public class_5131 method_6127() { return attributes; } // getAttributes
    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.method_45329(attribute); }
    public double method_45325(class_6880<class_1320> attribute) { return attributes.method_45327(attribute); }
    public float method_6032() { return field_6011.method_12789(HEALTH); }
    public void method_6033(float health) { field_6011.method_12778(HEALTH, Math.max(0f, Math.min(health, method_6063()))); }
    public float method_6063() { return (float) method_45325(class_5134.field_23716); }
    public void method_6025(float amount) { if (method_6032() > 0) method_6033(method_6032() + amount); } // heal
    public boolean method_29504() { return method_6032() <= 0f; }
    @Override public boolean method_5805() { return !method_31481() && method_6032() > 0f; }
    public float getMovementSpeed() { return movementSpeed; }
    public void setMovementSpeed(float speed) { this.movementSpeed = speed; }

    // ---- brain
    protected class_4095.class_5303<?> method_28306() { return class_4095.method_28311(java.util.List.of(), java.util.List.of()); } // createBrainProfile
    public class_4095<?> method_18868() { return brain; } // getBrain

    // ---- rotation
    @Override public float method_5791() { return field_6241; }
    @Override public void method_5847(float headYaw) { this.field_6241 = headYaw; }
    @Override public float method_43078() { return field_6283; }
    @Override public void method_5636(float bodyYaw) { this.field_6283 = bodyYaw; }

    // ---- equipment
    public class_1799 method_6047() { return mainHand; }
    public class_1799 method_6079() { return offHand; }
    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? method_6047() : method_6079(); } // getStackInHand
    public void method_6122(class_1268 hand, class_1799 stack) { if (hand == class_1268.field_5808) mainHand = stack; else offHand = stack; } // setStackInHand
    /**
     * This always returns right, while Minecraft's mobs return left when they are flagged
     * left-handed.
     */
    public class_1306 method_6068() { return class_1306.field_6183; }
    public void method_23667(class_1268 hand, boolean fromServerPlayer) { field_6252 = true; handSwingTicks = 0; }

    // ---- sounds
    protected class_3414 method_6002() { return null; }
    protected class_3414 method_6011(class_1282 source) { return null; }
    protected void method_6013(class_1282 source) { class_3414 s = method_6011(source); if (s != null) method_5783(s, 1f, method_6017()); }
    public float method_6017() { return (field_5974.method_43057() - field_5974.method_43057()) * 0.2f + 1.0f; }

    // ---- targeting, attackers
    public boolean method_18395(class_1309 target) { return target != null && target != this && target.method_5805() && !(target instanceof class_1657 p && (p.method_7337() || p.method_7325())); }
    public class_1309 method_5968() { return null; } // getTarget (MobEntity keeps one)
    public class_1309 method_6065() { return attacker; }
    public class_1309 method_49107() { return lastAttacker; }
    public void method_6015(class_1309 attacker) { this.attacker = attacker; if (attacker != null) { lastAttacker = attacker; lastAttackedTime = field_6012; } } // setAttacker
    private class_2338 sleepingPos; // the bed the entity lies in, or null
    public boolean method_6113() { return sleepingPos != null; } // isSleeping
    public void sleep(class_2338 bed) { sleepingPos = bed; method_18799(class_243.field_1353); }
    public void wakeUp() { sleepingPos = null; }
    protected boolean method_29920() { return false; } // shouldSwimInFluids

    // ---- damage and death
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (isInvulnerable() && !source.method_49708(class_8111.GENERIC_KILL)) return false;
        if (method_37908().field_9236 || method_29504() || dead) return false;
        boolean fresh = true;
        if (field_6008 > 10) {
            if (amount <= lastDamageTaken) return false;
            applyDamage(source, amount - lastDamageTaken);
            lastDamageTaken = amount;
            fresh = false;
        } else {
            lastDamageTaken = amount;
            field_6008 = 20;
            applyDamage(source, amount);
            field_6235 = maxHurtTime;
        }
        class_1297 att = source.method_5529();
        if (att instanceof class_1309 living) method_6015(living);
        if (att instanceof class_1657 player) attackingPlayer = player;
        class_1297 direct = source.method_5526();
        if (fresh && direct != null) method_6005(0.4, direct.method_23317() - method_23317(), direct.method_23321() - method_23321());
        if (method_29504()) {
            class_3414 death = method_6002();
            if (death != null) method_5783(death, 1f, method_6017());
            method_6078(source);
        } else if (fresh) {
            method_6013(source);
        }
        return true;
    }
    /**
     * Resistance, enchantment protection and absorption, which Minecraft also applies, do not
     * reduce damage here.
     */
    protected void applyDamage(class_1282 source, float amount) {
        if (!source.method_49708(class_8111.GENERIC_KILL) && !source.method_49708(class_8111.field_42345)) {
            float armor = (float) method_45325(class_5134.field_23724), toughness = (float) method_45325(class_5134.field_23725);
            float g = Math.max(armor * 0.2f, Math.min(armor - amount / (2f + toughness / 4f), 20f));
            amount *= 1f - g / 25f;
        }
        if (amount > 0) method_6033(method_6032() - amount);
    }
    // A landing hurts by one point a block past the first three, as fall damage through method_5643 (server only).
    @Override
    public boolean handleFallDamage(float fallDistance, class_1282 source) {
        // Jump boost does not lengthen the safe fall here, as it does in Minecraft.
        int amount = (int) Math.ceil(fallDistance - 3);
        return amount > 0 && !method_37908().field_9236 && method_5643(source, amount);
    }
    public void method_6005(double strength, double x, double z) { // takeKnockback
        strength *= 1.0 - method_45325(class_5134.field_23718);
        if (strength <= 0) return;
        field_6007 = true;
        double len = Math.sqrt(x * x + z * z);
        // A near-zero direction leaves velocity as it is, whereas Minecraft still halves
        // horizontal velocity and lifts a grounded entity.
        if (len < 1e-5) return;
        class_243 v = method_18798();
        method_18800(v.field_1352 / 2 - x / len * strength, method_24828() ? Math.min(0.4, v.field_1351 / 2 + strength) : v.field_1351, v.field_1350 / 2 - z / len * strength);
    }
    public void method_6078(class_1282 source) { // onDeath
        if (method_31481() || dead) return;
        dead = true;
        if (!method_37908().field_9236) {
            method_16077(source, attackingPlayer != null);
        }
    }
    protected void method_16077(class_1282 source, boolean causedByPlayer) { }
    public int method_6110() { return 0; } // getXpToDrop
    public int method_59923(class_3218 world, class_1297 attacker) { return method_6110(); }
    @Override public void method_5768() { method_5643(method_48923().genericKill(), Float.MAX_VALUE); }
    /**
     * This always succeeds at the exact point. Minecraft's teleport lowers the target to a floor
     * and fails when the entity would collide there.
     */
    public boolean method_6082(double x, double y, double z, boolean particles) { // teleport
        method_23327(x, y, z);
        field_6017 = 0;
        prevX = x; prevY = y; prevZ = z;
        method_18800(0, 0, 0);
        return true;
    }
    protected void method_6087(class_1297 entity) { // pushAway
        double dx = entity.method_23317() - method_23317(), dz = entity.method_23321() - method_23321();
        double d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d < 0.01) return;
        d = Math.sqrt(d);
        dx = dx / d * Math.min(1.0, 1.0 / d) * 0.05;
        dz = dz / d * Math.min(1.0, 1.0 / d) * 0.05;
        addVelocity(-dx, 0, -dz);
        if (entity.method_5810()) entity.addVelocity(dx, 0, dz);
    }

    // ---- status effects
    public Collection<class_1293> method_6026() { return activeStatusEffects.values(); } // getStatusEffects
    public boolean method_6059(class_6880<class_1291> effect) { return activeStatusEffects.containsKey(effect); }
    public class_1293 method_6112(class_6880<class_1291> effect) { return activeStatusEffects.get(effect); }
    public boolean method_6092(class_1293 effect) { return method_37222(effect, null); }
    public boolean method_37222(class_1293 effect, class_1297 source) { // addStatusEffect
        class_1293 old = activeStatusEffects.get(effect.method_5579());
        if (old == null) {
            activeStatusEffects.put(effect.method_5579(), effect);
            onStatusEffectApplied(effect, source);
            return true;
        }
        if (old.upgrade(effect)) {
            effect.method_5579().comp_349().applyModifiers(attributes, old.method_5578());
            return true;
        }
        return false;
    }
    protected void onStatusEffectApplied(class_1293 effect, class_1297 source) {
        class_1291 type = effect.method_5579().comp_349();
        type.applyModifiers(attributes, effect.method_5578());
        if (!method_37908().field_9236) type.method_52520(this, effect.method_5578());
    }
    public boolean method_6016(class_6880<class_1291> effect) { // removeStatusEffect
        class_1293 removed = activeStatusEffects.remove(effect);
        if (removed == null) return false;
        method_6129(removed);
        return true;
    }
    protected void method_6129(class_1293 effect) { // onStatusEffectRemoved
        effect.method_5579().comp_349().method_5562(attributes);
    }
    protected void tickStatusEffects() {
        Iterator<class_6880<class_1291>> it = new java.util.ArrayList<>(activeStatusEffects.keySet()).iterator();
        while (it.hasNext()) {
            class_6880<class_1291> key = it.next();
            class_1293 inst = activeStatusEffects.get(key);
            if (inst != null && !inst.update(this) && activeStatusEffects.remove(key, inst)) method_6129(inst);
        }
    }

    // ---- ticking and movement
    @Override
    public void method_5773() {
        super.method_5773();
        prevBodyYaw = field_6283;
        field_6259 = field_6241;
        if (!method_37908().field_9236) tickStatusEffects();
        if (field_6235 > 0) field_6235--;
        if (field_6008 > 0) field_6008--;
        if (method_6032() > method_6063()) method_6033(method_6063());
        if (field_6252 && ++handSwingTicks >= 6) { field_6252 = false; handSwingTicks = 0; }
        if (field_6012 - lastAttackedTime > 100) { attacker = null; attackingPlayer = null; }
        if (method_29504()) updatePostDeath();
        else method_6007();
    }
    protected void updatePostDeath() {
        if (++deathTime >= 20 && !(this instanceof class_1657)) discard();
    }
    protected void tickNewAi() { }
    public void method_6007() { // tickMovement
        if (!method_37908().field_9236) tickNewAi();
        // No ten-tick jump cooldown or swimming applies here, unlike Minecraft.
        if (jumping && method_24828()) method_6043();
        travel();
    }
    public void method_6043() { // jump
        double boost = method_6059(class_1294.field_5913) ? 0.1 * (method_6112(class_1294.field_5913).method_5578() + 1) : 0;
        class_243 v = method_18798();
        // Minecraft also adds a forward boost when sprinting and scales the jump by the block's
        // jump factor; neither happens here.
        method_18800(v.field_1352, 0.42 + boost, v.field_1350);
        method_24830(false);
        field_6007 = true;
    }
    protected void travel() {
        float speed = movementSpeed > 0 ? movementSpeed : (float) method_45325(class_5134.field_23719);
        // Block slipperiness is ignored: the ground always acts like a 0.6-friction block, with
        // speed factor 1 and drag 0.546. Minecraft changes both on blocks such as ice, and fluid,
        // climbing and levitation movement are also absent here.
        float f = method_24828() ? speed : 0.02f;
        double fw = forwardSpeed, sw = sidewaysSpeed, len = fw * fw + sw * sw;
        class_243 v = method_18798();
        if (len > 1e-7) {
            len = Math.sqrt(len);
            if (len < 1) len = 1;
            fw = fw / len * f; sw = sw / len * f;
            double s = Math.sin(Math.toRadians(method_36454())), c = Math.cos(Math.toRadians(method_36454()));
            v = new class_243(v.field_1352 + sw * c - fw * s, v.field_1351, v.field_1350 + fw * c + sw * s);
        }
        double vy = v.field_1351;
        boolean slowFalling = vy <= 0 && method_6059(class_1294.field_5906);
        if (!method_5740()) vy -= slowFalling ? 0.01 : 0.08; // slow falling: gravity 0.01 while falling
        if (slowFalling) field_6017 = 0; // and no fall adds up
        method_18800(v.field_1352, vy, v.field_1350);
        move(method_18798());
        double drag = method_24828() ? 0.546 : 0.91;
        class_243 n = method_18798();
        method_18800(n.field_1352 * drag, n.field_1351 * 0.98, n.field_1350 * drag);
    }

    // ---- NBT
    @Override
    protected void method_5652(class_2487 nbt) {
        // Only health, hurt time and death time are saved. Minecraft also saves status effects,
        // attributes, absorption and the brain, so those are lost across a save here.
        nbt.method_10548("Health", method_6032());
        nbt.method_10569("HurtTime", field_6235);
        nbt.method_10569("DeathTime", deathTime);
    }
    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_10545("Health")) method_6033(nbt.method_10583("Health"));
        field_6235 = nbt.method_10550("HurtTime");
        deathTime = nbt.method_10550("DeathTime");
    }
}
