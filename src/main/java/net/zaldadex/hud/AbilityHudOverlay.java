package net.zaldadex.hud;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.zaldadex.ProjectJJK;
import net.zaldadex.client.ClientData;
import net.zaldadex.event.KeyInputHandler;
import net.zaldadex.game.system.ability.Ability;
import net.zenbeno.SimpleText;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * Draws the eight-slot ability column at the bottom-right, the four-slot key bar at the
 * bottom-left, the hold-function list and the selected ability's name with its cost.
 */
public class AbilityHudOverlay implements HudRenderCallback {

    //abilityHUD
    private static final class_2960 ABILITY_HUD = class_2960.method_60655("projectjjk", "textures/abilityhud/abilityhud.png");
    private static final class_2960 ABILITY_HUD_POINTER = class_2960.method_60655("projectjjk", "textures/abilityhud/abilityhud_pointer.png");
    private static final class_2960 ABILITY_KEY_HUD = class_2960.method_60655("projectjjk", "textures/abilityhud/abilitykeyhud.png");

    private static final class_2960 CD_TEXTURE = class_2960.method_60655("projectjjk", "textures/abilities/cd.png");

    // Define texture sizes and positions
    private static final int TEXTURE_WIDTH = 22;
    /**
     * Must match the frame drawn in onHudRender, which repeats 22 and 186 as literals.
     */
    private static final int TEXTURE_HEIGHT = 186;

    // Scale applied to the HUD translation
    private static final float SCALE_FACTOR = 1.0f;

