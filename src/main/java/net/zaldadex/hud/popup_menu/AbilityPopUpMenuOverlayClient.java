/*
 * Draws the ability pop-up menu on the HUD while isMenuOpen is set. The current menu in ClientData
 * supplies a background, a row of ability icons, an animated selector over the ability at
 * ClientData.abilityPopUpMenuPointer, and a centred title. The body is drawn at a 1.25 scale and
 * the title at 0.75. openMenu, closeMenu and setCurrentMenuClient change shared static state that
 * the next render reads, and onInitialize sets the starting menu to the DEFAULT one.
 */
package net.zaldadex.hud.popup_menu;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.zaldadex.ProjectJJK;
import net.zaldadex.client.ClientData;
import net.zaldadex.game.system.ability.Ability;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class AbilityPopUpMenuOverlayClient implements HudRenderCallback {

    public static boolean isMenuOpen = false;
    /**
     * Copied from ClientData on each render; it positions the selector and picks the ability whose
     * name becomes the title.
     */
    private static int pointer = 0;


    /**
     * Selector animation state. The frame advances once more than frameDuration (100 ms) has
     * passed since lastUpdateTime, and this is checked only when a render happens.
     */
    private long lastUpdateTime = System.currentTimeMillis();
    private int currentFrame = 0;
    private long frameDuration = 100;

    public void onInitialize() {
        ClientData.currentMenu = AbilityPopUpRegistry.getPopUpMenu(AbilityPopUpRegistry.PopUpType.DEFAULT);
    }

    @Override
    public void onHudRender(class_332 drawContext, class_9779 tickDelta) {
        class_310 client = class_310.method_1551();
        float scale = 1.25f;

        if (client != null && isMenuOpen) {
            class_1657 player = client.field_1724;

            if (player == null) {
                return;
            }

            pointer = ClientData.abilityPopUpMenuPointer;

            drawContext.method_51448().method_22903();
            drawContext.method_51448().method_22905(scale, scale, scale);

            // Dividing the screen size by the scale gives coordinates in the scaled space, so
            // halving them finds the centre: a width of 480 at scale 1.25 gives 384, with its
            // centre at 192.
            int scaledWidth = (int) (drawContext.method_51421() / scale);
            int scaledHeight = (int) (drawContext.method_51443() / scale);

            // An offset of 55 roughly centres the 111-wide background and puts its top 55 units
            // above the centre.
            int x = scaledWidth / 2 - 55;
            int y = scaledHeight / 2 - 55;

            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();

            drawContext.method_25290(ClientData.currentMenu.getPopUpMenuTexture(), x, y, 0, 0, 111, 64, 111, 64);

            // Icons and selector use a second origin that sits 2 units left of the background's
            // origin and 24 units lower.
            x = scaledWidth / 2 - 57;
            y = scaledHeight / 2 - 31;

            for(int i = 0; i < ClientData.currentMenu.getAbilities().size(); i++) {
                Ability ability = ClientData.currentMenu.getAbilities().get(i);
                // Icons are 16 units square and spaced 21 apart (i * 20 + i), starting 8 units in,
                // so the third icon's left edge is at x + 50.
                drawContext.method_25290(ability.getAbilityImage(), x + i * 20 + i + 8, y + 8, 0, 0, 16, 16, 16, 16);
            }

            // Runs on every render while the menu is open. The pointer must be below the ability
            // count, or get throws IndexOutOfBoundsException.
            ClientData.currentMenu.setMenuTitle(ClientData.currentMenu.getAbilities().get(pointer).getDisplayName());

            // The selector uses the same 21-unit step but without the 8-unit inset, so the
            // 32-square frame surrounds the 16-square icon with 8 units on each side.
            drawSelector(drawContext, x + pointer * 20 + pointer, y);

            RenderSystem.disableBlend();
            drawContext.method_51448().method_22909();

            // The title is drawn smaller, centred horizontally and 68 units above the centre of
            // the 0.75-scaled space.
            scale = 0.75f;

            drawContext.method_51448().method_22903();
            drawContext.method_51448().method_22905(scale, scale, scale);

            scaledWidth = (int) (drawContext.method_51421() / scale);
            scaledHeight = (int) (drawContext.method_51443() / scale);

            x = scaledWidth / 2;
            y = scaledHeight / 2 - 68;

            drawMenuTitle(drawContext, x, y);

            RenderSystem.disableBlend();
            drawContext.method_51448().method_22909();
        }
    }

    private void drawMenuTitle(class_332 drawContext, int x, int y) {
        drawContext.method_27534(
                class_310.method_1551().field_1772,
                ClientData.currentMenu.getMenuTitle(),
                x,
                y,
                ClientData.currentMenu.getMenuTitleColor()
        );
    }

    private void drawSelector(class_332 drawContext, int x, int y) {
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - lastUpdateTime;

        // The comparison is strict, so a frame advances only after more than 100 ms. Wrapping to 0
        // means an 8-frame selector repeats no faster than about every 800 ms.
        if (elapsedTime > frameDuration) {
            lastUpdateTime = currentTime;
            currentFrame = (currentFrame + 1);
            if (currentFrame >= ClientData.currentMenu.getPopUpMenuSelectorFrames().size()) {
                currentFrame = 0;
            }
        }

        class_2960 selector = ClientData.currentMenu.getPopUpMenuSelectorFrames().get(currentFrame);
        drawContext.method_25290(selector, x, y, 0, 0, 32, 32, 32, 32);
    }

    public static void openMenu() {
        isMenuOpen = true;
    }

    public static void closeMenu() {
        isMenuOpen = false;
    }

    public static AbilityPopUpMenu getCurrentMenu() {
        return ClientData.currentMenu;
    }

    /**
     * Only swaps the menu reference; the pointer in ClientData is left unchanged.
     */
    public static void setCurrentMenuClient(AbilityPopUpRegistry.PopUpType type) {
        ProjectJJK.LOGGER.info("Setting current menu to " + type);
        ClientData.currentMenu = AbilityPopUpRegistry.getPopUpMenu(type);
    }
}
