// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): inventory, abilities, messages, melee attack.
package net.minecraft;

import java.util.function.BiConsumer;

public abstract class class_1657 extends class_1309 {
    /** Where chat messages to a player go; the host may replace it. */
    public static BiConsumer<class_1657, class_2561> MESSAGE_SINK = (p, t) -> System.out.println("[" + p.method_5477().getString() + "] " + t.getString());
    public static BiConsumer<class_1657, class_2561> OVERLAY_SINK = (p, t) -> {}; // action-bar text: the host shows it on the client's HUD
    static { class_5132.DEFAULTS.putIfAbsent(class_1299.field_6097, method_7352().method_26866()); }
    public float field_7483; // strideDistance
    public float field_7505; // prevStrideDistance
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    private final String name;
    public class_2561 overlayMessage;

    protected class_1657(class_1937 world, String name) {
        super(class_1299.field_6097, world);
        this.name = name;
        this.uuid = java.util.UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public static class_5132.class_5133 method_7352() { // createPlayerAttributes
        return class_1309.method_26827().method_26868(class_5134.field_23721, 1.0).method_26868(class_5134.field_23719, 0.1).method_26867(class_5134.field_23723);
    }

    public class_1661 method_31548() { return inventory; }
    public class_1656 method_31549() { return abilities; } // getAbilities
    public boolean method_7337() { return abilities.creativeMode; }
    @Override public class_2561 method_5477() { return getCustomName() != null ? getCustomName() : class_2561.method_43470(name); }
    @Override public class_2561 method_5476() { return method_5477(); }
    public String getNameString() { return name; }
    @Override public class_3419 method_5634() { return class_3419.field_15248; }
    @Override public class_1799 method_6047() { return inventory.method_7391(); }
    @Override public class_1799 method_6079() { return inventory.offHand; }
    @Override public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) inventory.main[inventory.selectedSlot] = stack; else inventory.offHand = stack;
    }

    public void method_7353(class_2561 message, boolean overlay) { // sendMessage
        if (overlay) { overlayMessage = message; OVERLAY_SINK.accept(this, message); } else MESSAGE_SINK.accept(this, message);
    }
    @Override public void method_43496(class_2561 message) { method_7353(message, false); } // sendMessage
    public boolean method_7270(class_1799 stack) { return inventory.method_7394(stack); } // giveItemStack

    @Override public boolean method_5643(class_1282 source, float amount) { // damage
        // Only generic_kill gets past invulnerability, while Minecraft lets every
        // bypasses_invulnerability source through and scales mob damage by difficulty.
        if (abilities.invulnerable && !source.method_49708(class_8111.GENERIC_KILL)) return false;
        return super.method_5643(source, amount);
    }
    /**
     * Minecraft also counts a jump stat and adds hunger exhaustion here.
     */
    @Override public void method_6043() { super.method_6043(); } // jump
    private int sleepTimer;
    @Override public void method_5773() { super.method_5773(); sleepTimer = method_6113() ? Math.min(sleepTimer + 1, 100) : 0; }
    public boolean isSleepingLongEnough() { return sleepTimer >= 100; }
    @Override public void method_6007() { // tickMovement
        field_7505 = field_7483;
        super.method_6007();
        class_243 v = method_18798();
        // This only ever grows, while Minecraft eases strideDistance toward ground speed by 40% a
        // tick.
        field_7483 += (float) Math.min(0.1, Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350)) * 0.4f;
        if (method_29504() || method_37908() == null) return;
        for (class_1297 e : method_37908().method_8390(class_1297.class, method_5829().method_1014(1.0), e -> e != this && !e.method_31481())) e.method_5694(this);
    }

    /** Melee hit with ATTACK_DAMAGE (plus nothing for items), with knockback and a hand swing. */
    public void method_7324(class_1297 target) { // attack
        // This uses flat damage and fixed 0.5 knockback, while Minecraft also scales by attack
        // cooldown and adds criticals and sweeps.
        if (target == null || target == this || !target.method_5805()) return;
        float damage = (float) method_45325(class_5134.field_23721);
        method_23667(class_1268.field_5808, false);
        if (target.method_5643(method_48923().playerAttack(this), damage) && target instanceof class_1309 living) {
            living.method_6005(0.5, Math.sin(Math.toRadians(method_36454())), -Math.cos(Math.toRadians(method_36454())));
        }
    }

    @Override protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Only the selected slot is saved, while Minecraft also writes the inventory and
        // abilities.
        nbt.method_10569("SelectedItemSlot", inventory.selectedSlot);
    }
    @Override protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        inventory.selectedSlot = nbt.method_10550("SelectedItemSlot");
    }
}
