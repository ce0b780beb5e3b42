// Stand-in for Minecraft's PersistentProjectileEntity (intermediary class_1665): flies with drag and gravity, hits entities and blocks, sticks in the ground.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    public boolean field_7588; // inGround
    private double damage = 2.0;
    protected int inGroundTime;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) { super(type, world); }

    @Override
    protected double method_7490() { return 0.05; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!field_5960 && method_37908() != null && isSolid(method_24515())) field_7588 = true; // inside a solid block: in the ground, whatever the hit did
        if (field_7588) {
            if (++inGroundTime >= 1200) discard();
            return;
        }
        class_243 from = method_19538(), v = method_18798(), to = from.method_1019(v);
        if (!field_5960) {
            class_239 hit = null;
            class_3965 block = findBlockHit(from, to);
            if (block != null) to = block.method_17784();
            class_3966 ent = findEntityHit(from, to);
            hit = ent != null ? ent : block;
            if (hit != null) {
                method_7488(hit);
                field_6007 = true;
                if (method_31481()) return;
            }
        }
        if (field_7588) return;
        v = method_18798();
        method_23327(method_23317() + v.field_1352, method_23318() + v.field_1351, method_23321() + v.field_1350);
        double g = method_5740() ? 0 : method_7490();
        // Drag stays 0.99 in water, while Minecraft switches to the water drag (0.6 for arrows).
        method_18800(v.field_1352 * 0.99, v.field_1351 * 0.99 - g, v.field_1350 * 0.99);
    }

    @Override
    protected void method_7454(class_3966 hit) { // onEntityHit
        class_1297 target = hit.method_17782();
        // There is no critical bonus here, while Minecraft adds a random extra amount on critical
        // arrows.
        int amount = (int) Math.ceil(Math.max(0, Math.min(method_18798().method_1033() * damage, Integer.MAX_VALUE)));
        class_1297 owner = method_24921();
        class_1282 source = owner instanceof class_1309 l ? method_48923().method_48800(this, l) : method_48923().create(class_8111.MOB_PROJECTILE, this, this);
        if (target.method_5643(source, amount)) {
            if (target instanceof class_1309 living) method_7450(living);
            method_5783(method_20011(), 1.0f, 1.2f / (field_5974.method_43057() * 0.2f + 0.9f));
            discard();
        } else {
            // Minecraft also turns the projectile around by 180° of yaw here.
            method_18799(method_18798().method_1021(-0.1));
        }
    }
    @Override
    protected void method_24920(class_3965 hit) { // onBlockHit
        class_243 p = hit.method_17784();
        method_23327(p.field_1352, p.field_1351, p.field_1350);
        method_18800(0, 0, 0);
        field_7588 = true;
        method_5783(method_20011(), 1.0f, 1.2f / (field_5974.method_43057() * 0.2f + 0.9f));
    }
    protected void method_7450(class_1309 target) { } // onHit

    @Override
    public void method_5694(class_1657 player) {
        // Any player can pick it up, while Minecraft checks the pickup type, which may allow
        // creative-only or no pickup.
        if (!method_37908().field_9236 && field_7588 && method_34713(player)) discard();
    }
    protected boolean method_34713(class_1657 player) { return player.method_31548().method_7394(method_57314().method_7972()); } // tryPickup
    protected abstract class_1799 method_57314(); // getDefaultItemStack
    protected class_3414 method_7440() { return null; } // getHitSound
    public class_3414 method_20011() { return method_7440(); } // getSound
    public void method_7433(boolean noClip) { field_5960 = noClip; } // setNoClip
    public void method_7438(double damage) { this.damage = damage; } // setDamage
    public double method_7448() { return damage; } // getDamage

    @Override protected void method_5652(class_2487 nbt) { super.method_5652(nbt); nbt.method_10556("inGround", field_7588); nbt.method_10549("damage", damage); }
    @Override protected void method_5749(class_2487 nbt) { super.method_5749(nbt); field_7588 = nbt.method_10577("inGround"); if (nbt.method_10545("damage")) damage = nbt.method_10574("damage"); }
}
