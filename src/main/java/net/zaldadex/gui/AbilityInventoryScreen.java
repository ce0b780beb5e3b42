package net.zaldadex.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.zaldadex.client.ClientData;
import net.zaldadex.event.KeyInputHandler;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.gui.widgets.ImageButtonWidget;
import net.zaldadex.gui.widgets.SlotButtonWidget;
import net.zaldadex.network.packets.C2S.RemoveAbilitySlotPacket;
import net.zaldadex.network.packets.C2S.SetAbilitySlotPacket;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Lets the player assign inventory abilities to 8 regular slots and 4 keybind slots. First a slot
 * is clicked to choose the target, then an ability is clicked to send the assignment.
 */
public class AbilityInventoryScreen extends class_437 {

    private static final class_2960 BACKGROUND_TEXTURE = class_2960.method_60655("projectjjk", "textures/gui/ability_inventory/ability_inventory.png");
    private static final class_2960 SLOT_TEXTURE = class_2960.method_60655("projectjjk", "textures/gui/ability_inventory/slot.png");
    private static final class_2960 SELECTED_SLOT_TEXTURE = class_2960.method_60655("projectjjk", "textures/gui/ability_inventory/slot_selected.png");
    private static final class_2960 DELETE_TEXTURE = class_2960.method_60655("projectjjk", "textures/gui/ability_inventory/x_button.png");
    private static final class_2960 INVENTORY_TEXTURE = class_2960.method_60655("projectjjk", "textures/gui/ability_inventory/ability_slots.png");

    public final List<SlotButtonWidget> slots = new ArrayList<>();
    public final List<SlotButtonWidget> keybind_slots = new ArrayList<>();
    public final List<ImageButtonWidget> abilities = new ArrayList<>();

    /**
     * Together with keybind_button_pressed, this picks the target slot. It must stay within 0..7
     * for the regular slots and 0..3 for the keybind slots, because renderSelectedSlot indexes the
     * matching list directly.
     */
    private int selected_slot = 0;
    private boolean keybind_button_pressed = false;
    public AbilityInventoryScreen() {
        super(class_2561.method_43471("projectjjk.ability_inventory.title"));
    }

    /**
     * Initializes the screen by setting up buttons and backend elements.
     */
    @Override
    protected void method_25426() {
        // Clears the slots lists and removes all interactive elements on the screen.
        slots.clear();
        // Init runs again whenever the screen is resized. Without these clears, the slot lists
        // would keep stale widgets next to the new ones.
        keybind_slots.clear();
        abilities.clear();
        method_37067();

        // Calls the superclass's init method.
        super.method_25426();
        /*INITIALIZING BUTTONS*/

        final int SPACING = 22;

        // Calculate consistent positions for both sets of buttons
        int START_HEIGHT = this.field_22790 / 2 - 90 + 12;

        // Create right side slot buttons
        for (int i = 0; i < 8; i++) {
            // The column starts at height/2 - 78. With a height of 240, slots sit at y = 42, 64,
            // ... up to 196.
            int y = START_HEIGHT + (SPACING * i);

            // Create slot button
            SlotButtonWidget slotButton = createSlotButton(this.field_22789 / 2 + 48 + 10, y, i);
            method_37063(slotButton);
            slots.add(slotButton);

            // Create delete button and position it relative to slot button
            ImageButtonWidget deleteButton = createDeleteButton(this.field_22789 / 2 + 70 + 10, y + 6, i);
            method_37063(deleteButton);
        }

        // Create left side keybind slot buttons
        for (int i = 0; i < 4; i++) {
            // The keybind column starts at height/2 + 8. With a height of 240, this gives y = 128,
            // 150, 172, 194.
            int y = (this.field_22790 / 2 + 8) + (SPACING * i);

            // Create slot button
            SlotButtonWidget slotButton = createKeyBindSlotButton(this.field_22789 / 2 - 131, y, i);
            method_37063(slotButton);
            keybind_slots.add(slotButton);

            // Create delete button and position it relative to slot button
            ImageButtonWidget deleteButton = createKeybindDeleteButton(this.field_22789 / 2 - 109, y + 6, i);

            method_37063(deleteButton);
        }

        /*INITIALIZING ABILITY BUTTONS*/

        int START_WIDTH = (this.field_22789 / 2) - 80 - 5;
        int CURRENT_WIDTH = START_WIDTH;
        // This is reset for the ability grid. It is raised by 19 before the first row is placed,
        // so row 0 actually sits at height/2 - 75.
        START_HEIGHT = (this.field_22790 / 2) - 90 - 4;
        int currentSlot = 0;

        // Generate buttons for each ability in the inventory
        for (int i = 0; i < ClientData.clientAbilityInventory.getAbilities().size(); i++) {
            // Null and hidden abilities are skipped without using a grid cell, so the visible
            // icons stay packed.
            if (ClientData.clientAbilityInventory.getAbilities().get(i) == null || !ClientData.clientAbilityInventory.getAbilities().get(i).isShowInInventory()) {
                continue;
            }

            // Start a new row every 7 buttons
            int MAX_BUTTONS_EACH_ROW = 7;
            // currentSlot counts placed buttons, not the inventory index i. Rows break at 0, 7, 14
            // and so on. The 19 px pitch gives 16 px icons a 3 px gap, so one row runs from
            // width/2 - 85 to width/2 + 29.
            if (currentSlot % MAX_BUTTONS_EACH_ROW == 0) {
                START_HEIGHT += 19;
                CURRENT_WIDTH = START_WIDTH;
            }

            // Create and add an ability button
            final ImageButtonWidget abilityButton = createAbilityButton(
                    CURRENT_WIDTH,
                    START_HEIGHT,
                    ClientData.clientAbilityInventory.getAbilities().get(i)
            );
            this.method_37063(abilityButton);
            abilities.add(abilityButton);

            // Increment slot count and adjust horizontal position
            currentSlot++;
            CURRENT_WIDTH += 19;
        }
    }

