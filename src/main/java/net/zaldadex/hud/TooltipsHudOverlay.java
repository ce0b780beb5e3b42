/*
 * Shows key-binding help lines in the top-left corner and an "OP MODE ACTIVE" tag in the top-right
 * corner, as a HudRenderCallback run each frame. onHudRender checks ClientData.overlayState and
 * the HUD-hidden option, then calls textInit to rebuild the text fields from the current
 * KeyInputHandler bindings. It then draws one set of lines or another depending on
 * ClientData.isUsingAbilityHud. textInit must run before those draws in the same frame, because
 * the fields start out null and are only filled there. The OP tag depends only on
 * ClientData.opState.
 */
package net.zaldadex.hud;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.zaldadex.client.ClientData;
import net.zaldadex.event.KeyInputHandler;
import net.zenbeno.SimpleText;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_757;
import net.minecraft.class_9779;

public class TooltipsHudOverlay implements HudRenderCallback {
    /**
     * These fields are written by textInit and read by onHudRender. The ability-only ones keep
     * their last values while the ability HUD is off, because textInit does not assign them then.
     */
    class_2561 TEXT_TOGGLE_COMBAT_MODE;
    class_2561 TEXT_ABILITY_SCROLL;
    class_2561 TEXT_ABILITY_USE;
    class_2561 OPEN_ABILITY_INVENTORY;
    class_2561 TOOLTIP_TOGGLE_INFO;
    class_2561 ABILITY1_CAST;
    class_2561 ABILITY2_CAST;
    class_2561 ABILITY3_CAST;
    class_2561 ABILITY4_CAST;

    /**
     * Each line is built as a key label, a separator and a description, joined with
     * SimpleText.concat, reusing one temp list that is cleared between lines. Key labels are read
     * from each binding's method_16007 text and upper-cased on every call, so a rebound key shows
     * its new name on the next frame.
     */
    private void textInit() {
        ArrayList<class_2561> temp = new ArrayList<>();

        // Neither branch clears temp at its end. The three pieces it leaves become
        // TEXT_TOGGLE_COMBAT_MODE after the branch, which is how the toggle line's wording changes
        // with the mode.
        if (ClientData.isUsingAbilityHud == false) {
            temp.add(SimpleText.colorString(0xFEAE34, KeyInputHandler.scrollAbilityKey.method_16007().getString().toUpperCase()));
            temp.add(SimpleText.colorString(0xffffff, " - "));
            temp.add(SimpleText.colorString(0xFEE761, "To toggle combat mode "));
        } else {
            temp.add(SimpleText.colorString(0xFEAE34, "MOUSE SCROLL"));
            temp.add(SimpleText.colorString(0xffffff, " - "));
            temp.add(SimpleText.colorString(0xFEE761, "To select technique"));
            TEXT_ABILITY_SCROLL = SimpleText.concat(temp);
            temp.clear();

            temp.add(SimpleText.colorString(0xFEAE34, "RIGHT CLICK  "));
            temp.add(SimpleText.colorString(0xffffff, " - "));
            temp.add(SimpleText.colorString(0xFEE761, "To use technique"));
            TEXT_ABILITY_USE = SimpleText.concat(temp);
            temp.clear();

            temp.add(SimpleText.colorString(0xFEAE34, KeyInputHandler.ability1Key.method_16007().getString().toUpperCase()));
            temp.add(SimpleText.colorString(0xffffff, " - "));
            temp.add(SimpleText.colorString(0xFEE761, "To cast keybind ability 1"));
            ABILITY1_CAST = SimpleText.concat(temp);
            temp.clear();

            temp.add(SimpleText.colorString(0xFEAE34, KeyInputHandler.ability2Key.method_16007().getString().toUpperCase()));
            temp.add(SimpleText.colorString(0xffffff, " - "));
            temp.add(SimpleText.colorString(0xFEE761, "To cast keybind ability 2"));
            ABILITY2_CAST = SimpleText.concat(temp);
            temp.clear();

            temp.add(SimpleText.colorString(0xFEAE34, KeyInputHandler.ability3Key.method_16007().getString().toUpperCase()));
            temp.add(SimpleText.colorString(0xffffff, " - "));
            temp.add(SimpleText.colorString(0xFEE761, "To cast keybind ability 3"));
            ABILITY3_CAST = SimpleText.concat(temp);
            temp.clear();

            temp.add(SimpleText.colorString(0xFEAE34, KeyInputHandler.ability4Key.method_16007().getString().toUpperCase()));
            temp.add(SimpleText.colorString(0xffffff, " - "));
            temp.add(SimpleText.colorString(0xFEE761, "To cast keybind ability 4"));
            ABILITY4_CAST = SimpleText.concat(temp);
            temp.clear();

            temp.add(SimpleText.colorString(0xFEAE34, KeyInputHandler.scrollAbilityKey.method_16007().getString().toUpperCase()));
            temp.add(SimpleText.colorString(0xffffff, " - "));
            temp.add(SimpleText.colorString(0xFEE761, "To un-toggle combat mode "));
        }
        TEXT_TOGGLE_COMBAT_MODE = SimpleText.concat(temp);
        temp.clear();

        temp.add(SimpleText.colorString(0xFEAE34, KeyInputHandler.abilityInventoryKey.method_16007().getString().toUpperCase()));
        temp.add(SimpleText.colorString(0xffffff, " - "));
        temp.add(SimpleText.colorString(0xFEE761, "To open ability inventory"));
        OPEN_ABILITY_INVENTORY = SimpleText.concat(temp);
        temp.clear();



        temp.add(class_2561.method_43470("/toggleoverlay - to toggle overlay on/off"));
        TOOLTIP_TOGGLE_INFO = SimpleText.concat(temp);
    }

