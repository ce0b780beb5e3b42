/*
 * Maps each dungeon type to the structure identifiers for its built and cleared versions, and
 * picks a type at random; CAVE is the only type.
 */
package net.zaldadex.game.system.pve.dungeon;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.class_2960;

public class DungeonType {

    public enum DungeonTypes{
        CAVE,
    }

    private final static Supplier<class_2960> DUNGEON_CAVE = () -> class_2960.method_60655("projectjjk", "dungeon_cave");
    private final static Supplier<class_2960> DUNGEON_CAVE_CLEAR = () -> class_2960.method_60655("projectjjk", "dungeon_cave_clear");

    public static DungeonTypes getRandomDungeonType() {
        // The index is floor(random × count); with one constant it is always 0, so CAVE.
        return DungeonTypes.values()[(int) (Math.random() * DungeonTypes.values().length)];
    }

    public static class_2960 getClearDungeonType(DungeonTypes type) {
        // A null type throws NullPointerException; a constant with no case falls through to null.
        switch (Objects.requireNonNull(type)) {
            case CAVE -> {
                return DUNGEON_CAVE_CLEAR.get();
            }
        }
        return null;
    }

    public static class_2960 getDungeonType(DungeonTypes type) {
        switch (Objects.requireNonNull(type)) {
            case CAVE -> {
                return DUNGEON_CAVE.get();
            }
        }
        return null;
    }
}
