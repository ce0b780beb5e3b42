// Stand-in for Minecraft's DisplayEntity (intermediary class_8113) and BlockDisplayEntity (class_8115): non-moving entities that refresh render data when flagged.
package net.minecraft;

public abstract class class_8113 extends class_1297 {
    protected boolean field_43185; // renderingDataSet

    protected class_8113(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_43185) {
            field_43185 = false;
            method_49776(false, 1.0f);
        }
    }

    protected abstract void method_49776(boolean firstUpdate, float lerpProgress); // refreshData

    public static class class_8115 extends class_8113 { // BlockDisplayEntity
        private class_8225 data;
        public class_8115(class_1299<?> type, class_1937 world) { super(type, world); }
        @Override protected void method_49776(boolean firstUpdate, float lerpProgress) { }
        public class_8225 getData() { return data; }

        public record class_8225(class_2680 comp_1331) { } // Data(blockState)
    }
}
