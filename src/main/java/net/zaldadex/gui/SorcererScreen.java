/*
 * Draws a client-side tabbed card screen for the player found at field_22787.field_1724. The
 * constructor builds three image buttons whose index maps through buttonIds to a
 * SorcererScreenType, and a click both highlights that button and switches activeScreenType.
 * method_25426 places the buttons relative to a 350x250 background centred on the screen, and
 * method_25420 draws the author line and then the background and content for the current type. The
 * ID view adds the player's name, class and rank, and a portrait that turns toward the cursor
 * position stored by method_25394. drawPlayerPortrait briefly overwrites the entity's rotation
 * fields and restores them after drawing.
 */
package net.zaldadex.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.zaldadex.data.InnateClassData;
import net.zaldadex.data.RankData;
import net.zaldadex.gui.widgets.ImageButtonWidget;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_308;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_898;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
public class SorcererScreen extends class_437 {
    private static final class_2960 ACTIVE_BUTTON_TEXTURE = class_2960.method_60655("projectjjk", "textures/gui/sorcerer_card/active_button.png");
    private static final class_2960 INACTIVE_BUTTON_TEXTURE = class_2960.method_60655("projectjjk", "textures/gui/sorcerer_card/inactive_button.png");
    private List<ImageButtonWidget> buttons;
    private final int buttonCount = 3;
    /**
     * Index order must match the buttons built in the constructor: button i switches to
     * fromString(buttonIds.get(i)) and shows formatString of the same id as its tooltip.
     */
    private final List<String> buttonIds = List.of("player_id", "active_quests", "player_status");

    public enum SorcererScreenType {
        PLAYER_ID, ACTIVE_QUESTS, PLAYER_STATUS;

        /**
         * Converts the ids used in buttonIds to constants; any other string, including a
         * differently cased one, throws IllegalStateException.
         */
        public static SorcererScreenType fromString(String string) {
            return switch (string) {
                case "player_id" -> PLAYER_ID;
                case "active_quests" -> ACTIVE_QUESTS;
                case "player_status" -> PLAYER_STATUS;
                default -> throw new IllegalStateException("Unexpected value: " + string);
            };
        }

        /**
         * A static overload taking the constant as an argument, not an override of
         * Object.toString; the switch covers all three constants, so it needs no default.
         */
        public static String toString(SorcererScreenType type) {
            return switch (type) {
                case PLAYER_ID -> "player_id";
                case ACTIVE_QUESTS -> "active_quests";
                case PLAYER_STATUS -> "player_status";
            };
        }
    }

    /**
     * Starts on PLAYER_ID to match the constructor's onButtonClick(0), which highlights button 0.
     */
    private SorcererScreenType activeScreenType = SorcererScreenType.PLAYER_ID;
    private static final class_2960 PLACEHOLDER_BACKGROUND_TEXTURE = class_2960.method_60655("projectjjk", "textures/gui/sorcerer_card/default_background.png");
    private static final class_2960 PLAYERID_BACKGROUND_TEXTURE = class_2960.method_60655("projectjjk", "textures/gui/sorcerer_card/id_card.png");
    private static final class_2960 QUESTS_BACKGROUND_TEXTURE = class_2960.method_60655("projectjjk", "textures/gui/sorcerer_card/quest_bg.png");
    private static final class_2960 STATUS_BACKGROUND_TEXTURE = class_2960.method_60655("projectjjk", "textures/gui/sorcerer_card/status_bg.png");
    private final int BACKGROUND_TEXTURE_WIDTH = 350;
    private final int BACKGROUND_TEXTURE_HEIGHT = 250;

    /**
     * Written on every call to method_25394 and read by renderPlayerID for the portrait, rather
     * than the mouse parameters passed to the background pass.
     */
    private float mouseX;
    private float mouseY;

    public SorcererScreen() {
        super(class_2561.method_30163("Player ID"));
        // Button positions set here are provisional: each starts at x 0 and y i*24 and is moved by
        // method_25426 once the screen size is known.
        this.buttons = new ArrayList<>(buttonCount);
        int x = 0;
        int y = 0;
        for (int i = 0; i < buttonCount; i++) {
            // The loop variable is copied into an effectively final local so the click and tooltip
            // lambdas can capture it.
            int finalI = i;
            ImageButtonWidget button = new ImageButtonWidget(
                    INACTIVE_BUTTON_TEXTURE,
                    x, y + i * 24,
                    32, 32,
                    class_2561.method_30163(""),
                    buttonWidget -> {
                        // The highlight runs before the view switch; both rely on the same index,
                        // so buttons and buttonIds must stay the same length.
                        onButtonClick(finalI);
                        activeScreenType = SorcererScreenType.fromString(buttonIds.get(finalI));
                    },
                    Supplier::get,
                    false,
                    () -> {
                        // The tooltip is rebuilt on every request, e.g. "player_status" becomes
                        // the single line "Player Status".
                        List<class_2561> texts = new ArrayList<>();
                        texts.add(class_2561.method_30163(formatString(buttonIds.get(finalI))));
                        return texts;
                    }
            );
            buttons.add(button);
        }
        // Marks the first button active before any click, keeping the highlight consistent with
        // the default activeScreenType.
        onButtonClick(0);
    }

