/*
 * Sets up the mod's custom play-phase networking through Fabric. PayloadTypeRegistry learns which
 * codec writes and reads each payload type, and each payload id is bound to one static handler
 * whose receive method gets the decoded payload. registerC2SPackets covers packets that clients
 * send to the server, and registerS2CPackets covers packets the server sends to clients. Each
 * first calls its private codec method and only then attaches receivers, because Fabric refuses a
 * receiver for an id whose payload type it does not know. All state lives in Fabric's global
 * registries, and registering the same id twice in one registry throws, so each public method runs
 * once per process.
 */
package net.zaldadex.network;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.handlers.C2S.AbilityHudNextPointerC2SPacketHandler;
import net.zaldadex.network.handlers.C2S.AbilityHudPrevPointerC2SPacketHandler;
import net.zaldadex.network.handlers.C2S.AbilityHudSetPointerC2SPacketHandler;
import net.zaldadex.network.handlers.C2S.AbilityPopupMenuOverlayNextPointerC2SPacketHandler;
import net.zaldadex.network.handlers.C2S.AbilityPopupMenuOverlayPrevPointerC2SPacketHandler;
import net.zaldadex.network.handlers.C2S.AbilityUseC2SPacketHandler;
import net.zaldadex.network.handlers.C2S.GetInnateClassesC2SPacketHandler;
import net.zaldadex.network.handlers.C2S.OnAcceptQuestC2SPacketHandler;
import net.zaldadex.network.handlers.C2S.OnRerollQuestC2SPacketHandler;
import net.zaldadex.network.handlers.C2S.RemoveAbilitySlotC2SPacketHandler;
import net.zaldadex.network.handlers.C2S.RightClickAbilityTriggerC2SPacketHandler;
import net.zaldadex.network.handlers.C2S.SetAbilitySlotC2SPacketHandler;
import net.zaldadex.network.handlers.C2S.SetCombatModeC2SPacketHandler;
import net.zaldadex.network.handlers.C2S.SetInnateClassC2SPacketHandler;
import net.zaldadex.network.handlers.C2S.TriggerOnHoldFunctionC2SPacketHandler;
import net.zaldadex.network.handlers.C2S.TriggerOnReleaseFunctionC2SPacketHandler;
import net.zaldadex.network.handlers.S2C.ClearClientCooldownsS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.ForceCancelAbilityHoldFunctionS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.RefreshAbilityInventoryScreenS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SendInnateClassesS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SetAbilityCooldownS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SetCircleRaySatinShaderS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SetColorSatinShaderS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SetCurrentPopupMenuTypeS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SetFPAnimationS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SetFadeScreenS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SetImpactEffectS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SetPopupMenuS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SetSatinShaderS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SetWingKingRenderS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.ShowClassSelectionScreenS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.ShowScreenS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.ShowSorcererScreenS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SpawnColorFlashEffectS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SynchronizeAbilityHudPointerS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SynchronizeAbilityInventoryS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SynchronizeAbilityPopupMenuOverlayPointerS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SynchronizeAbilitySlotsS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SynchronizeBloodControlS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SynchronizeCEBaseRegenerationRateS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SynchronizeCERegenerationTimeoutS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SynchronizeCERestRegenerationRateS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SynchronizeCombatModeS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SynchronizeCounterS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SynchronizeCursedEnergyS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SynchronizeDamageMultiplierS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SynchronizeGlowingColorS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SynchronizeGlowingDataS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SynchronizeInnateClassS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SynchronizeMaxCursedEnergyS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SynchronizeOPStateS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SynchronizeOverlayStateS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SynchronizeQuestListS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SynchronizeRankS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SynchronizeRerollCountS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SynchronizeStunS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.SynchronizeXPS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.TriggerAbilityOnReleaseEventS2CPacketHandler;
import net.zaldadex.network.handlers.S2C.UpdateCombatHUDS2CPacketHandler;
import net.zaldadex.network.packets.C2S.AbilityHudNextPointerPacket;
import net.zaldadex.network.packets.C2S.AbilityHudPrevPointerPacket;
import net.zaldadex.network.packets.C2S.AbilityHudSetPointerPacket;
import net.zaldadex.network.packets.C2S.AbilityPopupMenuOverlayNextPointerPacket;
import net.zaldadex.network.packets.C2S.AbilityPopupMenuOverlayPrevPointerPacket;
import net.zaldadex.network.packets.C2S.AbilityUsePacket;
import net.zaldadex.network.packets.C2S.GetInnateClassesPacket;
import net.zaldadex.network.packets.C2S.OnAcceptQuestPacket;
import net.zaldadex.network.packets.C2S.OnRerollQuestPacket;
import net.zaldadex.network.packets.C2S.RemoveAbilitySlotPacket;
import net.zaldadex.network.packets.C2S.RightClickAbilityTriggerPacket;
import net.zaldadex.network.packets.C2S.SendInnateClassesPacket;
import net.zaldadex.network.packets.C2S.SetAbilitySlotPacket;
import net.zaldadex.network.packets.C2S.SetCombatModePacket;
import net.zaldadex.network.packets.C2S.SetInnateClassPacket;
import net.zaldadex.network.packets.C2S.TriggerOnHoldFunctionPacket;
import net.zaldadex.network.packets.C2S.TriggerOnReleaseFunctionPacket;
import net.zaldadex.network.packets.S2C.ClearClientCooldownsPacket;
import net.zaldadex.network.packets.S2C.ForceCancelAbilityHoldFunctionPacket;
import net.zaldadex.network.packets.S2C.RefreshAbilityInventoryScreenPacket;
import net.zaldadex.network.packets.S2C.SetAbilityCooldownPacket;
import net.zaldadex.network.packets.S2C.SetCircleRaySatinShaderPacket;
import net.zaldadex.network.packets.S2C.SetColorSatinShaderPacket;
import net.zaldadex.network.packets.S2C.SetCurrentPopupMenuTypePacket;
import net.zaldadex.network.packets.S2C.SetFPAnimationPacket;
import net.zaldadex.network.packets.S2C.SetFadeScreenPacket;
import net.zaldadex.network.packets.S2C.SetImpactEffectPacket;
import net.zaldadex.network.packets.S2C.SetPopupMenuPacket;
import net.zaldadex.network.packets.S2C.SetSatinShaderPacket;
import net.zaldadex.network.packets.S2C.SetWingKingRenderPacket;
import net.zaldadex.network.packets.S2C.ShowClassSelectionScreenPacket;
import net.zaldadex.network.packets.S2C.ShowScreenPacket;
import net.zaldadex.network.packets.S2C.ShowSorcererScreenPacket;
import net.zaldadex.network.packets.S2C.SpawnColorFlashEffectPacket;
import net.zaldadex.network.packets.S2C.SynchronizeAbilityHudPointerPacket;
import net.zaldadex.network.packets.S2C.SynchronizeAbilityInventoryPacket;
import net.zaldadex.network.packets.S2C.SynchronizeAbilityPopupMenuOverlayPointerPacket;
import net.zaldadex.network.packets.S2C.SynchronizeAbilitySlotsPacket;
import net.zaldadex.network.packets.S2C.SynchronizeBloodControlPacket;
import net.zaldadex.network.packets.S2C.SynchronizeCEBaseRegenerationRatePacket;
import net.zaldadex.network.packets.S2C.SynchronizeCERegenerationTimeoutPacket;
import net.zaldadex.network.packets.S2C.SynchronizeCERestRegenerationRatePacket;
import net.zaldadex.network.packets.S2C.SynchronizeCombatModePacket;
import net.zaldadex.network.packets.S2C.SynchronizeCounterPacket;
import net.zaldadex.network.packets.S2C.SynchronizeCursedEnergyPacket;
import net.zaldadex.network.packets.S2C.SynchronizeDamageMultiplierPacket;
import net.zaldadex.network.packets.S2C.SynchronizeGlowingColorPacket;
import net.zaldadex.network.packets.S2C.SynchronizeGlowingDataPacket;
import net.zaldadex.network.packets.S2C.SynchronizeInnateClassPacket;
import net.zaldadex.network.packets.S2C.SynchronizeMaxCursedEnergyPacket;
import net.zaldadex.network.packets.S2C.SynchronizeOPStatePacket;
import net.zaldadex.network.packets.S2C.SynchronizeOverlayStatePacket;
import net.zaldadex.network.packets.S2C.SynchronizeQuestListPacket;
import net.zaldadex.network.packets.S2C.SynchronizeRankPacket;
import net.zaldadex.network.packets.S2C.SynchronizeRerollCountPacket;
import net.zaldadex.network.packets.S2C.SynchronizeStunPacket;
import net.zaldadex.network.packets.S2C.SynchronizeXPPacket;
import net.zaldadex.network.packets.S2C.TriggerAbilityOnReleasePacket;
import net.zaldadex.network.packets.S2C.UpdateCombatHUDPacket;