    @Override
    public void onHudRender(class_332 drawContext, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();

        // Nothing is drawn without a client, with the ability HUD off, or while
        // client.field_1690.field_1842 is set.
        if(client == null || !ClientData.isUsingAbilityHud || client.field_1690.field_1842) {
            return;
        }

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();

        // Calculate the position of the HUD
        int x = (int)(screenWidth - (TEXTURE_WIDTH * 1f));
        int y = (int)(screenHeight - (TEXTURE_HEIGHT * 1f) - 0);

        drawContext.method_51448().method_22903();
        drawContext.method_51448().method_22905(0.75f, 0.75f, 1f);
        drawContext.method_51448().method_22909();

        // This push is popped after the pointer loop. Everything between the translate and that
        // pop is in column-local coordinates.
        drawContext.method_51448().method_22903();
        drawContext.method_51448().method_22905(1.0f, 1.0f, 1.0f);

        // Both run before the translate below, so they draw in screen coordinates.
        renderHoldAbilityFunctions(drawContext, tickCounter);

        renderAbilityKeyHud(drawContext, tickCounter);

        // With SCALE_FACTOR at 1.0, x and y pass through unchanged.
        drawContext.method_51448().method_46416(x/SCALE_FACTOR, y/SCALE_FACTOR, 0.0f);

        // Slots sit at y 20, 41, ... 167. The last 16 px icon ends at 183, inside the 186 px
        // frame. An x of 3 centres the icon in the 22 px width.
        int offset = 20; // Vertical position of the first slot

        // Render the slots
        for (int i = 0; i < 8; i++) {
            // Determine the image for each slot
            class_2960 image = class_2960.method_60655("projectjjk", "textures/abilityhud/empty_slot.png"); // Default image
            // Both checks are needed because the list may be shorter than 8 and may hold null
            // entries.
            if (i < ClientData.clientAbilitySlots.getAbilities().size() && ClientData.clientAbilitySlots.getAbilities().get(i) != null) {
                image = ClientData.clientAbilitySlots.getAbilities().get(i).getAbilityImage(); // Set image for non-null ability
            }

            RenderSystem.enableBlend();

            // Set the blend function to support transparency
            RenderSystem.blendFunc(
                    GlStateManager.class_4535.SRC_ALPHA,
                    GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA
            );

            // Draw the texture with 1:1 pixel scaling
            drawContext.method_25290(image, 3, offset, 0.0f, 0.0f, 16, 16, 16, 16);

            // Expired entries are removed only here, while their ability sits in a shown slot and
            // client.field_1724 is non-null. Cooldowns of unslotted abilities stay in the map.
            if (client.field_1724 != null && i < ClientData.clientAbilitySlots.getAbilities().size() && ClientData.clientAbilitySlots.getAbilities().get(i) != null) {
                // Get the cooldown end time from the client data
                Long cooldownEndTime = ClientData.abilityCooldowns.get(ClientData.clientAbilitySlots.getAbilities().get(i).getID());

                // Only render the cooldown overlay while a cooldown is tracked
                if (cooldownEndTime != null) {
                    // The stored end time must use the same wall-clock milliseconds as
                    // System.currentTimeMillis.
                    long currentTime = System.currentTimeMillis();
                    long remainingTime = cooldownEndTime - currentTime;

                    // Division truncates: 2500 ms left shows 2, and the last 999 ms show 0.
                    if (remainingTime > 0) {
                        // Calculate remaining cooldown time in seconds
                        int remainingSeconds = (int) (remainingTime / 1000);

                        // Render the slot cooldown overlay
                        class_2561 remainingCDTimer = SimpleText.colorString((16777215), String.valueOf(remainingSeconds));

                        RenderSystem.enableBlend();

                        // Set the blend function to support transparency
                        RenderSystem.blendFunc(
                                GlStateManager.class_4535.SRC_ALPHA,
                                GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA
                        );
                        // Draw the image at 1:1 scale (no scaling)
                        drawContext.method_25290(
                                CD_TEXTURE,
                                3,
                                offset,
                                0.0f,
                                0.0f,
                                16,
                                16,
                                16,
                                16
                        );

                        // Draw the text in the center of the slot
                        drawContext.method_27534(client.field_1772, remainingCDTimer, 11, offset + 4, 0xFFFFFF);
                    } else {
                        // Cooldown expired, remove it from the cooldowns map
                        ClientData.abilityCooldowns.remove(ClientData.clientAbilitySlots.getAbilities().get(i).getID());
                    }
                }
            }

            // Update offset for the next slot
            offset += 21; // Maintain a spacing of 16px + a gap
        }

        // Render the base HUD texture
        drawContext.method_25290(ABILITY_HUD, 0, 0, 0.0f, 0.0f, 22, 186, 22, 186);

        // The frame above is drawn after the icons and cooldown overlays, so it lands on top of
        // them. The 22 px pointer starts 3 px above and left of each 16 px slot (17 against 20, 0
        // against 3). A pointer value outside 0..7 draws nothing.
        offset = 17; // Vertical position of the first pointer slot

        // Render the selection pointer
        for (int i = 0; i < 8; i++) {

            if(i == ClientData.abilityHudPointer) {
                drawContext.method_25290(ABILITY_HUD_POINTER, 0, offset, 0.0f, 0.0f, 22, 22, 22, 22);
            }

            // Update offset for the next slot
            offset += 21; // Maintain a spacing of 16px + a gap
        }

        // Closes the push made before the translate, so the name text below uses screen
        // coordinates.
        drawContext.method_51448().method_22909();

        // Any exception in this block is logged, and the frame continues.
        try {
            ArrayList<Ability> abilities = ClientData.clientAbilitySlots.getAbilities();
            // Slots past the end of the list and null slots show no name.
            if (ClientData.abilityHudPointer < abilities.size()) {
                Ability ability = abilities.get(ClientData.abilityHudPointer);
                if (ability != null) {
                    // Create a text to display under the slot
                    class_2561 displayName = ability.getDisplayName();
                    // getCost() is cast to int, so 12.7 shows as 12.
                    class_2561 text = SimpleText.consolidateArray(
                            new class_2561[] { displayName, class_2561.method_43470(" | "), SimpleText.colorString((2943221), String.valueOf((int) ability.getCost())) }
                    );

                    drawContext.method_51422(1.0f, 1.0f, 1.0f, 1.0f);
                    RenderSystem.enableBlend();
                    RenderSystem.blendFunc(
                            GlStateManager.class_4535.SRC_ALPHA,
                            GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA
                    );

                    drawContext.method_51448().method_22903();
                    // The z shift stays inside its own push/pop and does not reach later HUD
                    // drawing.
                    drawContext.method_51448().method_46416(0.0f, 0.0f, 100.0f);

                    // Draw the text under the slot
                    drawContext.method_27534(
                            client.field_1772,
                            text,
                            screenWidth / 2,
                            screenHeight - 60, // Adjust the position
                            0xFFFFFF // White color
                    );

                    drawContext.method_51448().method_22909();
                }
            }
        } catch (Exception e) {
            ProjectJJK.LOGGER.error("Error rendering ability hud overlay: " + e.getMessage());
        }
    }