    /**
     * Creates an ability button for a specific ability and position.
     *
     * @param x The x-coordinate for the button.
     * @param y The y-coordinate for the button.
     * @param ability The ability for which the button is being created.
     * @return The created ImageButtonWidget for the ability.
     */
    private ImageButtonWidget createAbilityButton(int x, int y, Ability ability) {
        return new ImageButtonWidget(
                ability.getAbilityImage(),
                x, y,
                16, 16,
                class_2561.method_43470(""),
                button -> performAbilityAction(ability),
                Supplier::get,
                true,
                ability::getDescription
        );
    }

    private void performAbilityAction(Ability ability) {
        // Passive abilities cannot be assigned, so clicking one sends nothing.
        if (ability.isPassive()) return;
        // Set this instance as the current ability inventory screen
        ClientData.abilityInventoryScreen = this;
        // Send packet to set the ability
        ClientPlayNetworking.send(new SetAbilitySlotPacket(ability.getID(), selected_slot, keybind_button_pressed));
    }

    /**
     * Creates a button to delete an item in a specified slot.
     *
     * @param x The x-position of the button.
     * @param y The y-position of the button.
     * @param slotIndex The index of the slot to delete.
     * @return The ImageButtonWidget for the delete button.
     */
    public ImageButtonWidget createDeleteButton(int x, int y, int slotIndex) {
        // Removes from a regular slot: the packet carries false. It is sent only when a client and
        // a local player exist.
        return new ImageButtonWidget(
                DELETE_TEXTURE,
                x, y,
                9, 10,
                class_2561.method_43470(""),
                button -> {
                    // Check if the client and player are available
                    if (field_22787 != null && field_22787.field_1724 != null) {
                        // Send a packet to remove the item from the specified slot
                        ClientPlayNetworking.send(new RemoveAbilitySlotPacket(slotIndex, false, field_22787.field_1724.method_5667()));
                    }
                },
                Supplier::get,
                true
        );
    }

