/*
 * When ModConfig.healthMode is MINIMAL, replaces the class_329 renderHealthBar drawing with one
 * heart icon, an "ʜᴘ: current/max" text readout and a five-frame cyan spark animation; in any
 * other mode the original method runs unchanged. The injected handler draws a container heart,
 * then the player's state heart at the same spot, then the text, then the spark, and cancels the
 * original call. The spark's frame counter and timestamp persist between frames in the mixin
 * fields.
 */
package net.zaldadex.mixin.client.custom_healthbar;

import com.mojang.blaze3d.systems.RenderSystem;

import net.zaldadex.config.players.ModConfig;
import net.zaldadex.data.enums.HeartType;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class CustomHealthBarMixin {
    /**
     * Frames are numbered 1 to totalFrames, and that number is appended to the spark texture path,
     * so spark1.png to spark5.png are loaded in turn.
     */
    @Unique int totalFrames = 5;   // total amount of frames
    @Unique int currentFrame = 1;  // start with first frame
    /**
     * Static, so every instance shares one timestamp, while currentFrame and isSparkInitialized
     * are kept per instance.
     */
    @Unique private static long lastUpdateTime;
    /**
     * Milliseconds each spark frame stays on screen, so one full five-frame cycle takes 500 ms.
     */
    @Unique private long frameDuration = 100;
    @Unique private boolean isSparkInitialized = false; // Track whether the spark system has been initialized

    /**
     * Puts the spark back on frame 1 and restarts its clock; because isSparkInitialized is
     * cleared, the next MINIMAL render stamps lastUpdateTime again before drawing.
     */
    @Unique
    public void resetSparkAnimation(){
        lastUpdateTime = System.currentTimeMillis();
        currentFrame = 1;
        isSparkInitialized = false;
    }

    @Inject(
            method = "renderHealthBar",
            at = @At("HEAD"),
            cancellable = true
    )
    private void renderHealthBar(class_332 context, class_1657 player, int x, int y, int lines, int regeneratingHeartIndex, float maxHealth, int lastHealth, int health, int absorption, boolean blinking, CallbackInfo ci) {
        if(ModConfig.healthMode == ModConfig.HEALTH_MODE.MINIMAL) {

            // The clock is stamped on first use so the first drawSpark call does not measure
            // elapsed time from zero, which would jump the frame by an arbitrary amount.
            if (!isSparkInitialized){
                lastUpdateTime = System.currentTimeMillis();
                isSparkInitialized = true;
            }

            HeartType heartType = HeartType.fromPlayerState(player);
            boolean isHardcoreMode = player.method_37908().method_8401().method_152();

            // Shifting x by 9 leaves the hearts (drawn at x - 9) at the original x, puts the text
            // at original x + 12 and puts the spark at original x - 4, three pixels higher.
            x = x + 9;

            drawHeart(context, HeartType.CONTAINER, x - 9, y, isHardcoreMode, false, false);
            // The state heart is drawn second at the same 9x9 position, on top of the container.
            drawHeart(context, heartType, x - 9, y, isHardcoreMode, blinking, false);
            drawHeartInfo(context, x + 3, y, player);
            drawSpark(context, x - 13, y - 3);

            // Cancelling skips the original heart row, so only this compact bar is drawn.
            ci.cancel();
        }
    }

    @Unique
    private void drawHeart(class_332 context, HeartType type, int x, int y, boolean hardcore, boolean blinking, boolean empty) {
        class_2960 texture = type.getTexture(hardcore, empty, blinking);

        // The shader color is set to opaque white before and after the blit, so a tint left by
        // other drawing, such as the spark's cyan, does not color the heart.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        context.method_52706(texture, x, y, 9, 9);

        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }

    @Unique
    private void drawSpark(class_332 context, int x, int y) {
        // 1. update currentFrame based of currentTime and frameDuration
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - lastUpdateTime;

        // If the elapsed time is great than the frame duration, update the frame
        if (elapsedTime > frameDuration) {
            // All whole frames that have passed are applied at once, so a stall still lands on the
            // right frame. For example, at frame 4 with 350 ms elapsed, framesPassed is 3 and (4 -
            // 1 + 3) % 5 + 1 = 2. lastUpdateTime then moves ahead by 300 ms, which keeps the 50 ms
            // remainder for the next call.
            long framesPassed = elapsedTime / frameDuration;
            currentFrame = (int) ((currentFrame - 1 + framesPassed) % totalFrames) + 1;
            lastUpdateTime += framesPassed * frameDuration;

            // if the last frame is reached, reset back to the first frame
            if (currentFrame > totalFrames) {
                currentFrame = 1; // reset to first frame
            }
        }

        // 2. tint the spark with its color
        // 3. draw the current frame
        class_2960 texture = class_2960.method_60655("projectjjk", "textures/gui/health_hud/spark" + currentFrame + ".png");

        // Cyan tint from RGB 44, 232, 245 scaled to the 0-1 range; it is reset to white after the
        // blit so later HUD drawing is not tinted.
        RenderSystem.setShaderColor(44.0F / 255.0F, 232.0F / 255.0F, 245.0F / 255.0F, 1.0F);

        context.method_25290(texture, x, y, 0.0F, 0.0F, 15, 15, 15, 15);

        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }

    @Unique
    private void drawHeartInfo(class_332 context, int x, int y, class_1657 player) {
        float maxHealth = player.method_6063();
        float currentHealth = player.method_6032();

        // Casting to int truncates, so 19.5 health shows as 19.
        String maxHealthString = String.valueOf((int)maxHealth);
        String currentHealthString = String.valueOf((int)currentHealth);

        class_310 client = class_310.method_1551();
        class_327 textRenderer = client.field_1772;

        // The four pieces are drawn left to right, each offset by the measured width of all the
        // text before it, so they sit flush. For example, with current health 7 the slash is
        // placed at x plus the width of "ʜᴘ: 7".
        context.method_25303(textRenderer, "ʜᴘ: ", x, y, 0xFF5555);  // Red for normal HP
        context.method_25303(textRenderer, "" + currentHealthString, x +  textRenderer.method_1727("ʜᴘ: "), y, 0xFF5555);  // Red for normal HP
        context.method_25303(textRenderer, "/", x +  textRenderer.method_1727("ʜᴘ: " + currentHealthString), y, 0xAAAAAA);  // Gray for slash
        context.method_25303(textRenderer, "" + maxHealthString, x + textRenderer.method_1727("ʜᴘ: " + currentHealthString + "/"), y, 0xFF5555);  // Red for HP
    }
}
