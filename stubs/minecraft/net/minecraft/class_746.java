// Stand-in for Minecraft's ClientPlayerEntity (intermediary class_746): the local player; render yaw/pitch follow the
// rotation each tick; messages go to the HUD (action bar) or the chat.
package net.minecraft;

public class class_746 extends class_742 {
    public final class_310 field_3937; // client
    public float field_3914; // lastRenderPitch
    public float field_3916; // renderPitch
    public float field_3931; // lastRenderYaw
    public float field_3932; // renderYaw

    public class_746(class_310 client, class_638 world, String name) {
        super(world, name);
        this.field_3937 = client;
    }

    @Override
    public void method_5773() { // tick
        super.method_5773();
        field_3914 = field_3916;
        field_3931 = field_3932;
        field_3916 += (method_36455() - field_3916) * 0.5f;
        field_3932 += (method_36454() - field_3932) * 0.5f;
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) { // sendMessage
        if (overlay) field_3937.field_1705.method_1758(message, false);
        else field_3937.field_1705.addChatMessage(message);
    }
}