    /**
     * Creates a SlotButtonWidget for a specific slot.
     *
     * @param x The x-position of the button.
     * @param y The y-position of the button.
     * @param slotIndex The index of the slot.
     * @return The SlotButtonWidget for the slot.
     */
    private SlotButtonWidget createSlotButton(int x, int y, int slotIndex) {
        // Create a regular slot button
        SlotButtonWidget WIDGET = new SlotButtonWidget(
                slotIndex,
                SLOT_TEXTURE,
                x, y,
                22, 22,
                class_2561.method_43470(""),
                button -> {
                    // Update the selected slot and keybind button press status
                    selected_slot = slotIndex;
                    // Clearing the flag makes the same index refer to the regular slots instead of
                    // the keybind slots.
                    keybind_button_pressed = false;
                },
                Supplier::get,
                true
        );
        // The tooltip flag matches the slot kind: false for regular slots, true for keybind slots.
        WIDGET.updateTooltips(false);

        // Return the created slot button widget
        return WIDGET;
    }

    /**
     * Creates a SlotButtonWidget for a specific keybind slot.
     *
     * @param x The x-position of the button.
     * @param y The y-position of the button.
     * @param slotIndex The index of the slot.
     * @return The SlotButtonWidget for the keybind slot.
     */
    private SlotButtonWidget createKeyBindSlotButton(int x, int y, int slotIndex) {
        // Create a keybind slot button
        SlotButtonWidget WIDGET = new SlotButtonWidget(
                slotIndex,
                SLOT_TEXTURE,
                x, y,
                22, 22,
                class_2561.method_43470(""),
                button -> {
                    // Update the selected slot and keybind button press status
                    selected_slot = slotIndex;
                    // Setting the flag redirects selected_slot to the 4 keybind slots. Any index
                    // chosen here is 0..3.
                    keybind_button_pressed = true;
                },
                Supplier::get,
                true
        );
        WIDGET.updateTooltips(true);

        // Return the created slot button widget
        return WIDGET;
    }

    /**
     * Creates a button to delete an item in a specified keybind slot.
     *
     * @param x The x-position of the button.
     * @param y The y-position of the button.
     * @param slotIndex The index of the keybind slot to delete.
     * @return The ImageButtonWidget for the delete button.
     */
    public ImageButtonWidget createKeybindDeleteButton(int x, int y, int slotIndex) {
        // Same as createDeleteButton, but the packet carries true so the keybind slot set is
        // targeted.
        return new ImageButtonWidget(
                DELETE_TEXTURE,
                x, y,
                9, 10,
                class_2561.method_43470(""),
                button -> {
                    // Check if the client and player are available
                    if (field_22787 != null && field_22787.field_1724 != null) {
                        // Send a packet to remove the item from the specified slot
                        ClientPlayNetworking.send(new RemoveAbilitySlotPacket(slotIndex, true, field_22787.field_1724.method_5667()));
                    }
                },
                Supplier::get,
                true
        );
    }

    @Override
    public void method_25394(class_332 drawContext, int mouseX, int mouseY, float delta) {
        // Order matters. Backdrop and slot art come first, then the widgets, then the ability
        // icons and the selection highlight drawn over the slot buttons. The tooltip comes last so
        // nothing covers it.
        renderBackgroundTexture(drawContext);
        renderAbilitySlots(drawContext);
        super.method_25394(drawContext, mouseX, mouseY, delta);
        renderAbilities(drawContext);
        renderKeybindAbilities(drawContext);
        renderSelectedSlot(drawContext, selected_slot);

        // Only the first hovered ability shows its tooltip. The break stops any overlapping second
        // tooltip.
        for (ImageButtonWidget button : abilities) {
            if (!button.method_49606()) continue;
            button.renderTooltip(drawContext, mouseX, mouseY);
            break;
        }
    }