/**
 * Has no fields and is never instantiated. Callers use only the two public static methods, and the
 * private codec methods are reached only through them, which keeps every codec registration ahead
 * of the receivers that depend on it.
 */
public class ModPackets {

    /**
     * Builds the server's dispatch table. Fabric decodes an incoming payload with the codec
     * registered for its id and calls the matching lambda with the payload and a context. Each
     * lambda forwards the payload, the MinecraftServer from context.server() and the
     * ServerPlayerEntity whose connection carried the packet from context.player(). Server
     * handlers take the server before the player, which is the reverse of the client handlers'
     * player-then-client order.
     */
    public static void registerC2SPackets() {
        // Has to run before any registerGlobalReceiver call below. Every id bound in this method
        // is put into playC2S by this call, and swapping the two steps would make the first
        // receiver registration fail for lack of a payload type.
        registerC2SPacketCodecs();
        // Every line here follows one pattern: the PACKET_ID passed to registerGlobalReceiver is
        // the same constant used for that type's codec, so the payload reaching the lambda is
        // already an instance of that packet type. registerGlobalReceiver signals a clash with an
        // existing global receiver through its boolean result instead of replacing it. That result
        // is ignored, so binding one id twice would silently keep the first handler.
        ServerPlayNetworking.registerGlobalReceiver(AbilityHudNextPointerPacket.PACKET_ID, (payload, context) -> AbilityHudNextPointerC2SPacketHandler.receive(payload, context.server(), context.player()));
        ServerPlayNetworking.registerGlobalReceiver(AbilityHudPrevPointerPacket.PACKET_ID, (payload, context) -> AbilityHudPrevPointerC2SPacketHandler.receive(payload, context.server(), context.player()));
        // Next, previous and set are three separate payload types with three handlers, not one
        // packet with a mode field. Adding another pointer action therefore means a new packet
        // type, a playC2S codec entry and a receiver line like these.
        ServerPlayNetworking.registerGlobalReceiver(AbilityHudSetPointerPacket.PACKET_ID, (payload, context) -> AbilityHudSetPointerC2SPacketHandler.receive(payload, context.server(), context.player()));
        ServerPlayNetworking.registerGlobalReceiver(AbilityUsePacket.PACKET_ID, (payload, context) -> AbilityUseC2SPacketHandler.receive(payload, context.server(), context.player()));
        // SetInnateClassPacket and GetInnateClassesPacket are both bound for handling on the
        // server. The type named SendInnateClassesPacket is not bound here; it gets a client
        // receiver in registerS2CPackets.
        ServerPlayNetworking.registerGlobalReceiver(SetInnateClassPacket.PACKET_ID, (payload, context) -> SetInnateClassC2SPacketHandler.receive(payload, context.server(), context.player()));
        ServerPlayNetworking.registerGlobalReceiver(GetInnateClassesPacket.PACKET_ID, (payload, context) -> GetInnateClassesC2SPacketHandler.receive(payload, context.server(), context.player()));
        // Removing and setting an ability slot arrive as separate payload types with separate
        // handlers. This registration does not link them, so any rule that ties one to the other
        // has to live in the handlers.
        ServerPlayNetworking.registerGlobalReceiver(RemoveAbilitySlotPacket.PACKET_ID, (payload, context) -> RemoveAbilitySlotC2SPacketHandler.receive(payload, context.server(), context.player()));
        ServerPlayNetworking.registerGlobalReceiver(SetAbilitySlotPacket.PACKET_ID, (payload, context) -> SetAbilitySlotC2SPacketHandler.receive(payload, context.server(), context.player()));
        // Binds only the server-bound combat mode type. Its client-bound namesake,
        // SynchronizeCombatModePacket, gets its own handler in registerS2CPackets.
        ServerPlayNetworking.registerGlobalReceiver(SetCombatModePacket.PACKET_ID, (payload, context) -> SetCombatModeC2SPacketHandler.receive(payload, context.server(), context.player()));
        // Hold and release arrive as two independent payload types, each with its own handler.
        // Nothing in this registration pairs a release with the hold before it, so any such
        // pairing can only happen inside the handlers.
        ServerPlayNetworking.registerGlobalReceiver(TriggerOnHoldFunctionPacket.PACKET_ID, (payload, context) -> TriggerOnHoldFunctionC2SPacketHandler.receive(payload, context.server(), context.player()));
        ServerPlayNetworking.registerGlobalReceiver(TriggerOnReleaseFunctionPacket.PACKET_ID, (payload, context) -> TriggerOnReleaseFunctionC2SPacketHandler.receive(payload, context.server(), context.player()));
        // Right-click triggering has a payload type of its own, separate from AbilityUsePacket.
        // The two routes therefore reach different handlers and are registered, encoded and
        // decoded independently.
        ServerPlayNetworking.registerGlobalReceiver(RightClickAbilityTriggerPacket.PACKET_ID, (payload, context) -> RightClickAbilityTriggerC2SPacketHandler.receive(payload, context.server(), context.player()));
        // The popup menu overlay pointer has only next and previous packets, with no set variant
        // like the HUD pointer has. Those two types are the only ways this registration lets a
        // client move it.
        ServerPlayNetworking.registerGlobalReceiver(AbilityPopupMenuOverlayNextPointerPacket.PACKET_ID, (payload, context) -> AbilityPopupMenuOverlayNextPointerC2SPacketHandler.receive(payload, context.server(), context.player()));
        ServerPlayNetworking.registerGlobalReceiver(AbilityPopupMenuOverlayPrevPointerPacket.PACKET_ID, (payload, context) -> AbilityPopupMenuOverlayPrevPointerC2SPacketHandler.receive(payload, context.server(), context.player()));
        // Quest accept and reroll are the last server-bound receivers. They are also the last
        // entries of the server-bound block in each codec method, which keeps the three lists in
        // the same order for comparison, although dispatch is by id and order has no effect.
        ServerPlayNetworking.registerGlobalReceiver(OnAcceptQuestPacket.PACKET_ID, (payload, context) -> OnAcceptQuestC2SPacketHandler.receive(payload, context.server(), context.player()));
        ServerPlayNetworking.registerGlobalReceiver(OnRerollQuestPacket.PACKET_ID, (payload, context) -> OnRerollQuestC2SPacketHandler.receive(payload, context.server(), context.player()));
    }

