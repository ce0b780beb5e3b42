/*
 * Draws an ability slot button in three steps: the base widget, then the slot image over it,
 * darkened to 70% while method_49606 is true and shading is on, then the message. While
 * method_49606 is true it also draws a tooltip. The tooltip texts come from the description of the
 * ability at INDEX in one of two client slot lists, picked by updateTooltips. Until that method is
 * called the supplier is null and no tooltip appears. Tooltip lines that match the damage key gain
 * a suffix with the damage times ClientData.damageMultiplier, shown to two decimals.
 */
package net.zaldadex.gui.widgets;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.zaldadex.ProjectJJK;
import net.zaldadex.client.ClientData;
import net.zaldadex.game.system.ability.Ability;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_5481;

public class SlotButtonWidget extends class_4185 {

    private final class_2960 IMAGE;
    private final boolean hoverShade;
    /**
     * Not final: it starts null and is replaced by each updateTooltips call that finds INDEX in
     * range.
     */
    private Supplier<List<class_2561>> tooltipSupplier;
    /**
     * Position in whichever slot list updateTooltips reads; fixed for the widget's life.
     */
    private final int INDEX;

    public SlotButtonWidget(int index, class_2960 image, int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress, class_4185.class_7841 narrationSupplier, boolean shade) {
        super(x, y, width, height, message, onPress, narrationSupplier);
        this.INDEX = index;
        this.IMAGE = image;
        this.hoverShade = shade;
        this.tooltipSupplier = null;
    }

    /**
     * true reads ClientData.clientAbilityKeySlots and false reads ClientData.clientAbilitySlots,
     * so call it again whenever those lists change.
     */
    public void updateTooltips(boolean keybindSlot) {
        if(keybindSlot) {
            // When INDEX is past the end of the list, the supplier is left untouched, so the slot
            // keeps whatever tooltip an earlier call set.
            if(INDEX < ClientData.clientAbilityKeySlots.getAbilities().size()) {
                // A null entry clears the tooltip. Otherwise the method reference binds that
                // Ability object, so getDescription runs each time the tooltip is drawn, not now.
                this.tooltipSupplier = ((ClientData.clientAbilityKeySlots.getAbilities().get(INDEX) != null) ?
                        ((Ability) ClientData.clientAbilityKeySlots.getAbilities().get(INDEX))::getDescription : null);
            }
            return;
        } else {
            if(INDEX < ClientData.clientAbilitySlots.getAbilities().size()) {
                this.tooltipSupplier = ((ClientData.clientAbilitySlots.getAbilities().get(INDEX) != null) ?
                        ((Ability) ClientData.clientAbilitySlots.getAbilities().get(INDEX))::getDescription : null);
            }
        }
    }

    @Override
    protected void method_48579(class_332 drawContext, int mouseX, int mouseY, float delta) {
        // The base widget is drawn first, so the slot image drawn below covers it.
        super.method_48579(drawContext, mouseX, mouseY, delta);

        //render button
        class_310 minecraftClient = class_310.method_1551();

        float colorMultiplier = (this.method_49606() && hoverShade) ? 0.7f : 1.0f;
        drawContext.method_51422(colorMultiplier, colorMultiplier, colorMultiplier, 1.0f);
        drawContext.method_25290(IMAGE, this.method_46426(), this.method_46427(), 0.0f, 0.0f, this.method_25368(), this.method_25364(), this.method_25368(), this.method_25364());
        // Resets the tint so the message and later draws are not darkened.
        drawContext.method_51422(1.0f, 1.0f, 1.0f, 1.0f);

        int i = this.field_22763 ? 16777215 : 10526880;
        // The alpha byte comes from field_22765 times 255 via method_15386, shifted above the RGB
        // chosen from field_22763.
        this.method_48589(drawContext, minecraftClient.field_1772, i | class_3532.method_15386(this.field_22765 * 255.0F) << 24);

        // The tooltip is drawn inside this widget's own render, right after its message.
        if(this.method_49606()) {
            renderTooltip(drawContext, mouseX, mouseY);
        }
    }

    public void renderTooltip(class_332 drawContext, int mouseX, int mouseY) {
        // Both a non-null field_1755 and a supplier set by updateTooltips are needed; otherwise
        // the description is never fetched.
        if(class_310.method_1551().field_1755 != null && tooltipSupplier != null) {
            List<class_2561> originalTexts = tooltipSupplier.get();
            List<class_5481> wrappedTexts = new ArrayList<>();

            // Wrap text (set a width-limit)
            int maxWidth = 220;
            class_327 textRenderer = class_310.method_1551().field_1772;
            for (class_2561 text : originalTexts) {
                if(text.getString().isEmpty()) {
                    // Blank lines stay as one empty row, unwrapped.
                    wrappedTexts.add(class_5481.field_26385);
                    continue;
                } else if(text.method_44745(class_2561.method_43471("projectjjk.ability_info.damage").method_10862(class_2583.field_24360.method_10977(class_124.field_1080)))) {
                    float damage = 0;
                    try {
                        // Parses the second space-separated token after removing the marker
                        // character; on a NumberFormatException the error is logged and damage
                        // stays 0, so no suffix is added.
                        damage = Float.parseFloat(text.getString().split(" ")[1].replace("\ue003", ""));
                    } catch (NumberFormatException e) {
                        ProjectJJK.LOGGER.error("Error parsing damage value from tooltip: " + e.getMessage());
                        e.printStackTrace();
                    }
                    if(damage != 0) {
                        float totalDamage = ClientData.damageMultiplier * damage;
                        // With damage 12 and a multiplier of 2, this gives "24.00". %.2f uses the
                        // default locale, so the decimal separator may be a comma.
                        String formattedMultiplierDamage = String.format("%.2f", totalDamage); // Format to 2 decimal places
                        text = text.method_27661().method_10852(
                                class_2561.method_43470(" ").method_10862(
                                        class_2583.field_24360.method_10977(class_124.field_1080).method_10978(false)
                                ).method_10852(
                                        class_2561.method_43470("(x" + ClientData.damageMultiplier + ")").method_10862(
                                                class_2583.field_24360.method_36139(0xFB6B1D).method_10978(false)
                                        ).method_10852(
                                                class_2561.method_43470(" = ").method_10862(
                                                        class_2583.field_24360.method_10977(class_124.field_1080).method_10978(false)
                                                )
                                        ).method_10852(
                                                class_2561.method_43470(formattedMultiplierDamage + " \u029c\u1d18").method_10862(
                                                        class_2583.field_24360.method_10977(class_124.field_1061).method_10978(false)
                                                )
                                        )
                                )
                        );
                    }
                }
                // Every line, whether or not it was extended, is split into rows no wider than 220
                // units.
                wrappedTexts.addAll(textRenderer.method_1728(text, maxWidth));
            }

            // Render the tooltip
            drawContext.method_51447(textRenderer, wrappedTexts, mouseX, mouseY);
        }
    }
}
