/*
 * Draws the cursed-energy counter beside the hotbar and, in ability-HUD mode, a dash cooldown slot
 * above it, as a HudRenderCallback run each frame. onHudRender reads ClientData.cursedEnergy,
 * maxCursedEnergy and isUsingAbilityHud, picks lit or dimmed textures and colours by that flag,
 * and passes a position on to renderDashAbility. The dash slot reads the shared
 * ClientData.abilityCooldowns map and also prunes it, so expired entries are removed by rendering
 * itself.
 */
package net.zaldadex.hud;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.zaldadex.client.ClientData;
import net.zenbeno.SimpleText;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public class CursedEnergyHudRenderer implements HudRenderCallback {
    private static final class_2960 CURSE_ENERGY_HUD = class_2960.method_60655("projectjjk", "textures/abilityhud/curse_energy.png");
    private static final class_2960 CURSE_ENERGY_OFF_HUD = class_2960.method_60655("projectjjk", "textures/abilityhud/curse_energy_off.png");

    private static final class_2960 DASH_TEXTURE = class_2960.method_60655("projectjjk", "textures/abilityhud/cloud.png");
    private static final class_2960 DASH_TEXTURE_OFF = class_2960.method_60655("projectjjk", "textures/abilityhud/cloud_off.png");

    @Override
    public void onHudRender(class_332 drawContext, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        // Skip when the HUD is hidden
        if (client.field_1690.field_1842 == true) {
            return;
        }

        if (client.field_1724 != null) {
            int currentEnergy = ClientData.cursedEnergy;
            int maxEnergy = ClientData.maxCursedEnergy;
            // The "current/max" text is three coloured pieces joined by
            // SimpleText.consolidateArray. With the ability HUD off, all three share one colour;
            // otherwise the numbers get one colour and the slash another.
            class_2561 energyText = SimpleText.consolidateArray(new class_2561[]{SimpleText.colorString(ClientData.isUsingAbilityHud ? 0x2CE8F5 : 0x262B44, String.format("%d", currentEnergy)),
                    SimpleText.colorString(ClientData.isUsingAbilityHud ? 0xFFFFFF : 0x262B44, "/"),
                    SimpleText.colorString(ClientData.isUsingAbilityHud ? 0x2CE8F5 : 0x262B44, String.format("%d", maxEnergy))});

            // Get screen dimensions
            int screenWidth = client.method_22683().method_4486();
            int screenHeight = client.method_22683().method_4502();

            // Hotbar dimensions
            int hotbarWidth = 182;  // Width of the hotbar in pixels
            int itemSpacing = 2;    // Fixed spacing from hotbar

            // Calculate hotbar center
            int hotbarCenterX = (screenWidth - hotbarWidth) / 2;

            // Position the energy display to the right of hotbar with fixed spacing
            int energyX = hotbarCenterX + hotbarWidth + itemSpacing;
            // energyX works out to the hotbar's right edge plus 2. With a scaled width of 854,
            // (854 - 182) / 2 = 336 and 336 + 182 + 2 = 520. The icon's top is at energyY - 14 and
            // the text's at energyY - 10.
            int energyY = screenHeight - 4;  // 4 pixels from bottom


            // Draw the energy icon first
            drawContext.method_25291(
                    ClientData.isUsingAbilityHud ? CURSE_ENERGY_HUD : CURSE_ENERGY_OFF_HUD,
                    energyX,
                    energyY - 16 + 2,
                    0,
                    0.0f, 0.0f,
                    14, 14,
                    14, 14
            );

            // Draw energy text to the right of icon
            drawContext.method_27535(client.field_1772,
                    energyText,
                    energyX + 16,
                    energyY - 12 + 2,
                    0xFFFFFF  // White color
            );

            // The dash slot starts 30 px above energyY (16 plus 14), which stacks it over the
            // energy icon. It is shown only while isUsingAbilityHud is set.
            if (ClientData.isUsingAbilityHud) {
                renderDashAbility(drawContext, energyX, energyY - 16 - 14);
            }
        }
    }

    /**
     * A missing "dash" entry means the ability is ready: the lit texture is drawn with a fixed
     * text in a second colour beside it. A present entry draws the dimmed texture and, while time
     * remains, the whole seconds left.
     */
    private static void renderDashAbility(class_332 drawContext, int x, int y) {
        Long cooldownEndTime = ClientData.abilityCooldowns.get("dash");

        if (cooldownEndTime != null) {
            drawContext.method_25290(DASH_TEXTURE_OFF, x, y + 2, 0.0f,0.0f,14,14,14,14);

            long currentTime = System.currentTimeMillis();
            // The stored value is read as an end time in epoch milliseconds, the same clock as
            // System.currentTimeMillis. The integer division truncates, so 2500 ms left shows 2
            // and 900 ms shows 0.
            long remainingTime = cooldownEndTime - currentTime;
            // Once the end time has passed, the entry is removed. That frame still shows the
            // dimmed icon with no number, and the next frame falls through to the ready branch.
            if (remainingTime > 0) {
                int remainingSeconds = (int) (remainingTime / 1000);

                class_2561 remainingCDTimer = SimpleText.colorString(0xFFFFFF, String.valueOf(remainingSeconds));

                RenderSystem.enableBlend();
                RenderSystem.blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA);
                drawContext.method_27535(class_310.method_1551().field_1772, remainingCDTimer, x + 16, y + 6, 0xFFFFFF);
            } else
                ClientData.abilityCooldowns.remove("dash");
        } else {
            drawContext.method_25290(DASH_TEXTURE, x, y + 4, 0.0f,0.0f,14,14,14,14);
            drawContext.method_25303(class_310.method_1551().field_1772, "\ue006", x + 16, y + 6, 0x2EFF00);
        }

    }

}
