/*
 * Intercepts mouse-wheel input while the ability HUD is active and turns scroll steps into
 * pointer-move packets instead of letting the wheel reach its normal handling. Wheel deltas are
 * scaled and summed in eventDeltaWheel across events, and only whole steps are spent. A positive
 * step sends a previous-pointer packet and a negative one sends a next-pointer packet, to the
 * pop-up menu overlay when it is open and to the HUD otherwise. Whenever the outer guard holds,
 * the original handler is cancelled on every path, so the wheel never reaches its default
 * behaviour.
 */
package net.zaldadex.mixin.client;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.zaldadex.client.ClientData;
import net.zaldadex.hud.popup_menu.AbilityPopUpMenu;
import net.zaldadex.hud.popup_menu.AbilityPopUpMenuOverlayClient;
import net.zaldadex.network.packets.C2S.AbilityHudNextPointerPacket;
import net.zaldadex.network.packets.C2S.AbilityHudPrevPointerPacket;
import net.zaldadex.network.packets.C2S.AbilityPopupMenuOverlayNextPointerPacket;
import net.zaldadex.network.packets.C2S.AbilityPopupMenuOverlayPrevPointerPacket;
import net.minecraft.class_310;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class AbilityScrollMixin {

    @Shadow @Final private class_310 field_1779;
    /**
     * Carries the fractional remainder between wheel events. With deltas of 0.25 per notch, four
     * notches in one direction are needed before a step registers; the remainder keeps its sign
     * between events.
     */
    @Unique
    private double eventDeltaWheel; // Accumulates scroll events

    @Shadow private double field_1795;
    @Shadow private double field_1794;

    @Inject(
            method = "onMouseScroll",
            at = @At("HEAD"),
            cancellable = true
    )
    public void preventMainInventoryScroll(long window, double horizontal, double vertical, CallbackInfo ci) {
        // Runs only when field_1755 is null, field_1724 is non-null and the ability HUD flag is
        // on; otherwise the original handler runs untouched.
        if (field_1779.field_1755 == null && class_310.method_1551().field_1724 != null && ClientData.isUsingAbilityHud) {
            // Events from another window handle skip all the work but still reach the cancel at
            // the end.
            if (window == class_310.method_1551().method_22683().method_4490()) {
                // When the boolean option from method_42439 is set, only the sign of vertical is
                // kept (2.5 becomes 1.0) before it is multiplied by the value of the method_41806
                // option.
                double d = field_1779.field_1690.method_42439().method_41753() ? Math.signum(vertical) : vertical;
                d *= field_1779.field_1690.method_41806().method_41753();
                // A non-null method_18506 result skips the scroll handling, but the event is still
                // cancelled.
                if (field_1779.method_18506() == null) {
                    if (field_1779.field_1755 != null) {
                        double e = field_1795 * (double) field_1779.method_22683().method_4486() / (double) field_1779.method_22683().method_4480();
                        double f = field_1794 * (double) field_1779.method_22683().method_4502() / (double) field_1779.method_22683().method_4507();
                        field_1779.field_1755.method_25401(e, f, d, 1.0);
                        field_1779.field_1755.method_37069();
                    } else if (field_1779.field_1724 != null) {
                        // Accumulate scroll events
                        if ((eventDeltaWheel != 0.0) && Math.signum(d) != Math.signum(eventDeltaWheel)) {
                            // A change of direction drops any leftover fraction, so a partial
                            // scroll up cannot delay or cancel a following scroll down.
                            eventDeltaWheel = 0.0;
                        }
                        eventDeltaWheel += d;

                        // Check if the accumulated value has reached an integer increment of 1
                        int i = (int) eventDeltaWheel;
                        // The cast truncates toward zero: a total of 1.7 gives i = 1 and leaves
                        // 0.7, while -0.4 gives 0, so nothing is sent.
                        if (i == 0) {
                            // If nothing has been registered yet, only block the hotbar scroll
                            ci.cancel();
                            return;
                        }

                        // Subtract the integer part from the accumulator
                        eventDeltaWheel -= i;

                        // Check if the ability pop-up menu is open
                        if (AbilityPopUpMenuOverlayClient.isMenuOpen) {
                            // getCurrentMenu is used without a null check whenever isMenuOpen is
                            // set, and the menu's ability count is passed in the packet as
                            // maxSize.
                            AbilityPopUpMenu menu = AbilityPopUpMenuOverlayClient.getCurrentMenu();
                            int maxSize = menu.getAbilities().size();

                            // Move the highlighted indicator in the ability overlay.
                            if (i > 0) {
                                // Only one packet goes out per event even when i is 2 or more, and
                                // the whole integer part has already been subtracted, so a fast
                                // scroll moves a single step.
                                ClientPlayNetworking.send(new AbilityPopupMenuOverlayPrevPointerPacket(maxSize));
                            } else if (i < 0) {
                                ClientPlayNetworking.send(new AbilityPopupMenuOverlayNextPointerPacket(maxSize));
                            }
                        } else {
                            // Move the highlighted indicator in the ability HUD.
                            if (i > 0) {
                                ClientPlayNetworking.send(new AbilityHudPrevPointerPacket());
                            } else if (i < 0) {
                                ClientPlayNetworking.send(new AbilityHudNextPointerPacket());
                            }
                        }
                    }
                }
            }
            // Cancel the original event.
            ci.cancel();
        }
    }
}
