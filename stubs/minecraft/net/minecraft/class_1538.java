// Stand-in for Minecraft's LightningEntity (intermediary class_1538): lives a few ticks; unless cosmetic, damages entities next to it.
package net.minecraft;

public class class_1538 extends class_1297 {
    private boolean cosmetic;
    private boolean struck;

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) { super(type, world); }

    public void method_29498(boolean cosmetic) { this.cosmetic = cosmetic; } // setCosmetic

    @Override
    public void method_5773() {
        super.method_5773();
        if (!struck && !cosmetic && !method_37908().field_9236) {
            struck = true;
            for (class_1297 e : method_37908().method_8390(class_1297.class, method_5829().method_1009(3, 6, 3), e -> e != this && e.method_5805())) {
                e.method_5643(method_48923().create(class_8111.field_42348, this, null), 5.0f);
            }
        }
        if (field_6012 >= 2) discard();
    }
}