    @Override
    public void onHudRender(class_332 drawContext, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (client == null) return;

        // Tooltips only show when the overlay is on and the HUD is not hidden
        if (ClientData.overlayState == true && client.field_1690.field_1842 == false) {
            // The shader colour is reset to opaque 1,1,1,1 before the help text draws, so no tint
            // set by earlier rendering carries over.
            RenderSystem.setShader(class_757::method_34542);
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

            // In ability-HUD mode all nine lines are drawn 10 px apart, from y = 4 to 84.
            // Otherwise only the toggle, inventory and overlay-toggle lines are drawn, at 4, 14
            // and 24.
            if (ClientData.isUsingAbilityHud) {
                textInit();

                drawContext.method_27535(client.field_1772, TEXT_TOGGLE_COMBAT_MODE, 4, 4, 0xFFFFFF);
                drawContext.method_27535(client.field_1772, TEXT_ABILITY_SCROLL, 4, 14, 0xFFFFFF);
                drawContext.method_27535(client.field_1772, TEXT_ABILITY_USE, 4, 24, 0xFFFFFF);
                drawContext.method_27535(client.field_1772, OPEN_ABILITY_INVENTORY, 4, 34, 0xFFFFFF);
                drawContext.method_27535(client.field_1772, ABILITY1_CAST, 4, 44, 0xFFFFFF);
                drawContext.method_27535(client.field_1772, ABILITY2_CAST, 4, 54, 0xFFFFFF);
                drawContext.method_27535(client.field_1772, ABILITY3_CAST, 4, 64, 0xFFFFFF);
                drawContext.method_27535(client.field_1772, ABILITY4_CAST, 4, 74, 0xFFFFFF);

                drawContext.method_27535(client.field_1772, TOOLTIP_TOGGLE_INFO, 4, 84, 0xFFFFFF);
            } else {
                textInit();

                drawContext.method_27535(client.field_1772, TEXT_TOGGLE_COMBAT_MODE, 4, 4, 0xFFFFFF);
                drawContext.method_27535(client.field_1772, OPEN_ABILITY_INVENTORY, 4, 14, 0xFFFFFF);
                drawContext.method_27535(client.field_1772, TOOLTIP_TOGGLE_INFO, 4, 24, 0xFFFFFF);
            }

        }

        // This check runs apart from the overlay check above, so the tag appears whenever opState
        // is true, even while the help lines are off or the HUD-hidden option is set.
        if (client != null && ClientData.opState == true) {
            RenderSystem.setShader(class_757::method_34542);
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

            // Text to draw
            class_2561 text = SimpleText.colorString(0xFEE761, "OP MODE ").method_27661()
                    .method_10852(SimpleText.colorString(0x2CE8F5, "ACTIVE"));

            // Position on the right side
            int x = client.method_22683().method_4486() - client.field_1772.method_27525(text) - 4; // 4 pixels padding from right
            int y = 4; // 4 pixels from top

            // x right-aligns the tag with 4 px of padding. With a scaled width of 854 and a
            // measured text width of 80, x = 854 - 80 - 4 = 770.
            drawContext.method_27535(client.field_1772, text, x, y, 0xFFFFFF);
        }
    }
}