    /**
     * Four-slot bar at x 1, 36 px above the bottom. With a height of 270, y is 234 and the 85 by
     * 35 frame ends at 269.
     */
    private void renderAbilityKeyHud(class_332 drawContext, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();

        int screenHeight = client.method_22683().method_4502();

        // Calculate the position of the HUD
        int x = 1;
        int y = (int)(screenHeight - 36 * 1f - 0);

        drawContext.method_51448().method_22903();

        RenderSystem.enableBlend();

        // Set the blend function to support transparency
        RenderSystem.blendFunc(
                GlStateManager.class_4535.SRC_ALPHA,
                GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA
        );

        drawContext.method_51448().method_46416(x/SCALE_FACTOR, y/SCALE_FACTOR, 0.0f);

        // Slots sit at x 3, 24, 45 and 66. The key labels below use 11, 32, 53 and 74, the centre
        // of each 16 px slot.
        int offset = 3; // Horizontal position of the first slot

        // Render the slots
        for (int i = 0; i < 4; i++) {
            // Determine the image for each slot
            class_2960 image = class_2960.method_60655("projectjjk", "textures/abilityhud/empty_slot.png"); // Default image
            if (i < ClientData.clientAbilityKeySlots.getAbilities().size() && ClientData.clientAbilityKeySlots.getAbilities().get(i) != null) {
                image = ClientData.clientAbilityKeySlots.getAbilities().get(i).getAbilityImage(); // Set image for non-null ability
            }

            // Blend is enabled once before this loop, not per slot.
            RenderSystem.blendFunc(
                    GlStateManager.class_4535.SRC_ALPHA,
                    GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA
            );

            // Draw the texture with 1:1 pixel scaling
            drawContext.method_25290(image, offset, 16, 0.0f, 0.0f, 16, 16, 16, 16);

            if (client.field_1724 != null && i < ClientData.clientAbilityKeySlots.getAbilities().size() && ClientData.clientAbilityKeySlots.getAbilities().get(i) != null) {
                // Get the cooldown end time from the client data
                Long cooldownEndTime = ClientData.abilityCooldowns.get(ClientData.clientAbilityKeySlots.getAbilities().get(i).getID());

                // Only render the cooldown overlay while a cooldown is tracked
                if (cooldownEndTime != null) {
                    long currentTime = System.currentTimeMillis();
                    long remainingTime = cooldownEndTime - currentTime;

                    if (remainingTime > 0) {
                        // Calculate remaining cooldown time in seconds
                        int remainingSeconds = (int) (remainingTime / 1000);

                        // Render the slot cooldown overlay
                        class_2561 remainingCDTimer = SimpleText.colorString((16777215), String.valueOf(remainingSeconds));

                        RenderSystem.enableBlend();

                        // Set the blend function to support transparency
                        RenderSystem.blendFunc(
                                GlStateManager.class_4535.SRC_ALPHA,
                                GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA
                        );
                        // Draw the image at 1:1 scale (no scaling)
                        drawContext.method_25290(
                                CD_TEXTURE,
                                offset,
                                16,
                                0.0f,
                                0.0f,
                                16,
                                16,
                                16,
                                16
                        );

                        // Draw the text in the center of the slot
                        drawContext.method_27534(client.field_1772, remainingCDTimer, offset + 8, 20, 0xFFFFFF);
                    } else {
                        // Cooldown expired, remove it from the cooldowns map
                        ClientData.abilityCooldowns.remove(ClientData.clientAbilityKeySlots.getAbilities().get(i).getID());
                    }
                }
            }

            // Update offset for the next slot
            offset += 21; // Maintain a spacing of 16px + a gap
        }

        // Render the base HUD texture
        drawContext.method_25290(ABILITY_KEY_HUD, 0, 0, 0.0f, 0.0f, 85, 35, 85, 35);

        // Render the key labels
        offset = 11; // Adjust these values to position the layer correctly
        // Together with offset 11, this puts the first label inside the top of the frame, above
        // the slots at y 16.
        int layerStartY = 4; // over the existing HUD

        float textScale = 0.6f;

        // Render the key names
        for (int i = 0; i < 4; i++) {

            // Index 0 and any index outside 1..3 both fall back to ability1Key.
            String keyName = getKeyBinding(i).method_16007().getString().toUpperCase();

            drawContext.method_51448().method_22903();
            drawContext.method_51448().method_22905(textScale, textScale, 1.0f);

            // Coordinates are divided by textScale so they land near the unscaled spot after the
            // 0.6 scale. For example, 11 becomes 18 and is drawn at 10.8; the int cast loses under
            // a pixel.
            int scaledX = (int)(offset / textScale);
            int scaledY = (int)(layerStartY / textScale);

            // Draw the key name in bold white
            class_2561 text = SimpleText.colorString(0xFFFFFF, keyName)
                    .method_27661()
                    .method_10862(SimpleText.colorString(0xFFFFFF, keyName).method_10866().method_10982(true));

            drawContext.method_27534(client.field_1772, text, scaledX, scaledY, 0xFFFFFF);

            drawContext.method_51448().method_22909();
            // Update offset for the next slot
            offset += 21; // Maintain a spacing of 16px + a gap
        }

        // Blend is left off after this method. The slot loop in onHudRender runs later and enables
        // it again before each icon.
        RenderSystem.disableBlend();

        drawContext.method_51448().method_22909();
    }

