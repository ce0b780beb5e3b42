// Stand-in for Minecraft's Entity (intermediary class_1297): position, velocity, rotation, box, age, removal, tracked data, NBT.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    public boolean field_5960; // noClip
    public float field_5973; // horizontalSpeed
    public class_5819 field_5974 = class_5819.method_43047(); // random
    public boolean field_6007; // velocityDirty
    public int field_6008; // timeUntilRegen
    public class_2945 field_6011; // dataTracker
    public int field_6012; // age
    public boolean field_6037; // velocityModified
    public float field_6039; // prevHorizontalSpeed
    public float field_6017; // fallDistance
    public double prevX, prevY, prevZ;
    public float prevYaw, prevPitch;
    protected final class_1299<?> type;
    protected class_1937 world;
    private class_243 pos = new class_243(0, 0, 0);
    private class_243 velocity = new class_243(0, 0, 0);
    private class_238 box = new class_238(0, 0, 0, 0, 0, 0);
    private float yaw, pitch;
    private boolean onGround, removed, noGravity, invulnerable, customNameVisible, glowing;
    private class_2561 customName;
    private int id = NEXT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.field_6011 = builder.method_56914();
        method_23327(0, 0, 0);
    }

    // ---- type, world, identity
    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public class_1937 method_5770() { return world; }
    public void setWorld(class_1937 world) { this.world = world; }
    public net.minecraft.server.MinecraftServer method_5682() { return world == null ? null : world.method_8503(); }
    public int method_5628() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID method_5667() { return uuid; }
    public void setUuid(UUID uuid) { this.uuid = uuid; }
    public class_5819 method_59922() { return field_5974; }
    public class_8109 method_48923() { return class_8109.of(world); }
    public class_3419 method_5634() { return class_3419.field_15254; }
    public class_2168 method_5671() { return class_2168.forEntity(this); }

    // ---- names
    public class_2561 method_5477() { return customName != null ? customName : type.method_5897(); }
    public class_2561 method_5476() { return method_5477(); }
    public void method_5665(class_2561 name) { this.customName = name; }
    public class_2561 getCustomName() { return customName; }
    public boolean method_5807() { return customNameVisible; }
    public void method_5880(boolean visible) { this.customNameVisible = visible; }
    public boolean isGlowing() { return glowing; }
    public void setGlowing(boolean glowing) { this.glowing = glowing; }
    /**
     * Always white here; vanilla gives the colour of the entity's scoreboard team when it has one
     * with a colour.
     */
    public int method_22861() { return 0xFFFFFF; } // getTeamColorValue (mixin target)

    // ---- position and box
    public class_243 method_19538() { return pos; }
    public double method_23317() { return pos.field_1352; }
    public double method_23318() { return pos.field_1351; }
    public double method_23321() { return pos.field_1350; }
    public float method_17682() { return type.height; }
    public float getWidth() { return type.width; }
    public float getStandingEyeHeight() { return type.height * 0.85f; }
    public double method_23320() { return pos.field_1351 + getStandingEyeHeight(); }
    public class_243 method_33571() { return new class_243(pos.field_1352, method_23320(), pos.field_1350); }
    public class_243 method_5836(float tickDelta) {
        double f = tickDelta;
        return new class_243(prevX + (pos.field_1352 - prevX) * f, prevY + (pos.field_1351 - prevY) * f + getStandingEyeHeight(), prevZ + (pos.field_1350 - prevZ) * f);
    }
    public void method_23327(double x, double y, double z) {
        this.pos = new class_243(x, y, z);
        this.box = method_33332();
    }
    public void method_5814(double x, double y, double z) { method_23327(x, y, z); }
    public void method_33574(class_243 p) { method_23327(p.field_1352, p.field_1351, p.field_1350); }
    public class_2338 method_24515() { return class_2338.method_49638(pos); }
    protected class_238 method_33332() {
        double w = type.width / 2.0;
        return new class_238(pos.field_1352 - w, pos.field_1351, pos.field_1350 - w, pos.field_1352 + w, pos.field_1351 + type.height, pos.field_1350 + w);
    }
    public class_238 method_5829() { return box; }
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_23327(x, y, z);
        prevX = x; prevY = y; prevZ = z;
        method_5710(yaw, pitch);
    }
    public void method_5719(class_1297 other) { method_5808(other.method_23317(), other.method_23318(), other.method_23321(), other.method_36454(), other.method_36455()); }
    public boolean method_48105(class_3218 target, double x, double y, double z, java.util.Set<class_2709> flags, float yaw, float pitch) {
        // Vanilla sends a non-player entity to another world as a new copy and marks this one
        // removed; here the object itself moves.
        if (target != world) { if (world != null) world.removeEntity(this); target.method_8649(this); }
        method_5808(x, y, z, yaw, pitch);
        field_6017 = 0;
        method_5847(yaw);
        return true;
    }
    public double method_5649(double x, double y, double z) {
        double dx = pos.field_1352 - x, dy = pos.field_1351 - y, dz = pos.field_1350 - z;
        return dx * dx + dy * dy + dz * dz;
    }
    public double method_5707(class_243 v) { return method_5649(v.field_1352, v.field_1351, v.field_1350); }
    public double method_5858(class_1297 e) { return method_5707(e.method_19538()); }
    public float distanceTo(class_1297 e) { return (float) Math.sqrt(method_5858(e)); }
    public boolean method_5640(double sqDist) {
        double len = (box.field_1320 - box.field_1323 + box.field_1325 - box.field_1322 + box.field_1324 - box.field_1321) / 3.0;
        // Vanilla maps only NaN to 1 and also scales by the render-distance multiplier.
        len = (Double.isNaN(len) || len == 0 ? 1.0 : len) * 64.0;
        return sqDist < len * len;
    }

    // ---- rotation
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = Math.max(-90f, Math.min(90f, pitch)); }
    public void method_5710(float yaw, float pitch) { method_36456(yaw % 360f); method_36457(pitch % 360f); }
    public float method_5705(float tickDelta) { return tickDelta == 1f ? yaw : prevYaw + (yaw - prevYaw) * tickDelta; }
    public float method_5695(float tickDelta) { return tickDelta == 1f ? pitch : prevPitch + (pitch - prevPitch) * tickDelta; }
    public float method_5791() { return 0f; }
    public void method_5847(float headYaw) { }
    public float method_43078() { return 0f; }
    public void method_5636(float bodyYaw) { }
    public class_243 method_5720() { return method_5828(1f); }
    public class_243 method_5828(float tickDelta) { return rotationVector(method_5695(tickDelta), method_5705(tickDelta)); }
    protected static class_243 rotationVector(float pitch, float yaw) {
        double p = Math.toRadians(pitch), y = Math.toRadians(-yaw);
        double c = Math.cos(p);
        return new class_243(Math.sin(y) * c, -Math.sin(p), Math.cos(y) * c);
    }
    public void method_5702(class_2183.class_2184 anchor, class_243 target) {
        class_243 from = anchor == class_2183.class_2184.field_9851 ? method_33571() : pos;
        double dx = target.field_1352 - from.field_1352, dy = target.field_1351 - from.field_1351, dz = target.field_1350 - from.field_1350;
        double h = Math.sqrt(dx * dx + dz * dz);
        method_36457((float) -Math.toDegrees(Math.atan2(dy, h)));
        method_36456((float) Math.toDegrees(Math.atan2(dz, dx)) - 90f);
        method_5847(method_36454());
        prevPitch = method_36455(); prevYaw = method_36454();
    }

    // ---- velocity and movement
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 v) { this.velocity = v; }
    public void method_18800(double x, double y, double z) { method_18799(new class_243(x, y, z)); }
    public void addVelocity(double x, double y, double z) { method_18800(velocity.field_1352 + x, velocity.field_1351 + y, velocity.field_1350 + z); field_6007 = true; }
    public boolean method_24828() { return onGround; }
    public void method_24830(boolean onGround) { this.onGround = onGround; }
    public boolean method_5740() { return noGravity; }
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
    protected double method_7490() { return 0.0; }
    public double getFinalGravity() { return method_5740() ? 0.0 : method_7490(); }
    public boolean sneaking; // set from the sneak key (the client-command packet's part)
    public boolean method_5715() { return sneaking; }
    public boolean method_7325() { return false; }
    public boolean method_30948() { return false; }
    public boolean method_5810() { return false; }

    /** Moves by the given offset; unless noClip, a downward move stops on top of the first solid block on its way. */
    public void move(class_243 d) {
        double x = pos.field_1352 + d.field_1352, y = pos.field_1351 + d.field_1351, z = pos.field_1350 + d.field_1350;
        double startY = pos.field_1351;
        boolean ground = false;
        // Vanilla move collides with block shapes on every axis and steps up ledges; here only a
        // downward move is stopped, so sideways and upward moves pass through blocks.
        if (!field_5960 && world != null && d.field_1351 <= 0) {
            int end = (int) Math.floor(y);
            // from the first layer whose top the feet reach (not the one they are already in, unless the move ends there)
            for (int by = Math.max(end, (int) Math.floor(startY) - 1); by >= end && !ground; by--) {
                double t = by == end ? 1 : (by + 1 - startY) / d.field_1351; // where the feet reach the layer's top
                class_2338 below = class_2338.method_49638(new class_243(pos.field_1352 + d.field_1352 * t, by, pos.field_1350 + d.field_1350 * t));
                if (isSolid(below)) {
                    y = by + 1;
                    ground = true;
                    velocity = new class_243(velocity.field_1352, 0, velocity.field_1350);
                }
            }
        }
        method_23327(x, y, z);
        onGround = ground;
        method_5623(y - startY, ground);
        double hx = d.field_1352, hz = d.field_1350;
        field_5973 += (float) Math.sqrt(hx * hx + hz * hz) * 0.6f;
        if (world != null) checkBlockCollision();
    }
    // Entity.checkBlockCollision: each block the box is inside reacts to the entity (e.g. an open door).
    protected void checkBlockCollision() {
        class_238 b = box;
        for (int bx = (int) Math.floor(b.field_1323 + 1e-5); bx <= (int) Math.floor(b.field_1320 - 1e-5); bx++)
            for (int by = (int) Math.floor(b.field_1322 + 1e-5); by <= (int) Math.floor(b.field_1325 - 1e-5); by++)
                for (int bz = (int) Math.floor(b.field_1321 + 1e-5); bz <= (int) Math.floor(b.field_1324 - 1e-5); bz++) {
                    class_2338 p = new class_2338(bx, by, bz);
                    world.method_8320(p).onEntityCollision(world, p, this);
                }
    }
    // Entity.fall: a fall adds up while in the air; on landing the distance is handled, then reset.
    protected void method_5623(double heightDifference, boolean onGround) {
        if (onGround) {
            // Vanilla hands the landing to the block below, so hay bales and slime change the
            // outcome, and passes a damage multiplier; here the distance goes straight to
            // handleFallDamage.
            if (field_6017 > 0) handleFallDamage(field_6017, method_48923().fall());
            field_6017 = 0;
        } else if (heightDifference < 0) {
            field_6017 -= (float) heightDifference;
        }
    }
    public boolean handleFallDamage(float fallDistance, class_1282 source) { return false; }
    protected boolean isSolid(class_2338 p) {
        class_2680 s = world.method_8320(p);
        // Any non-air state counts as solid, so plants or signs stop a fall, unlike vanilla, which
        // tests the block's collision shape.
        return s != null && !s.method_26215();
    }

    // ---- ticking
    public void method_5773() { method_5670(); } // tick: subclasses that move apply their velocity themselves
    public void method_5670() { // baseTick
        prevX = pos.field_1352; prevY = pos.field_1351; prevZ = pos.field_1350;
        prevYaw = yaw; prevPitch = pitch;
        field_6039 = field_5973;
        field_6012++;
        // Vanilla uses the world's bottom minus 64, not a fixed height, and its baseTick also
        // handles fire, water and portals.
        if (pos.field_1351 < -128) method_5768();
    }

    // ---- damage, removal
    public boolean method_5643(class_1282 source, float amount) { return false; }
    public boolean isInvulnerable() { return invulnerable; }
    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }
    public void method_5768() { discard(); }
    public void discard() { this.removed = true; }
    public boolean method_31481() { return removed; }
    public boolean method_5805() { return !removed; }
    public void method_5694(class_1657 player) { }
    public void method_43496(class_2561 message) { } // sendMessage (CommandOutput): players print it
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; } // interact
    public void method_5783(class_3414 sound, float volume, float pitch) {
        // No silent check is made; vanilla plays nothing for a silent entity.
        if (world != null && sound != null) world.method_43128(null, method_23317(), method_23318(), method_23321(), sound, method_5634(), volume, pitch);
    }
    public class_1542 method_5706(class_1935 item) { return method_5775(new class_1799(item)); }
    public class_1542 method_5775(class_1799 stack) {
        if (stack == null || stack.method_7960() || world == null || world.field_9236) return null;
        // Vanilla also gives the dropped item the default pickup delay; none is set here.
        class_1542 e = new class_1542(world, method_23317(), method_23318(), method_23321(), stack);
        world.method_8649(e);
        return e;
    }

    // ---- tracked data
    protected void method_5693(class_2945.class_9222 builder) { }
    public void method_5674(class_2940<?> data) { }
    public void method_31471(class_2604 packet) { }

    // ---- NBT
    public class_2487 method_5647(class_2487 nbt) { // writeNbt
        // The keys differ from vanilla, which stores position, motion and rotation as the lists
        // Pos, Motion and Rotation and the custom name as JSON text.
        nbt.method_10582("id", type.getId());
        nbt.method_10549("X", pos.field_1352);
        nbt.method_10549("Y", pos.field_1351);
        nbt.method_10549("Z", pos.field_1350);
        nbt.method_10549("VX", velocity.field_1352);
        nbt.method_10549("VY", velocity.field_1351);
        nbt.method_10549("VZ", velocity.field_1350);
        nbt.method_10548("Yaw", yaw);
        nbt.method_10548("Pitch", pitch);
        nbt.method_10556("OnGround", onGround);
        nbt.method_10556("NoGravity", noGravity);
        nbt.method_10556("Invulnerable", invulnerable);
        nbt.method_10569("Age", field_6012);
        nbt.method_25927("UUID", uuid);
        if (customName != null) nbt.method_10582("CustomName", customName.getString());
        nbt.method_10556("CustomNameVisible", customNameVisible);
        nbt.method_10556("Glowing", glowing);
        method_5652(nbt);
        return nbt;
    }
    public void method_5651(class_2487 nbt) { // readNbt
        method_23327(nbt.method_10574("X"), nbt.method_10574("Y"), nbt.method_10574("Z"));
        prevX = pos.field_1352; prevY = pos.field_1351; prevZ = pos.field_1350;
        method_18800(nbt.method_10574("VX"), nbt.method_10574("VY"), nbt.method_10574("VZ"));
        method_36456(nbt.method_10583("Yaw"));
        method_36457(nbt.method_10583("Pitch"));
        onGround = nbt.method_10577("OnGround");
        noGravity = nbt.method_10577("NoGravity");
        invulnerable = nbt.method_10577("Invulnerable");
        field_6012 = nbt.method_10550("Age");
        if (nbt.method_25928("UUID")) uuid = nbt.method_25926("UUID");
        if (nbt.method_10545("CustomName")) customName = class_2561.method_43470(nbt.method_10558("CustomName"));
        customNameVisible = nbt.method_10577("CustomNameVisible");
        glowing = nbt.method_10577("Glowing");
        method_5749(nbt);
    }
    protected void method_5652(class_2487 nbt) { }
    protected void method_5749(class_2487 nbt) { }

    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%s['%s'/%d, x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(), method_5477().getString(), id, method_23317(), method_23318(), method_23321());
    }
}
