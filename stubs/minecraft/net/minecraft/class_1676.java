// Stand-in for Minecraft's ProjectileEntity (intermediary class_1676): owner and hit dispatch.
package net.minecraft;

import java.util.UUID;

public abstract class class_1676 extends class_1297 {
    private UUID ownerUuid;
    private class_1297 owner;
    private boolean leftOwner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }

    public void method_7432(class_1297 owner) { this.owner = owner; this.ownerUuid = owner == null ? null : owner.method_5667(); } // setOwner
    public class_1297 method_24921() { // getOwner
        if (owner != null && !owner.method_31481()) return owner;
        if (ownerUuid != null && method_37908() instanceof class_3218 sw) owner = sw.method_14190(ownerUuid);
        return owner;
    }

    @Override
    public void method_5773() {
        if (!leftOwner) {
            class_1297 o = method_24921();
            leftOwner = o == null || !o.method_5829().method_994(method_5829().method_1014(1.0));
        }
        super.method_5773();
    }

    protected boolean method_26958(class_1297 entity) { // canHit: only entities that can be hit (here: living ones; not VFX)
        // This hits only living entities, while Minecraft lets any projectile-hittable entity,
        // such as a boat, be hit.
        return entity != this && entity instanceof class_1309 && entity.method_5805() && !entity.method_7325() && (leftOwner || entity != method_24921());
    }
    protected void method_7488(class_239 hit) { // onCollision
        if (hit instanceof class_3966 e) method_7454(e);
        else if (hit instanceof class_3965 b && hit.method_17783() == class_239.class_240.field_1332) method_24920(b);
    }
    protected void method_7454(class_3966 hit) { } // onEntityHit
    protected void method_24920(class_3965 hit) { } // onBlockHit

    /** The first entity this can hit whose (slightly grown) box the segment from..to crosses, or null. */
    protected class_3966 findEntityHit(class_243 from, class_243 to) {
        class_238 sweep = new class_238(from, to).method_1014(1.0);
        class_3966 best = null;
        double bestDist = Double.MAX_VALUE;
        for (class_1297 e : method_37908().method_8390(class_1297.class, sweep, this::method_26958)) {
            var p = e.method_5829().method_1014(0.3).method_992(from, to);
            if (p.isPresent() && from.method_1025(p.get()) < bestDist) { bestDist = from.method_1025(p.get()); best = new class_3966(e, p.get()); }
        }
        return best;
    }
    /** First solid block along the segment, sampled every 0.1 blocks, or null. */
    protected class_3965 findBlockHit(class_243 from, class_243 to) {
        class_243 d = to.method_1020(from);
        // This samples every 0.1 and treats whole blocks as solid, while Minecraft raycasts each
        // block's collision shape.
        int steps = Math.max(1, (int) Math.ceil(d.method_1033() / 0.1));
        for (int i = 1; i <= steps; i++) {
            class_243 p = from.method_1019(d.method_1021(i / (double) steps));
            class_2338 bp = class_2338.method_49638(p);
            // The face here is only up or down, while Minecraft's raycast reports the exact face
            // crossed, sides included.
            if (isSolid(bp)) return new class_3965(p, d.method_10214() < 0 ? class_2350.field_11036 : class_2350.field_11033, bp, false);
        }
        return null;
    }

    @Override protected void method_5652(class_2487 nbt) { if (ownerUuid != null) nbt.method_25927("Owner", ownerUuid); nbt.method_10556("LeftOwner", leftOwner); }
    @Override protected void method_5749(class_2487 nbt) { if (nbt.method_25928("Owner")) ownerUuid = nbt.method_25926("Owner"); leftOwner = nbt.method_10577("LeftOwner"); }
}
