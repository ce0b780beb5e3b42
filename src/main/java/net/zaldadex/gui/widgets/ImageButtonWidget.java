/*
 * Draws a button as one image scaled to the widget's size, with its message on top, and builds a
 * wrapped tooltip from a list of texts. The image is darkened to 70% when method_49606 reports
 * true and shading was requested. Render never draws the tooltip: callers reach it through
 * getTooltipSupplier or call renderTooltip themselves. Tooltip lines that match the damage key
 * gain a suffix with the damage times ClientData.damageMultiplier. setImage swaps the texture that
 * later renders use.
 */
package net.zaldadex.gui.widgets;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.zaldadex.ProjectJJK;
import net.zaldadex.client.ClientData;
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

public class ImageButtonWidget extends class_4185 {

    private final boolean hoverShade;
    /**
     * May be null, as the shorter constructor passes null; renderTooltip then draws nothing.
     */
    private final Supplier<List<class_2561>> tooltipSupplier;
    /**
     * The only non-final state: setImage replaces it and each render reads it again, so a swap
     * shows on the next frame.
     */
    private class_2960 IMAGE;

    public ImageButtonWidget(class_2960 image, int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress, class_4185.class_7841 narrationSupplier, boolean shade, Supplier<List<class_2561>> tooltip) {
        super(x, y, width, height, message, onPress, narrationSupplier);
        IMAGE = image;
        this.hoverShade = shade;
        this.tooltipSupplier = tooltip;
    }

    public ImageButtonWidget(class_2960 image, int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress, class_4185.class_7841 narrationSupplier, boolean shade) {
        this(image, x, y, width, height, message, onPress, narrationSupplier, shade, null);
    }

    @Override
    public void method_48579(class_332 drawContext, int mouseX, int mouseY, float delta) {

        //render button
        class_310 minecraftClient = class_310.method_1551();

        // Darkening needs both method_49606 to be true and shade to have been passed as true;
        // otherwise the tint stays 1.0.
        float colorMultiplier = (this.method_49606() && hoverShade) ? 0.7f : 1.0f;
        drawContext.method_51422(colorMultiplier, colorMultiplier, colorMultiplier, 1.0f);
        // The texture size equals the drawn size, so the whole image is mapped once onto the
        // widget's bounds instead of being tiled or cropped.
        drawContext.method_25290(IMAGE, this.method_46426(), this.method_46427(), 0.0f, 0.0f, this.method_25368(), this.method_25364(), this.method_25368(), this.method_25364());
        // Resets the tint so the message text and anything drawn after this widget are not
        // darkened.
        drawContext.method_51422(1.0f, 1.0f, 1.0f, 1.0f);

        int i = this.field_22763 ? 16777215 : 10526880;
        // field_22765 times 255, passed through method_15386, is shifted into the top byte and
        // OR'd with the RGB chosen from field_22763; a field_22765 of 1.0 gives 255, so the top
        // byte is 0xFF.
        this.method_48589(drawContext, minecraftClient.field_1772, i | class_3532.method_15386(this.field_22765 * 255.0F) << 24);
    }

    public Supplier<List<class_2561>> getTooltipSupplier() {
        return tooltipSupplier;
    }

    public void renderTooltip(class_332 drawContext, int mouseX, int mouseY) {
        // With no supplier or a null field_1755, nothing is drawn and the supplier is never
        // called.
        if(class_310.method_1551().field_1755 != null && tooltipSupplier != null) {
            List<class_2561> originalTexts = tooltipSupplier.get();
            List<class_5481> wrappedTexts = new ArrayList<>();

            // Wrap text (set a width-limit)
            int maxWidth = 220;
            class_327 textRenderer = class_310.method_1551().field_1772;
            for (class_2561 text : originalTexts) {
                if(text.getString().isEmpty()) {
                    // Blank lines become one empty row without wrapping, so gaps between sections
                    // survive.
                    wrappedTexts.add(class_5481.field_26385);
                    continue;
                } else if(text.method_44745(class_2561.method_43471("projectjjk.ability_info.damage").method_10862(class_2583.field_24360.method_10977(class_124.field_1080)))) {
                    float damage = 0;
                    try {
                        // The value is the second space-separated token with the marker character
                        // removed; a non-numeric token is logged and damage stays 0.
                        damage = Float.parseFloat(text.getString().split(" ")[1].replace("\ue003", ""));
                    } catch (NumberFormatException e) {
                        ProjectJJK.LOGGER.error("Error parsing damage value from tooltip: " + e.getMessage());
                        e.printStackTrace();
                    }
                    // Zero, whether parsed or left by a failed parse, skips the suffix. With a
                    // token of 12 and a multiplier of 2, the suffix ends in 24.0 because the float
                    // product is concatenated unformatted.
                    if(damage != 0) {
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
                                                class_2561.method_43470((ClientData.damageMultiplier * damage) + " \u029c\u1d18").method_10862(
                                                        class_2583.field_24360.method_10977(class_124.field_1061).method_10978(false)
                                                )
                                        )
                                )
                        );
                    }
                }
                // Each line, decorated or not, is split by textRenderer into rows at most 220
                // units wide.
                wrappedTexts.addAll(textRenderer.method_1728(text, maxWidth));
            }

            // Render the tooltip
            drawContext.method_51447(textRenderer, wrappedTexts, mouseX, mouseY);
        }
    }

    public void setImage(class_2960 image) {
        this.IMAGE = image;
    }
}