    /**
     * Draws nothing unless the held ability has at least two hold functions. With both flags set,
     * mouseHeld wins and the column slot at abilityHudPointer is used; otherwise the key slot at
     * keyHudPointer is used.
     */
    public void renderHoldAbilityFunctions(class_332 context, class_9779 tickCounter) {
        if(ClientData.mouseHeld || ClientData.keyHeld) {
            ArrayList<Ability> abilities = ClientData.clientAbilitySlots.getAbilities();
            if (ClientData.mouseHeld ? ClientData.abilityHudPointer < abilities.size() : ClientData.keyHudPointer < ClientData.clientAbilityKeySlots.getAbilities().size()) {
                Ability ability = ClientData.mouseHeld ? abilities.get(ClientData.abilityHudPointer) : ClientData.clientAbilityKeySlots.getAbilities().get(ClientData.keyHudPointer);
                if (ability == null) {
                    return;
                }

                if(ability.getHoldFunctionsClient().size() <= 1) {
                    return;
                }

                // Each next name is drawn 10 px higher than the one before.
                int yOffset = 0;
                // All names share one left edge, with the widest ending 10 px left of screen
                // centre. A widest name of 60 on a 480 width gives x 170.
                int maxWidth = 0;

                //get maxwidth
                for (class_2561 text : ability.getHoldFunctionNames()) {
                    int width = class_310.method_1551().field_1772.method_27525(text);
                    if (width > maxWidth) {
                        maxWidth = width;
                    }
                }

                //render each item
                for (int i = 0; i < ability.getHoldFunctionNames().size(); i++) {
                    class_2561 text = class_2561.method_43470("").method_27692(class_124.field_1080)
                            .method_10852(ability.getHoldFunctionNames().get(i).method_27661().method_27692(class_124.field_1080))
                            .method_10852(class_2561.method_43470("").method_27692(class_124.field_1080));
                    // Highlight the currently selected hold function
                    if(i == getHoldFunctionIndex(ability)) {
                        // Only the entry matching getHoldFunctionIndex is rebuilt with field_1068
                        // in place of field_1080.
                        text = class_2561.method_43470("").method_27692(class_124.field_1068)
                                .method_10852(ability.getHoldFunctionNames().get(i).method_27661()
                                        .method_10852(class_2561.method_43470("").method_27692(class_124.field_1068)));
                    }

                    context.method_27535(class_310.method_1551().field_1772, text, class_310.method_1551().method_22683().method_4486() / 2 - maxWidth - 10, class_310.method_1551().method_22683().method_4502() / 2 - yOffset, 0xFFFFFF);

                    yOffset += 10;
                }
            }
        }
    }

    /**
     * Maps ClientData.heldTime to a hold-function index by comparing it with threshold starts.
     * msHolder has six slots and index size is written after filling, so at most five hold
     * functions fit.
     */
    public int getHoldFunctionIndex(Ability ability) {
        long heldTime = ClientData.heldTime;
        int[] msHolder = new int[6];
        List<Ability.ThresholdFunctionPair> holdFunctions = ability.getHoldFunctionsClient();
        if(!holdFunctions.isEmpty()) {
            for(int i = 0; i < holdFunctions.size(); i++) {
                // The list is read from last to first, so msHolder is ascending only when the list
                // is ordered by descending start.
                msHolder[i] = holdFunctions.get(holdFunctions.size() - 1 - i).threshold().getStart();
            }
            if(holdFunctions.size() > 1) {
                // Adds one bound past the last start, one step of the last gap beyond it. Starts
                // [0, 500, 1000] give 1500.
                int difference = msHolder[holdFunctions.size() - 1] - msHolder[holdFunctions.size() - 2];
                msHolder[holdFunctions.size()] = msHolder[holdFunctions.size() - 1] + difference;
            }

        }

        // msHolder[0] is never compared. With bounds [0, 500, 1000, 1500], a heldTime of 700
        // returns 1 and 1200 returns 2.
        if(heldTime < msHolder[1]) {
            return 0;
        } else if(heldTime < msHolder[2]) {
            return 1;
        } else if(heldTime < msHolder[3]) {
            return 2;
        } else if(heldTime < msHolder[4]) {
            return 3;
        } else if(heldTime < msHolder[5]) {
            return 4;
        } else {
            return 5;
        }
    }

    private class_304 getKeyBinding(int index) {
        switch (index) {
            case 1: return KeyInputHandler.ability2Key;
            case 2: return KeyInputHandler.ability3Key;
            case 3: return KeyInputHandler.ability4Key;
            default: return KeyInputHandler.ability1Key;
        }
    }
}