    @Override
    protected void method_25426() {
        method_37067();
        super.method_25426();

        // Example: on an 854x480 screen the background corner is at (252, 115), so the buttons sit
        // at x 276 and y 170, 194 and 218.
        int buttonX = (this.field_22789 - BACKGROUND_TEXTURE_WIDTH) / 2 + 24;
        int buttonYStart = (this.field_22790 - BACKGROUND_TEXTURE_HEIGHT) / 2 + 55;
        for (int i = 0; i < buttons.size(); i++) {
            ImageButtonWidget button = buttons.get(i);
            button.method_48229(buttonX, buttonYStart + i * 24);
            this.method_37063(button);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        this.mouseX = mouseX;
        this.mouseY = mouseY;

        // Stops after the first hovered button, so at most one tooltip is drawn per frame.
        for (ImageButtonWidget button : buttons) {
            if (button.method_49606()) {
                button.renderTooltip(context, mouseX, mouseY);
                break;
            }
        }
    }

    /**
     * Resets every button to the inactive texture first, so exactly one button shows as active
     * after each call.
     */
    private void onButtonClick(int index) {
        for (ImageButtonWidget button : buttons) {
            button.setImage(INACTIVE_BUTTON_TEXTURE);
        }
        buttons.get(index).setImage(ACTIVE_BUTTON_TEXTURE);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        drawAuthor(context);

        // Selects which view is drawn on top of the base background; only renderPlayerID uses
        // delta.
        switch (activeScreenType) {
            case PLAYER_ID -> renderPlayerID(context, mouseX, mouseY, delta);

            case ACTIVE_QUESTS -> renderActiveQuests(context, mouseX, mouseY);

            case PLAYER_STATUS -> renderPlayerStatus(context, mouseX, mouseY);

            default -> {}
        }
    }

    private void renderActiveQuests(class_332 context, int mouseX, int mouseY) {
        // Same centring as method_25426: subtracting the 350x250 size and halving puts the
        // background in the middle of the screen.
        int x = (this.field_22789 - BACKGROUND_TEXTURE_WIDTH) / 2;
        int y = (this.field_22790 - BACKGROUND_TEXTURE_HEIGHT) / 2;
        // Sets the shader colour to opaque white so the texture is drawn with its own colours.
        context.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
        context.method_25290(
                QUESTS_BACKGROUND_TEXTURE,
                x, y,
                0.0f, 0.0f,
                350, 250,
                350, 250
        );
    }

    private void renderPlayerStatus(class_332 context, int mouseX, int mouseY) {
        int x = (this.field_22789 - BACKGROUND_TEXTURE_WIDTH) / 2;
        int y = (this.field_22790 - BACKGROUND_TEXTURE_HEIGHT) / 2;
        context.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
        context.method_25290(
                STATUS_BACKGROUND_TEXTURE,
                x, y,
                0.0f, 0.0f,
                350, 250,
                350, 250
        );

    }

    private void renderPlayerID(class_332 context, int mouseX, int mouseY, float delta) {
        int x = (this.field_22789 - BACKGROUND_TEXTURE_WIDTH) / 2;
        int y = (this.field_22790 - BACKGROUND_TEXTURE_HEIGHT) / 2;

        context.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
        context.method_25290(
                PLAYERID_BACKGROUND_TEXTURE,
                x, y,
                0.0f, 0.0f,
                350, 250,
                350, 250
        );

        // The rest needs a player entity, so without one only the background is drawn.
        if (field_22787 == null) return;
        if (field_22787.field_1724 == null) return;

        // Example: with the background at (252, 115), the portrait box spans x 486 to 535 and y
        // 233 to 303, centred at (510.5, 268).
        int portaitX = x + 128 + 30 + 50;
        int portaitY = y + 60 + 50;

        drawPlayerPortrait(context, portaitX + 26, portaitY + 8, portaitX + 75, portaitY + 78, 55, 0.0625f, this.mouseX, this.mouseY, field_22787.field_1724);

        drawStudentID(context, x + 28 + 47 + 150, y + 40 + 50);
        drawTitleID(context, x + 48 + 50, y + 25 + 50);
        drawPlayerInfo(context, x + 20 + 50, y + 55 + 50);
    }

    private void drawPlayerInfo(class_332 context, int x, int y) {
        if (field_22787 == null) return;
        if (field_22787.field_1724 == null) return;

        class_1657 player = field_22787.field_1724;
        String name = player.method_5477().getString();
        // InnateClassData.getClass runs twice, once for the null check and once for the value; a
        // null result shows "NONE", otherwise the id is title-cased by formatString.
        String ct = InnateClassData.getClass((IEntityDataSaver) player) == null ? "NONE" : formatString(Objects.requireNonNull(InnateClassData.getClass((IEntityDataSaver) player)));
        String rank = formatString(RankData.getRank((IEntityDataSaver) player).toString());
        String cursesExorcised = "0";

        // Rows are 15 pixels apart, each drawn as a header with its value following it.
        writePlayerInfoText(context, x, y, "ɴᴀᴍᴇ:", name);
        writePlayerInfoText(context, x, y + 15, "ᴄᴛ:", ct);
        writePlayerInfoText(context, x, y + 30, "ʀᴀɴᴋ:", rank);
        writePlayerInfoText(context, x, y + 45, "ᴄᴜʀꜱᴇꜱ ᴇxᴏʀᴄɪꜱᴇᴅ:", cursesExorcised);

        // The scale is pushed and popped so that only these two lines are shrunk; their
        // coordinates are in scaled space, so x+160 lands at 0.75 times that on screen.
        context.method_51448().method_22903();
        context.method_51448().method_22905(0.75f, 0.75f, 0.75f);
        context.method_25300(
                field_22787.field_1772,
                "ᴛʜᴇ ᴀʙᴏᴠᴇ ᴡʀɪᴛᴛᴇɴ ɪꜱ ᴘʀᴏᴏꜰ ᴏꜰ",
                x + 160, y + 40 + 88,
                0xFFFFFF
        );
        context.method_25300(
                field_22787.field_1772,
                "ᴛʜɪꜱ ᴘᴇʀꜱᴏɴ'ꜱ ꜱᴛᴀᴛᴜꜱ",
                x + 160, y + 48 + 88,
                0xFFFFFF
        );
        context.method_51448().method_22909();
    }

    /**
     * Splits on underscores, capitalises the first letter and lowercases the rest of each part,
     * then joins them with spaces. Example: "active_quests" becomes "Active Quests", and "a__b"
     * gives "A B" because empty parts are skipped.
     */
    private String formatString(String input) {
        String[] parts = input.split("_");
        StringBuilder result = new StringBuilder();

        for (String part : parts) {
            if (!part.isEmpty()) {
                result.append(Character.toUpperCase(part.charAt(0)));
                result.append(part.substring(1).toLowerCase());
                result.append(" ");
            }
        }

        return result.toString().trim();
    }

    private void writePlayerInfoText(class_332 context, int x, int y, String header, String value) {
        if (field_22787 == null) return;
        context.method_25303(
                field_22787.field_1772,
                header,
                x, y,
                0xFFFFFF
        );

        // The value starts 5 pixels past the measured width of the header, so headers of any
        // length do not overlap their values.
        context.method_25303(
                field_22787.field_1772,
                value,
                x + field_22787.field_1772.method_1727(header) + 5, y,
                0xFFFFFF
        );
    }

    private void drawAuthor(class_332 context) {
        if (field_22787 == null) return;
        context.method_25303(
                field_22787.field_1772,
                "ᴍᴏᴅ ʙʏ ʀɪᴠᴇʀꜱᴛᴏɴᴇ (ᴋᴀɪ)",
                5, 2,
                0xFFFFFF
        );
    }

    private void drawTitleID(class_332 context, int x, int y) {
        if (field_22787 == null) return;
        context.method_25303(
                field_22787.field_1772,
                "ꜱᴛᴜᴅᴇɴᴛ ᴏꜰ ᴘʀᴏᴊᴇᴄᴛᴊᴊᴋ",
                x + 5, y,
                0xFFFFFF
        );
    }

    /**
     * The dark brackets are drawn one pixel lower than the white label; the closing bracket is
     * placed from the measured label width plus 6, leaving a gap after the text.
     */
    private void drawStudentID(class_332 context, int x, int y) {
        if (field_22787 == null) return;
        context.method_25303(
                field_22787.field_1772,
                "[",
                x, y + 1,
                0x181425
        );
        context.method_25303(
                field_22787.field_1772,
                "ꜱᴛᴜᴅᴇɴᴛ ɪᴅ",
                x + 5, y,
                0xFFFFFF
        );
        context.method_25303(
                field_22787.field_1772,
                "]",
                x + 6 + field_22787.field_1772.method_1727("ꜱᴛᴜᴅᴇɴᴛ ɪᴅ"), y + 1,
                0x181425
        );
    }

    public static void drawPlayerPortrait(class_332 context, int x1, int y1, int x2, int y2, int size, float scale, float mouseX, float mouseY, class_1309 entity) {
        // The clip rectangle is enabled here and disabled at the end; the cursor offset from the
        // box centre drives the rotation.
        float centerX = (float)(x1 + x2) / 2.0F;
        float centerY = (float)(y1 + y2) / 2.0F;
        context.method_44379(x1, y1, x2, y2);
        // atan bounds each factor to under ±π/2, so the turn stays limited however far the cursor
        // is. Example: a cursor 40 pixels left of the centre gives atan(1) ≈ 0.785, a body yaw of
        // about 195.7 and a head yaw of about 211.4.
        float yawFactor = (float)Math.atan((double)((centerX - mouseX) / 40.0F));
        float pitchFactor = (float)Math.atan((double)((centerY - mouseY) / 40.0F));
        Quaternionf rotation = (new Quaternionf()).rotateZ((float)Math.PI);
        // Multiplying by 20 and by π/180 turns the pitch factor into an angle of up to about 31
        // degrees, in radians.
        Quaternionf pitchRotation = (new Quaternionf()).rotateX(pitchFactor * 20.0F * 0.017453292F);
        rotation.mul(pitchRotation);
        // Temporarily turn the entity towards the cursor, then restore its rotation after drawing
        float savedBodyYaw = entity.field_6283;
        float savedYaw = entity.method_36454();
        float savedPitch = entity.method_36455();
        float savedPrevHeadYaw = entity.field_6259;
        float savedPrevBodyYaw = entity.field_6241;
        entity.field_6283 = 180.0F + yawFactor * 20.0F;
        entity.method_36456(180.0F + yawFactor * 40.0F);
        entity.method_36457(-pitchFactor * 20.0F);
        entity.field_6241 = entity.method_36454();
        entity.field_6259 = entity.method_36454();
        // Offsets the model by half its height plus 0.65 before it is scaled and rotated.
        Vector3f offset = new Vector3f(0.0F, entity.method_17682() / 2.0F + 0.65F, 0.0F);
        drawPlayerPortrait(context, centerX, centerY, size, offset, rotation, pitchRotation, entity);
        entity.field_6283 = savedBodyYaw;
        entity.method_36456(savedYaw);
        entity.method_36457(savedPitch);
        entity.field_6259 = savedPrevHeadYaw;
        entity.field_6241 = savedPrevBodyYaw;
        context.method_44380();
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public boolean method_25422() {
        return true;
    }

    @Override
    public void method_25410(class_310 client, int width, int height) {
        method_37067();
        super.method_25410(client, width, height);
    }

    public static void drawPlayerPortrait(class_332 context, float x, float y, int size, Vector3f offset, Quaternionf rotation, @Nullable Quaternionf pitchRotation, class_1309 entity) {
        context.method_51448().method_22903();
        context.method_51448().method_22904(x, y, 50.0);
        // The negative z scale flips depth, and together with the Z rotation by π from the caller
        // this draws the model upright and facing the viewer.
        context.method_51448().method_34425((new Matrix4f()).scaling(size, size, -size));
        context.method_51448().method_46416(offset.x, offset.y, offset.z);
        context.method_51448().method_22907(rotation);
        class_308.method_34742();
        class_898 entityRenderDispatcher = class_310.method_1551().method_1561();
        if (pitchRotation != null) {
            // conjugate changes the quaternion in place, so the caller's pitchRotation is inverted
            // after this call; it is then passed to the dispatcher.
            pitchRotation.conjugate();
            entityRenderDispatcher.method_24196(pitchRotation);
        }

        // Turned off only around this draw and turned back on before returning; method_51452 runs
        // first so the queued draw finishes while the setting is still off.
        entityRenderDispatcher.method_3948(false);
        entityRenderDispatcher.method_3954(entity, 0.0, 0.0, 0.0, 0.0F, 1.0F, context.method_51448(), context.method_51450(), 15728880);
        context.method_51452();
        entityRenderDispatcher.method_3948(true);
        context.method_51448().method_22909();
        // Restores the lighting changed by method_34742 before the matrix work above, after the
        // pose has been popped.
        class_308.method_24211();
    }
}
