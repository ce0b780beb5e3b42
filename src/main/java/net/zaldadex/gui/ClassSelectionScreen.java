/*
 * Lets the player pick an innate class from ClientData.classes, with pointer indexing the entry
 * shown. Construction asks the server for the class list; next and previous buttons move pointer
 * with wrap-around, and the select button sends the chosen class id and the player's UUID, then
 * closes the screen. Each frame draws the background, then the icon, name and description of the
 * current entry, then the buttons. The class-dependent draws and the selection skip an empty list,
 * so the screen can open before the reply fills it.
 */
package net.zaldadex.gui;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.zaldadex.client.ClientData;
import net.zaldadex.gui.widgets.ImageButtonWidget;
import net.zaldadex.network.packets.C2S.GetInnateClassesPacket;
import net.zaldadex.network.packets.C2S.SetInnateClassPacket;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class ClassSelectionScreen extends class_437 {
    private static final class_2960 BACKGROUND_TEXTURE = class_2960.method_60655("projectjjk", "textures/gui/class_selection/class_selection.png");
    private static final class_2960 NEXT_BUTTON_TEXTURE = class_2960.method_60655("projectjjk", "textures/gui/class_selection/next_button.png");
    private static final class_2960 PREV_BUTTON_TEXTURE = class_2960.method_60655("projectjjk", "textures/gui/class_selection/previous_button.png");
    private static final class_2960 SELECT_BUTTON_TEXTURE = class_2960.method_60655("projectjjk", "textures/gui/class_selection/select_button.png");
    /**
     * Index into ClientData.classes of the class shown; each new screen starts at the first entry.
     */
    private int pointer = 0;

    public ClassSelectionScreen() {
        super(class_2561.method_43471("projectjjk.class_selection.title"));
        // The reply is not awaited, so the list can still be empty on the first frames.
        ClientPlayNetworking.send(new GetInnateClassesPacket()); // Request innate classes from server
    }

    /**
     * Initializes the screen by setting up buttons and backend elements.
     */
    @Override
    protected void method_25426() {
        super.method_25426();

        /*INITIALIZING BUTTONS*/

        final int NextPrevButtonWidth = 20;
        final int NextPrevButtonHeight = 20;

        // Next and previous buttons sit 100 pixels either side of centre: with width 400, next
        // spans x 290 to 310 and previous x 90 to 110.
        ImageButtonWidget nextButton = new ImageButtonWidget(
                NEXT_BUTTON_TEXTURE,
                this.field_22789 / 2 - (NextPrevButtonWidth / 2) + 100, this.field_22790 / 2 - 15,
                NextPrevButtonWidth, NextPrevButtonHeight,
                class_2561.method_43470(""),
                button -> nextClass(),
                Supplier::get,
                true
        );

        ImageButtonWidget prevButton = new ImageButtonWidget(
                PREV_BUTTON_TEXTURE,
                this.field_22789 / 2 - (NextPrevButtonWidth / 2) - 100, this.field_22790 / 2 - 15,
                NextPrevButtonWidth, NextPrevButtonHeight,
                class_2561.method_43470(""),
                button -> previousClass(),
                Supplier::get,
                true
        );

        // The 60-wide select button starts at width/2 - 32, so it is centred two pixels left of
        // the middle.
        ImageButtonWidget selectButton = new ImageButtonWidget(
                SELECT_BUTTON_TEXTURE,
                this.field_22789 / 2 - 30 - 2, this.field_22790 / 2 + 105,
                60, 20,
                class_2561.method_43470(""),
                button -> {
                    selectClass();
                    // The screen closes even when selectClass returned without sending, for
                    // example with an empty list.
                    this.method_25419();
                },
                Supplier::get,
                true
        );

        this.method_37063(nextButton);
        this.method_37063(prevButton);
        this.method_37063(selectButton);
    }

    private void selectClass() {
        // With no client, no player or no classes yet, nothing is sent.
        if (this.field_22787 == null || this.field_22787.field_1724 == null || ClientData.classes.isEmpty())
            return;

        ClientPlayNetworking.send(new SetInnateClassPacket(ClientData.classes.get(pointer).getID(), this.field_22787.field_1724.method_5667()));
    }

    private void nextClass() {
        pointer++;
        // Wraps past the end: with 3 classes, 2 becomes 3 and then resets to 0; with none, pointer
        // stays 0.
        pointer = (pointer < ClientData.classes.size()) ? pointer : 0;
    }

    private void previousClass() {
        pointer--;
        // Wraps below zero: with 3 classes, 0 becomes -1 and then 2; with none, Math.max keeps
        // pointer at 0.
        pointer = (pointer < 0) ? Math.max(0, ClientData.classes.size() - 1) : pointer;
    }

    @Override
    public void method_25394(class_332 drawContext, int mouseX, int mouseY, float delta) {
        // Draw order matters: the background goes first so the later layers paint over it.
        renderBackgroundTexture(drawContext);
        renderClassTexture(drawContext);
        renderClassText(drawContext);
        renderDescriptionText(drawContext);
        // The superclass call draws the added buttons, so they appear above the textures and text.
        super.method_25394(drawContext, mouseX, mouseY, delta);
    }

    public void renderClassText(class_332 drawContext) {
        if (ClientData.classes.isEmpty())
            return;

        if (this.field_22787 != null) {
            int x = this.field_22787.method_22683().method_4486() / 2 + 18;
            int y = this.field_22787.method_22683().method_4502() / 2 - 35 - 52;

            // Apply scaling transformation to the matrices
            drawContext.method_51448().method_22903();
            // Translating by a tenth of the window and then scaling by 0.8 maps x to offset +
            // 0.8x: with a scaled width of 400, x = 218 lands at 40 + 174.4 = 214.4.
            drawContext.method_51448().method_46416(this.field_22787.method_22683().method_4486() * 0.1f, this.field_22787.method_22683().method_4502() * 0.1f, 0);
            drawContext.method_51448().method_22905(0.8f, 0.8f, 1.0f);

            drawContext.method_27534(this.field_22787.field_1772, ClientData.classes.get(pointer).getDISPLAY_NAME(), x, y, 0xFFFFFF);
        }

        drawContext.method_51448().method_22909();
    }


    public void renderDescriptionText(class_332 drawContext) {
        if (ClientData.classes.isEmpty())
            return;

        if (this.field_22787 != null) {
            int x = this.field_22787.method_22683().method_4486() / 2 - 82;
            int y = this.field_22787.method_22683().method_4502() / 2 - 35;

            // Apply scaling transformation to the matrices
            drawContext.method_51448().method_22903();
            drawContext.method_51448().method_46416(this.field_22787.method_22683().method_4486() * 0.1f, this.field_22787.method_22683().method_4502() * 0.1f, 0);
            drawContext.method_51448().method_22905(0.8f, 0.8f, 1.0f);

            // Lines wrap at 170 units before scaling, about 136 pixels on screen at 0.8.
            drawContext.method_51440(this.field_22787.field_1772, ClientData.classes.get(pointer).getDESCRIPTION(), x, y, 170, 0xFFFFFF);
        }

        drawContext.method_51448().method_22909();
    }



    public void renderClassTexture(class_332 drawContext) {
        if (ClientData.classes.isEmpty())
            return;

        // Define the width and height of the texture
        final int OVERLAY_IMAGE_WIDTH = 32;
        final int OVERLAY_IMAGE_HEIGHT = 32;

        // Calculate the top-left corner coordinates of the texture
        final int x = this.field_22789 / 2 - OVERLAY_IMAGE_WIDTH - 34;
        // For a 400x300 screen the 32x32 icon's top-left corner is at (134, 75).
        final int y = this.field_22790 / 2 - OVERLAY_IMAGE_HEIGHT - 43;

        // Set the shader color to white with full opacity
        drawContext.method_51422(1.0f, 1.0f, 1.0f, 1.0f);

        // Draw the InnateClass texture at the calculated position using the full texture dimensions
        drawContext.method_25290(ClientData.classes.get(pointer).getIMAGE(), x, y, 0, 0, OVERLAY_IMAGE_WIDTH, OVERLAY_IMAGE_HEIGHT, OVERLAY_IMAGE_WIDTH, OVERLAY_IMAGE_HEIGHT);
    }

    public void renderBackgroundTexture(class_332 drawContext) {
        if (this.field_22787 == null)
            return;

        // Define the size of the gui
        final int IMAGE_WIDTH = 195;
        final int IMAGE_HEIGHT = 195;

        // Calculate the top-left corner coordinates to center the texture on the screen
        final int x = (this.field_22787.method_22683().method_4486() - IMAGE_WIDTH) / 2;
        // Integer division floors odd margins: a 400-wide window gives x = (400 - 195) / 2 = 102.
        final int y = (this.field_22787.method_22683().method_4502() - IMAGE_HEIGHT) / 2;

        // Set the shader color to white with full opacity
        drawContext.method_51422(1.0f, 1.0f, 1.0f, 1.0f);

        // Draw the texture at the calculated position using the full texture dimensions
        drawContext.method_25290(BACKGROUND_TEXTURE, x, y, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
    }

    @Override
    public boolean method_25421() {
        // Returning false keeps a singleplayer game running while this screen is open.
        return false;
    }

    @Override
    public boolean method_25422() {
        // Escape closes the screen without sending any selection.
        return true;
    }

    /**
     * Left empty so no default background is drawn behind the custom texture.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}
}
