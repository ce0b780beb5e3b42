// Stand-in for Minecraft's ProgressScreen (intermediary class_435): a title and a task line (render is a mixin target).
package net.minecraft;

public class class_435 extends class_437 {
    private class_2561 field_2541; // title
    private class_2561 field_2540; // task
    private final boolean closeAfterFinished;
    private boolean done;

    public class_435(boolean closeAfterFinished) {
        super(class_2561.method_43473());
        this.closeAfterFinished = closeAfterFinished;
    }

    public void method_15412(class_2561 title) { this.field_2541 = title; } // setTitle
    public void method_15414(class_2561 task) { this.field_2540 = task; } // setTask
    public void method_15410() { done = true; } // setDone

    @Override public boolean method_25422() { return false; }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render (mixin target)
        if (done) {
            if (closeAfterFinished) field_22787.method_1507(null);
            return;
        }
        method_25420(context, mouseX, mouseY, delta);
        if (field_2541 != null) context.method_27534(field_22793, field_2541, field_22789 / 2, 70, 0xFFFFFF);
        if (field_2540 != null) context.method_27534(field_22793, field_2540, field_22789 / 2, 90, 0xFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
