// Stand-in for Minecraft's InGameHud (intermediary class_329): health hearts (renderHealthBar is a mixin target), the
// action-bar message, then Fabric's HUD callbacks; chat and action-bar messages are also printed to the console.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_329 {
    private final class_310 client;
    private class_2561 overlayMessage;
    private int overlayRemaining;

    public class_329(class_310 client) { this.client = client; }

    // render
    public void method_1753(class_332 context, class_9779 tickCounter) {
        if (client.field_1690.field_1842) return;
        class_746 player = client.field_1724;
        if (player != null) method_1759(context, player);
        if (overlayMessage != null && overlayRemaining > 0)
            context.method_27534(client.field_1772, overlayMessage, context.method_51421() / 2, context.method_51443() - 68, 0xFFFFFF);
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter);
    }

    // renderStatusBars: health above the hotbar's left half
    private void method_1759(class_332 context, class_1657 player) {
        int health = (int) Math.ceil(player.method_6032());
        float maxHealth = Math.max(player.method_6063(), health);
        int absorption = 0; // absorption is not modelled by the entity stand-ins
        int rows = (int) Math.ceil((maxHealth + absorption) / 2.0f / 10.0f);
        int lines = Math.max(10 - (rows - 2), 3);
        int x = context.method_51421() / 2 - 91, y = context.method_51443() - 39;
        method_37298(context, player, x, y, lines, -1, maxHealth, health, health, absorption, false);
    }

    // renderHealthBar (mixin target): a container per heart, then full/half hearts, then absorption hearts
    private void method_37298(class_332 context, class_1657 player, int x, int y, int lines, int regeneratingHeartIndex,
                              float maxHealth, int lastHealth, int health, int absorption, boolean blinking) {
        int healthHearts = (int) Math.ceil(maxHealth / 2.0f);
        int hearts = healthHearts + (int) Math.ceil(absorption / 2.0f);
        for (int i = hearts - 1; i >= 0; i--) {
            int hx = x + i % 10 * 8, hy = y - i / 10 * lines;
            context.method_52706(class_2960.method_60654("hud/heart/container"), hx, hy, 9, 9);
            int points = i < healthHearts ? health - i * 2 : absorption - (i - healthHearts) * 2;
            if (points <= 0) continue;
            String kind = (i < healthHearts ? "hud/heart/" : "hud/heart/absorbing_") + (points >= 2 ? "full" : "half");
            context.method_52706(class_2960.method_60654(kind), hx, hy, 9, 9);
        }
    }

    // setOverlayMessage (the action bar)
    public void method_1758(class_2561 message, boolean tinted) {
        overlayMessage = message;
        overlayRemaining = 60;
        System.out.println("[action bar] " + message.getString());
    }

    // tick
    public void method_1821(boolean paused) {
        if (overlayRemaining > 0) overlayRemaining--;
    }

    /** Adds a message to the chat (printed). */
    public void addChatMessage(class_2561 message) {
        System.out.println("[chat] " + message.getString());
    }
}
