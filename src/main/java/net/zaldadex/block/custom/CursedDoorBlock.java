package net.zaldadex.block.custom;

import net.zaldadex.ProjectJJK;
import net.zaldadex.game.system.pve.dungeon.DungeonInstance;
import net.zaldadex.item.ModItems;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.world.dimension.ModDimensions;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_8177;
import net.minecraft.server.MinecraftServer;

import org.joml.Vector3f;

/**
 * Cursed Door Implementation
 * ----------------------
 * Opens when used with the Cursed Key in the main hand and creates a dungeon. Players entering the open door are
 * transported into the dungeon dimension. Breaking an open door clears its dungeon.
 */
public class CursedDoorBlock extends class_2323 {
    public CursedDoorBlock(class_8177 blockSetType, class_4970.class_2251 settings) {
        super(blockSetType ,settings);
    }

    /**
     * Without the cursed key in the main hand the door does not react at all.
     */
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!player.method_6047().method_31574(ModItems.CURSED_KEY)) return class_1269.field_5811;
        // Only a closed door opens a dungeon; using the key on an already open door changes
        // nothing, but the use is still reported with the same result.
        if (!state.method_11654(field_10945)) {
            world.method_8396(null, pos, class_3417.field_15141, player.method_5634(), 1.0f, 2.0f);

            // on the server
            if (!world.field_9236) {
                // particle spawning
                ParticleUtils.spawnParticleForAll((class_3218) world, pos.method_46558(), new Vector3f(0,0,0), class_2398.field_38002, 0.5f, 20);

                MinecraftServer server = player.method_5682();
                // A dungeon cannot be created without the server, so this fails loudly instead of
                // leaving an open door with no dungeon.
                if (server == null) throw new NullPointerException("Server is null!");

                class_3218 wrld = server.method_3847(ModDimensions.DUNGEON_LEVEL);
                // Every dungeon is built at x=0, z=0 at the manager's Y value in the dungeon
                // level. It is keyed by this door's position, which later lookups use.
                ProjectJJK.dungeonManager.createDungeon(wrld, new class_2338(0, ProjectJJK.dungeonManager.getY_VALUE(), 0), ModDimensions.DUNGEON_DIM_TYPE, pos);
            }

            // open the door and consume the key
            this.method_10033(player, world, state, pos, true);
            // Opening and key consumption run on both sides, so the client's view matches the
            // server.
            player.method_6047().method_7934(1);
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        super.method_9496(state, world, pos, random);
        // Decorative particles are client-only; the server returns after the parent's handling.
        if (!world.field_9236) return;
        // Only display particles when the door is open
        if (state.method_11654(field_10945)) {
            // Dust color is RGB: (0,0,0) for black; scale is the size.
            class_2390 darkDust = new class_2390(new Vector3f(0.0f, 0.0f, 0.0f), 1.0f);

            int particleCount = 20; // Adjust the number of particles as needed.
            for (int i = 0; i < particleCount; i++) {
                // Generate random offsets centered around the block center.
                double xOffset = random.method_43058() - 0.5;
                double yOffset = random.method_43058() - 0.5;
                double zOffset = random.method_43058() - 0.5;
                // Offsets span [-0.5, 0.5), so particles fill the block horizontally, and
                // vertically from 0.3 below to 0.7 above the block's base.
                double x = pos.method_10263() + 0.5 + xOffset;
                double y = pos.method_10264() + 0.2 + yOffset;
                double z = pos.method_10260() + 0.5 + zOffset;

                // Particles have zero velocity.
                world.method_8406(darkDust, x, y, z, 0.0, 0.0, 0.0);
            }
        }
    }

    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        // Only server-side players are moved; other entities pass through the open door untouched.
        if (!(entity instanceof class_3222 serverPlayer)) return;

        // Only teleport if the door is open
        if (state.method_11654(field_10945)) {
            DungeonInstance dungeon = ProjectJJK.dungeonManager.getDungeon(pos);
            // No dungeon is registered for this position (never created, or already cleared), so
            // the player stays put.
            if (dungeon == null) return;
            PlayerManager.seamlessTeleportToDimension(serverPlayer, ModDimensions.DUNGEON_LEVEL, dungeon.getSpawnPos());
            // The player is teleported first and only then recorded as a dungeon member.
            dungeon.addPlayer(serverPlayer);
        }

        // If the door is closed, do nothing.
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // The dungeon is cleared before the parent break logic; a closed door never has one to
        // clear.
        if (state.method_11654(field_10945)) {
            DungeonInstance dungeon = ProjectJJK.dungeonManager.getDungeon(pos);
            if (dungeon == null) {
                // The key may have been used on the other half of the door.
                class_2338 otherHalf = state.method_11654(field_10946) == class_2756.field_12609 ? pos.method_10074() : pos.method_10084();
                dungeon = ProjectJJK.dungeonManager.getDungeon(otherHalf);
            }
            MinecraftServer server = world.method_8503();
            if (dungeon != null && server != null) {
                class_1937 wrld = server.method_3847(ModDimensions.DUNGEON_LEVEL);
                ProjectJJK.dungeonManager.clearDungeon(dungeon.getId(), wrld);
            }
        }
        return super.method_9576(world, pos, state, player);
    }

    /**
     * Neighbour updates are ignored, which suppresses the parent door's reaction to nearby
     * changes.
     */
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {

    }

    public boolean method_9506(class_2680 state) {
        return false;
    }

}