    /**
     * The inherited background pass is replaced with nothing. renderBackgroundTexture draws the
     * backdrop instead.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}

    public void renderBackgroundTexture(class_332 drawContext) {
        // Define the width and height of the texture
        final int IMAGE_WIDTH = 295;
        // The texture is centred on the screen. With a width of 640, x = (640 - 295) / 2 = 172.
        final int IMAGE_HEIGHT = 214;

        // Calculate the top-left corner coordinates to center the texture on the screen
        final int x = (this.field_22789 - IMAGE_WIDTH) / 2;
        final int y = (this.field_22790 - IMAGE_HEIGHT) / 2;

        // Set the shader color to white with full opacity
        drawContext.method_51422(1.0f, 1.0f, 1.0f, 1.0f);

        // Draw the texture at the calculated position using the full texture dimensions
        drawContext.method_25290(BACKGROUND_TEXTURE, x, y, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * The index must be valid for whichever list the flag selects. Both lists are filled in init
     * before the first render.
     */
    public void renderSelectedSlot(class_332 drawContext, final int i) {
        // Determine the appropriate slot list based on the keybind button state
        SlotButtonWidget button_widget = keybind_button_pressed ? keybind_slots.get(i) : slots.get(i);

        // Calculate the coordinates for the slot image
        int x = button_widget.method_46426();
        int y = button_widget.method_46427();

        // Reset the shader color to white with full opacity
        drawContext.method_51422(1.0f, 1.0f, 1.0f, 1.0f);

        // Draw the selected slot highlight
        drawContext.method_25290(SELECTED_SLOT_TEXTURE, x, y, 0, 0, button_widget.method_25368(), button_widget.method_25364(), button_widget.method_25368(), button_widget.method_25364());
    }

    public void renderAbilitySlots(class_332 drawContext) {
        // Define the coordinates for rendering the ability slots
        int x = this.field_22789 / 2 - 80 - 7;
        // The 134x172 slot art is placed at width/2 - 87, height/2 - 77, underneath the ability
        // grid.
        int y = this.field_22790 / 2 - 71 - 6;

        // Reset the shader color to white with full opacity
        drawContext.method_51422(1.0f, 1.0f, 1.0f, 1.0f);

        // Draw the ability slots texture
        drawContext.method_25290(INVENTORY_TEXTURE, x, y, 0, 0, 134, 172, 134, 172);
    }

    private void renderAbilities(class_332 drawContext) {
        for (int i = 0; i < slots.size(); i++) {
            // Get the current slot widget
            SlotButtonWidget widget = slots.get(i);
            // The synced slot list may be shorter than 8 or contain nulls. Those slots are left
            // empty.
            if (widget == null || i >= ClientData.clientAbilitySlots.getAbilities().size() || ClientData.clientAbilitySlots.getAbilities().get(i) == null) continue;

            // Calculate the coordinates for the ability image
            int x = widget.method_46426(), y = widget.method_46427();
            class_2960 image = ClientData.clientAbilitySlots.getAbilities().get(i).getAbilityImage();

            // Reset the shader color to white with full opacity
            drawContext.method_51422(1.0f, 1.0f, 1.0f, 1.0f);

            // Draw the ability image
            drawContext.method_25290(image, x + 3, y + 3, 0, 0, 16, 16, 16, 16);
        }
    }
    private void renderKeybindAbilities(class_332 drawContext) {
        for (int i = 0; i < keybind_slots.size(); i++) {
            // Get the current slot widget
            SlotButtonWidget widget = keybind_slots.get(i);
            // The same guard as for the regular slots, applied to the 4 keybind slots.
            if (widget == null || i >= ClientData.clientAbilityKeySlots.getAbilities().size() || ClientData.clientAbilityKeySlots.getAbilities().get(i) == null) continue;

            // Calculate the coordinates for the ability image
            int x = widget.method_46426(), y = widget.method_46427();
            class_2960 image = ClientData.clientAbilityKeySlots.getAbilities().get(i).getAbilityImage();

            // Reset the shader color to white with full opacity
            drawContext.method_51422(1.0f, 1.0f, 1.0f, 1.0f);

            // Draw the ability image
            drawContext.method_25290(image, x + 3, y + 3, 0, 0, 16, 16, 16, 16);
        }
    }

    @Override
    public void method_25410(class_310 client, int width, int height) {
        // Removes the current widgets before the inherited resize handling runs.
        method_37067();
        super.method_25410(client, width, height);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Check if the key pressed is the same as the key used to open the inventory
        if (KeyBindingHelper.getBoundKeyOf(KeyInputHandler.abilityInventoryKey).method_1444() == keyCode) {
            this.method_25419();
            return true;
        }

        // Default behavior for other keys
        return super.method_25404(keyCode, scanCode, modifiers);
    }
}