    /**
     * Builds the client's dispatch table. ClientPlayNetworking belongs to Fabric's client API, so
     * this method can run only where client classes are present. Each lambda forwards the decoded
     * payload, the ClientPlayerEntity from context.player() and the MinecraftClient from
     * context.client().
     */
    public static void registerS2CPackets() {
        // Registers the playS2C codecs before any client receiver, for the same reason as in
        // registerC2SPackets. Every id bound below appears exactly once in that codec list.
        registerS2CPacketCodecs();
        // The first five receivers cover cursed energy: the current value, its maximum, the
        // regeneration timeout, and the base and rest regeneration rates. Each has its own payload
        // type and handler, in the same order as the codec list.
        ClientPlayNetworking.registerGlobalReceiver(SynchronizeCursedEnergyPacket.PACKET_ID, (payload, context) -> SynchronizeCursedEnergyS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SynchronizeMaxCursedEnergyPacket.PACKET_ID, (payload, context) -> SynchronizeMaxCursedEnergyS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SynchronizeCERegenerationTimeoutPacket.PACKET_ID, (payload, context) -> SynchronizeCERegenerationTimeoutS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SynchronizeCEBaseRegenerationRatePacket.PACKET_ID, (payload, context) -> SynchronizeCEBaseRegenerationRateS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SynchronizeCERestRegenerationRatePacket.PACKET_ID, (payload, context) -> SynchronizeCERestRegenerationRateS2CPacketHandler.receive(payload, context.player(), context.client()));
        // Ability slots and the HUD pointer are separate client-bound types.
        // SynchronizeAbilityHudPointerPacket is the client-bound namesake of the pointer that the
        // next, previous and set packets in registerC2SPackets act on.
        ClientPlayNetworking.registerGlobalReceiver(SynchronizeAbilitySlotsPacket.PACKET_ID, (payload, context) -> SynchronizeAbilitySlotsS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SynchronizeAbilityHudPointerPacket.PACKET_ID, (payload, context) -> SynchronizeAbilityHudPointerS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SynchronizeOverlayStatePacket.PACKET_ID, (payload, context) -> SynchronizeOverlayStateS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SynchronizeOPStatePacket.PACKET_ID, (payload, context) -> SynchronizeOPStateS2CPacketHandler.receive(payload, context.player(), context.client()));
        // SetAbilityCooldownPacket and ClearClientCooldownsPacket, further down, go to separate
        // handlers. Their place in this list does not decide which runs first; packets on one
        // connection arrive in the order the server sent them.
        ClientPlayNetworking.registerGlobalReceiver(SetAbilityCooldownPacket.PACKET_ID, (payload, context) -> SetAbilityCooldownS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SynchronizeInnateClassPacket.PACKET_ID, (payload, context) -> SynchronizeInnateClassS2CPacketHandler.receive(payload, context.player(), context.client()));
        // SendInnateClassesPacket is imported from the C2S packet package, yet here it is bound to
        // a client handler and its codec sits in the playS2C list. The registry a type is put in
        // sets its direction; its package does not.
        ClientPlayNetworking.registerGlobalReceiver(SendInnateClassesPacket.PACKET_ID, (payload, context) -> SendInnateClassesS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SynchronizeAbilityInventoryPacket.PACKET_ID, (payload, context) -> SynchronizeAbilityInventoryS2CPacketHandler.receive(payload, context.player(), context.client()));
        // ShowClassSelectionScreenPacket here, and ShowScreenPacket and ShowSorcererScreenPacket
        // further down, are three distinct types with three handlers. A further screen of this
        // kind would follow the same pattern: its own type, codec and receiver line.
        ClientPlayNetworking.registerGlobalReceiver(ShowClassSelectionScreenPacket.PACKET_ID, (payload, context) -> ShowClassSelectionScreenS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(RefreshAbilityInventoryScreenPacket.PACKET_ID, (payload, context) -> RefreshAbilityInventoryScreenS2CPacketHandler.receive(payload, context.player(), context.client()));
        // Rank, XP, stun and counter each have a separate type and handler. Each handler receives
        // the local player and the client instance, so the state it touches is the receiving
        // client's own.
        ClientPlayNetworking.registerGlobalReceiver(SynchronizeRankPacket.PACKET_ID, (payload, context) -> SynchronizeRankS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SynchronizeXPPacket.PACKET_ID, (payload, context) -> SynchronizeXPS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SynchronizeStunPacket.PACKET_ID, (payload, context) -> SynchronizeStunS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SynchronizeCounterPacket.PACKET_ID, (payload, context) -> SynchronizeCounterS2CPacketHandler.receive(payload, context.player(), context.client()));
        // UpdateCombatHUDPacket and SynchronizeCombatModePacket are bound next to each other but
        // to different handlers. Neither registration depends on the other.
        ClientPlayNetworking.registerGlobalReceiver(UpdateCombatHUDPacket.PACKET_ID, (payload, context) -> UpdateCombatHUDS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SynchronizeCombatModePacket.PACKET_ID, (payload, context) -> SynchronizeCombatModeS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(ClearClientCooldownsPacket.PACKET_ID, (payload, context) -> ClearClientCooldownsS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SynchronizeDamageMultiplierPacket.PACKET_ID, (payload, context) -> SynchronizeDamageMultiplierS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SetFadeScreenPacket.PACKET_ID, (payload, context) -> SetFadeScreenS2CPacketHandler.receive(payload, context.player(), context.client()));
        // SetSatinShaderPacket, SetCircleRaySatinShaderPacket and SetColorSatinShaderPacket are
        // spread through this list. Dispatch is by id, so their positions have no effect here or
        // in either codec list.
        ClientPlayNetworking.registerGlobalReceiver(SetSatinShaderPacket.PACKET_ID, (payload, context) -> SetSatinShaderS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SpawnColorFlashEffectPacket.PACKET_ID, (payload, context) -> SpawnColorFlashEffectS2CPacketHandler.receive(payload, context.player(), context.client()));
        // SynchronizeGlowingDataPacket and SynchronizeGlowingColorPacket are separate types. Each
        // packet received runs only its own handler, so one can arrive without the other.
        ClientPlayNetworking.registerGlobalReceiver(SynchronizeGlowingDataPacket.PACKET_ID, (payload, context) -> SynchronizeGlowingDataS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SynchronizeGlowingColorPacket.PACKET_ID, (payload, context) -> SynchronizeGlowingColorS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SetImpactEffectPacket.PACKET_ID, (payload, context) -> SetImpactEffectS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SetFPAnimationPacket.PACKET_ID, (payload, context) -> SetFPAnimationS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SetCircleRaySatinShaderPacket.PACKET_ID, (payload, context) -> SetCircleRaySatinShaderS2CPacketHandler.receive(payload, context.player(), context.client()));
        // SetPopupMenuPacket and SetCurrentPopupMenuTypePacket are separate types.
        // SynchronizeAbilityPopupMenuOverlayPointerPacket, bound a few entries later, is the
        // client-bound namesake of the overlay pointer that the next and previous packets in
        // registerC2SPackets act on.
        ClientPlayNetworking.registerGlobalReceiver(SetPopupMenuPacket.PACKET_ID, (payload, context) -> SetPopupMenuS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SetCurrentPopupMenuTypePacket.PACKET_ID, (payload, context) -> SetCurrentPopupMenuTypeS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SynchronizeBloodControlPacket.PACKET_ID, (payload, context) -> SynchronizeBloodControlS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SetWingKingRenderPacket.PACKET_ID, (payload, context) -> SetWingKingRenderS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SynchronizeAbilityPopupMenuOverlayPointerPacket.PACKET_ID, (payload, context) -> SynchronizeAbilityPopupMenuOverlayPointerS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(ShowScreenPacket.PACKET_ID, (payload, context) -> ShowScreenS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(ShowSorcererScreenPacket.PACKET_ID, (payload, context) -> ShowSorcererScreenS2CPacketHandler.receive(payload, context.player(), context.client()));
        // The quest list and reroll count types are the client-bound namesakes of the accept and
        // reroll packets handled on the server.
        ClientPlayNetworking.registerGlobalReceiver(SynchronizeQuestListPacket.PACKET_ID, (payload, context) -> SynchronizeQuestListS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SynchronizeRerollCountPacket.PACKET_ID, (payload, context) -> SynchronizeRerollCountS2CPacketHandler.receive(payload, context.player(), context.client()));
        // The handler's name, TriggerAbilityOnReleaseEventS2CPacketHandler, differs from the
        // packet's name. When tracing this pair, follow the PACKET_ID rather than the naming
        // pattern the other lines share.
        ClientPlayNetworking.registerGlobalReceiver(TriggerAbilityOnReleasePacket.PACKET_ID, (payload, context) -> TriggerAbilityOnReleaseEventS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(ForceCancelAbilityHoldFunctionPacket.PACKET_ID, (payload, context) -> ForceCancelAbilityHoldFunctionS2CPacketHandler.receive(payload, context.player(), context.client()));
        ClientPlayNetworking.registerGlobalReceiver(SetColorSatinShaderPacket.PACKET_ID, (payload, context) -> SetColorSatinShaderS2CPacketHandler.receive(payload, context.player(), context.client()));
    }

    /**
     * Fills the playS2C registry, which maps each id to the codec that writes packets headed to
     * clients and reads them on arrival. Both ends must hold the same codec for an id, since one
     * side encodes with it and the other decodes. Fabric throws on a second registration of an id
     * in the same registry, and each id appears only once in this method.
     */
    private static void registerS2CPacketCodecs() {
        PayloadTypeRegistry.playS2C().register(SynchronizeCursedEnergyPacket.PACKET_ID, SynchronizeCursedEnergyPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SynchronizeMaxCursedEnergyPacket.PACKET_ID, SynchronizeMaxCursedEnergyPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SynchronizeCERegenerationTimeoutPacket.PACKET_ID, SynchronizeCERegenerationTimeoutPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SynchronizeCEBaseRegenerationRatePacket.PACKET_ID, SynchronizeCEBaseRegenerationRatePacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SynchronizeCERestRegenerationRatePacket.PACKET_ID, SynchronizeCERestRegenerationRatePacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SynchronizeAbilitySlotsPacket.PACKET_ID, SynchronizeAbilitySlotsPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SynchronizeAbilityHudPointerPacket.PACKET_ID, SynchronizeAbilityHudPointerPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SynchronizeOverlayStatePacket.PACKET_ID, SynchronizeOverlayStatePacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SynchronizeOPStatePacket.PACKET_ID, SynchronizeOPStatePacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SetAbilityCooldownPacket.PACKET_ID, SetAbilityCooldownPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SynchronizeInnateClassPacket.PACKET_ID, SynchronizeInnateClassPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SendInnateClassesPacket.PACKET_ID, SendInnateClassesPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SynchronizeAbilityInventoryPacket.PACKET_ID, SynchronizeAbilityInventoryPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(ShowClassSelectionScreenPacket.PACKET_ID, ShowClassSelectionScreenPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(RefreshAbilityInventoryScreenPacket.PACKET_ID, RefreshAbilityInventoryScreenPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SynchronizeRankPacket.PACKET_ID, SynchronizeRankPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SynchronizeXPPacket.PACKET_ID, SynchronizeXPPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SynchronizeStunPacket.PACKET_ID, SynchronizeStunPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SynchronizeCounterPacket.PACKET_ID, SynchronizeCounterPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(UpdateCombatHUDPacket.PACKET_ID, UpdateCombatHUDPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SynchronizeCombatModePacket.PACKET_ID, SynchronizeCombatModePacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(ClearClientCooldownsPacket.PACKET_ID, ClearClientCooldownsPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SynchronizeDamageMultiplierPacket.PACKET_ID, SynchronizeDamageMultiplierPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SetFadeScreenPacket.PACKET_ID, SetFadeScreenPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SetSatinShaderPacket.PACKET_ID, SetSatinShaderPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SpawnColorFlashEffectPacket.PACKET_ID, SpawnColorFlashEffectPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SynchronizeGlowingDataPacket.PACKET_ID, SynchronizeGlowingDataPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SynchronizeGlowingColorPacket.PACKET_ID, SynchronizeGlowingColorPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SetImpactEffectPacket.PACKET_ID, SetImpactEffectPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SetFPAnimationPacket.PACKET_ID, SetFPAnimationPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SetCircleRaySatinShaderPacket.PACKET_ID, SetCircleRaySatinShaderPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SetPopupMenuPacket.PACKET_ID, SetPopupMenuPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SetCurrentPopupMenuTypePacket.PACKET_ID, SetCurrentPopupMenuTypePacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SynchronizeBloodControlPacket.PACKET_ID, SynchronizeBloodControlPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SetWingKingRenderPacket.PACKET_ID, SetWingKingRenderPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SynchronizeAbilityPopupMenuOverlayPointerPacket.PACKET_ID, SynchronizeAbilityPopupMenuOverlayPointerPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(ShowScreenPacket.PACKET_ID, ShowScreenPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(ShowSorcererScreenPacket.PACKET_ID, ShowSorcererScreenPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SynchronizeQuestListPacket.PACKET_ID, SynchronizeQuestListPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SynchronizeRerollCountPacket.PACKET_ID, SynchronizeRerollCountPacket.PACKET_CODEC);
        // From here through OnRerollQuestPacket the entries are the server-bound types, in the
        // same order as in registerC2SPacketCodecs. None of them has a client receiver in
        // registerS2CPackets. After both codec methods run, every packet type in this file is
        // known in both directions.
        PayloadTypeRegistry.playS2C().register(AbilityHudNextPointerPacket.PACKET_ID, AbilityHudNextPointerPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(AbilityHudPrevPointerPacket.PACKET_ID, AbilityHudPrevPointerPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(AbilityHudSetPointerPacket.PACKET_ID, AbilityHudSetPointerPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(AbilityUsePacket.PACKET_ID, AbilityUsePacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SetInnateClassPacket.PACKET_ID, SetInnateClassPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(GetInnateClassesPacket.PACKET_ID, GetInnateClassesPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(RemoveAbilitySlotPacket.PACKET_ID, RemoveAbilitySlotPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SetAbilitySlotPacket.PACKET_ID, SetAbilitySlotPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SetCombatModePacket.PACKET_ID, SetCombatModePacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(TriggerOnHoldFunctionPacket.PACKET_ID, TriggerOnHoldFunctionPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(TriggerOnReleaseFunctionPacket.PACKET_ID, TriggerOnReleaseFunctionPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(RightClickAbilityTriggerPacket.PACKET_ID, RightClickAbilityTriggerPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(AbilityPopupMenuOverlayNextPointerPacket.PACKET_ID, AbilityPopupMenuOverlayNextPointerPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(AbilityPopupMenuOverlayPrevPointerPacket.PACKET_ID, AbilityPopupMenuOverlayPrevPointerPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(OnAcceptQuestPacket.PACKET_ID, OnAcceptQuestPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(OnRerollQuestPacket.PACKET_ID, OnRerollQuestPacket.PACKET_CODEC);
        // The last three client-bound types come after the server-bound block. Their placement has
        // no effect; what matters is that each id appears once in this method.
        PayloadTypeRegistry.playS2C().register(TriggerAbilityOnReleasePacket.PACKET_ID, TriggerAbilityOnReleasePacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(ForceCancelAbilityHoldFunctionPacket.PACKET_ID, ForceCancelAbilityHoldFunctionPacket.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(SetColorSatinShaderPacket.PACKET_ID, SetColorSatinShaderPacket.PACKET_CODEC);
    }

    /**
     * Fills the playC2S registry, which the server uses to read packets from clients and the
     * client uses to write them. It mirrors registerS2CPacketCodecs with the two blocks swapped:
     * first the types that have receivers in registerC2SPackets, then the client-bound types.
     */
    private static void registerC2SPacketCodecs() {
        // The server-bound block comes first, in the same order as the receivers in
        // registerC2SPackets, which makes it easy to check that each receiver has its codec.
        PayloadTypeRegistry.playC2S().register(AbilityHudNextPointerPacket.PACKET_ID, AbilityHudNextPointerPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(AbilityHudPrevPointerPacket.PACKET_ID, AbilityHudPrevPointerPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(AbilityHudSetPointerPacket.PACKET_ID, AbilityHudSetPointerPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(AbilityUsePacket.PACKET_ID, AbilityUsePacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SetInnateClassPacket.PACKET_ID, SetInnateClassPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(GetInnateClassesPacket.PACKET_ID, GetInnateClassesPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(RemoveAbilitySlotPacket.PACKET_ID, RemoveAbilitySlotPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SetAbilitySlotPacket.PACKET_ID, SetAbilitySlotPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SetCombatModePacket.PACKET_ID, SetCombatModePacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(TriggerOnHoldFunctionPacket.PACKET_ID, TriggerOnHoldFunctionPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(TriggerOnReleaseFunctionPacket.PACKET_ID, TriggerOnReleaseFunctionPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(RightClickAbilityTriggerPacket.PACKET_ID, RightClickAbilityTriggerPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(AbilityPopupMenuOverlayNextPointerPacket.PACKET_ID, AbilityPopupMenuOverlayNextPointerPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(AbilityPopupMenuOverlayPrevPointerPacket.PACKET_ID, AbilityPopupMenuOverlayPrevPointerPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(OnAcceptQuestPacket.PACKET_ID, OnAcceptQuestPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(OnRerollQuestPacket.PACKET_ID, OnRerollQuestPacket.PACKET_CODEC);
        // From here on the client-bound types are also registered in the serverbound direction.
        // None of them has a server receiver in registerC2SPackets, and, as in the other list,
        // each id appears only once.
        PayloadTypeRegistry.playC2S().register(SynchronizeCursedEnergyPacket.PACKET_ID, SynchronizeCursedEnergyPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SynchronizeMaxCursedEnergyPacket.PACKET_ID, SynchronizeMaxCursedEnergyPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SynchronizeCERegenerationTimeoutPacket.PACKET_ID, SynchronizeCERegenerationTimeoutPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SynchronizeCEBaseRegenerationRatePacket.PACKET_ID, SynchronizeCEBaseRegenerationRatePacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SynchronizeCERestRegenerationRatePacket.PACKET_ID, SynchronizeCERestRegenerationRatePacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SynchronizeAbilitySlotsPacket.PACKET_ID, SynchronizeAbilitySlotsPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SynchronizeAbilityHudPointerPacket.PACKET_ID, SynchronizeAbilityHudPointerPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SynchronizeOverlayStatePacket.PACKET_ID, SynchronizeOverlayStatePacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SynchronizeOPStatePacket.PACKET_ID, SynchronizeOPStatePacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SetAbilityCooldownPacket.PACKET_ID, SetAbilityCooldownPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SynchronizeInnateClassPacket.PACKET_ID, SynchronizeInnateClassPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SendInnateClassesPacket.PACKET_ID, SendInnateClassesPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SynchronizeAbilityInventoryPacket.PACKET_ID, SynchronizeAbilityInventoryPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(ShowClassSelectionScreenPacket.PACKET_ID, ShowClassSelectionScreenPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(RefreshAbilityInventoryScreenPacket.PACKET_ID, RefreshAbilityInventoryScreenPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SynchronizeRankPacket.PACKET_ID, SynchronizeRankPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SynchronizeXPPacket.PACKET_ID, SynchronizeXPPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SynchronizeStunPacket.PACKET_ID, SynchronizeStunPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SynchronizeCounterPacket.PACKET_ID, SynchronizeCounterPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(UpdateCombatHUDPacket.PACKET_ID, UpdateCombatHUDPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SynchronizeCombatModePacket.PACKET_ID, SynchronizeCombatModePacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(ClearClientCooldownsPacket.PACKET_ID, ClearClientCooldownsPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SynchronizeDamageMultiplierPacket.PACKET_ID, SynchronizeDamageMultiplierPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SetFadeScreenPacket.PACKET_ID, SetFadeScreenPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SetSatinShaderPacket.PACKET_ID, SetSatinShaderPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SpawnColorFlashEffectPacket.PACKET_ID, SpawnColorFlashEffectPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SynchronizeGlowingDataPacket.PACKET_ID, SynchronizeGlowingDataPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SynchronizeGlowingColorPacket.PACKET_ID, SynchronizeGlowingColorPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SetImpactEffectPacket.PACKET_ID, SetImpactEffectPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SetFPAnimationPacket.PACKET_ID, SetFPAnimationPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SetCircleRaySatinShaderPacket.PACKET_ID, SetCircleRaySatinShaderPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SetPopupMenuPacket.PACKET_ID, SetPopupMenuPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SetCurrentPopupMenuTypePacket.PACKET_ID, SetCurrentPopupMenuTypePacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SynchronizeBloodControlPacket.PACKET_ID, SynchronizeBloodControlPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SetWingKingRenderPacket.PACKET_ID, SetWingKingRenderPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SynchronizeAbilityPopupMenuOverlayPointerPacket.PACKET_ID, SynchronizeAbilityPopupMenuOverlayPointerPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(ShowScreenPacket.PACKET_ID, ShowScreenPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(ShowSorcererScreenPacket.PACKET_ID, ShowSorcererScreenPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SynchronizeQuestListPacket.PACKET_ID, SynchronizeQuestListPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(SynchronizeRerollCountPacket.PACKET_ID, SynchronizeRerollCountPacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(TriggerAbilityOnReleasePacket.PACKET_ID, TriggerAbilityOnReleasePacket.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(ForceCancelAbilityHoldFunctionPacket.PACKET_ID, ForceCancelAbilityHoldFunctionPacket.PACKET_CODEC);
        // SetColorSatinShaderPacket closes both codec lists. Following this file's pattern, a new
        // packet type needs an entry in each codec method and a receiver line in the public method
        // for its direction.
        PayloadTypeRegistry.playC2S().register(SetColorSatinShaderPacket.PACKET_ID, SetColorSatinShaderPacket.PACKET_CODEC);
    }

}
