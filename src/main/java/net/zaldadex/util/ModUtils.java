/*
 * Server-side helpers for screens, the field_19388 game rule, lightning and a block ripple, plus a
 * texture lookup. openScreen sends a ShowScreenPacket with an empty payload to one player.
 * createRippleEffect uses two ScheduledTask layers: a repeating task that clears and launches one
 * wider ring each run, and a delayed task per ring that resets a flag on the launched blocks.
 * getBlockTextureIdentifier reads a model through class_310.method_1551 rather than through a
 * world.
 */
package net.zaldadex.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.handlers.S2C.ShowScreenS2CPacketHandler;
import net.zaldadex.network.packets.S2C.ShowScreenPacket;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1540;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5819;
import net.minecraft.class_777;

public class ModUtils {
    public static void openScreen(ShowScreenS2CPacketHandler.ScreenType screenType, class_3222 player) {
        ServerPlayNetworking.send(player, new ShowScreenPacket(screenType, Optional.empty()));
    }

    /**
     * Reads class_1928.field_19388 from the world returned by method_51469; the overload below
     * reads it from a given world.
     */
    public static boolean isMobGriefingEnabled(class_3222 player) {
        class_1928 gameRules = player.method_51469().method_8450();
        return gameRules.method_8355(class_1928.field_19388);
    }

    public static boolean isMobGriefingEnabled(class_3218 world) {
        class_1928 gameRules = world.method_8450();
        return gameRules.method_8355(class_1928.field_19388);
    }

    public static void spawnLightning(class_1937 world, double x, double y, double z, boolean cosmetic) {
        // Acts only when field_9236 is false, the side the comment below calls the server;
        // otherwise nothing happens.
        if (!world.field_9236) {
            // Create a lightning bolt entity.
            class_1538 lightningBolt = new class_1538(class_1299.field_6112, world);
            lightningBolt.method_23327(x, y, z);
            lightningBolt.method_29498(cosmetic);

            // Spawn the lightning bolt on the server.
            world.method_8649(lightningBolt);
        }
    }

    /**
     * Returns at once when field_19388 is off, so no blocks change then.
     */
    public static void createRippleEffect(class_3218 world, class_2338 startPos, class_243 incomingVector, int radius) {
        if (!ModUtils.isMobGriefingEnabled(world)) return;

        new ScheduledTask() {
            // Rises by 1 per run, so rings cover radius 1 through radius - 1. Radius 5 gives four
            // rings at 0, 50, 100 and 150 ms, and the run at 200 ms cancels; radius 1 or less
            // cancels on the first run.
            int startingRadius = 1;
            final int maxRadius = radius;
            // Normalizing (0, 1, 0) leaves it unchanged, so this is (0, 0.4, 0). It is used as the
            // launch velocity and, halved, as a 0.2 upward spawn offset.
            final class_243 velocityDirection = new class_243(0, 1, 0).method_1029().method_1021(0.4);
            final List<RippleBlock> blocks = new ArrayList<>();

            @Override
            public void run() {
                if (startingRadius < maxRadius) {
                    List<class_2338> blockPositions = MathUtils.generateCircle(startPos, startingRadius);
                    for (class_2338 blockPos : blockPositions) {
                        // Only non-air blocks with a hardness between 0 and 2 take part in the ripple
                        class_2680 blockState = world.method_8320(new class_2338(blockPos));
                        if (!blockState.method_26215() && blockState.method_26214(world, blockPos) <= 2 && blockState.method_26214(world, blockPos) >= 0) {
                            // Set the block to air for ripple effect
                            world.method_8652(new class_2338(blockPos), class_2246.field_10124.method_9564(), 3);

                            // Calculate the block position for the falling entity, offset along the velocity direction
                            class_243 fbPos = class_243.method_24954(blockPos).method_1019(velocityDirection.method_1021(0.5));

                            // Spawn a falling block entity with upward velocity
                            class_1540 fallingBlockEntity = class_1540.method_40005(world, new class_2338(blockPos), blockState);

                            // These settings configure the entity before it joins the list; the
                            // method_5875(true) call sets the flag that the delayed task later
                            // sets back to false.
                            fallingBlockEntity.field_7193 = false;
                            fallingBlockEntity.method_23327(fbPos.field_1352, fbPos.field_1351, fbPos.field_1350);
                            fallingBlockEntity.method_5875(true);
                            fallingBlockEntity.method_18800(velocityDirection.field_1352, velocityDirection.field_1351, velocityDirection.field_1350);
                            fallingBlockEntity.field_6037 = true;
                            // This list is shared by every ring of one ripple, and each delayed
                            // task walks it and then clears it.
                            blocks.add(new RippleBlock(new class_2338(blockPos), fallingBlockEntity));
                        }
                    }

                    // About 100 ms after its ring, this task works on the shared list as it stands
                    // when it runs, which can include blocks from rings added since.
                    new ScheduledTask() {
                        @Override
                        public void run() {
                            for (RippleBlock block : blocks) {
                                block.block.method_5875(false);
                            }
                            blocks.clear();
                        }
                    }.runTaskLater(100, TimeUnit.MILLISECONDS);
                    startingRadius++;
                } else {
                    // Stops the repeating task once startingRadius reaches maxRadius.
                    cancel();
                }
            }
        }.runTaskTimer(0, 50, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns the sprite id of the first quad the default-state model gives for a null face.
     * Returns null when that list is empty, including for models whose quads are all tied to
     * specific faces.
     */
    public static class_2960 getBlockTextureIdentifier(class_2248 block) {
        // Get the block's default state

        class_2680 blockState = block.method_9564();

        // Get the BakedModel for the block state
        class_1087 model = class_310.method_1551().method_1541().method_3349(blockState);

        // Try getting the quads without a specific face
        class_5819 random = class_5819.method_43047();
        if (!model.method_4707(blockState, null, random).isEmpty()) {
            class_777 quad = model.method_4707(blockState, null, random).get(0);  // Fetch first quad from the model

            class_1058 sprite = quad.method_35788();

            // Retrieve the texture identifier from the sprite
            class_2960 textureIdentifier = sprite.method_45852();
            return textureIdentifier;
        }

        return null; // No quads found
    }

    /**
     * Pairs each launched entity with the position it came from; the delayed reset task reads only
     * the entity.
     */
    record RippleBlock(class_2338 originalPos, class_1540 block) {}
}
