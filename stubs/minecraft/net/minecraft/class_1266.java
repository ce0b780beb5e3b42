// Stand-in for Minecraft's LocalDifficulty (intermediary class_1266): the world difficulty at a place and time.
package net.minecraft;

public class class_1266 {
    private final class_1267 difficulty;
    private final long timeOfDay;

    public class_1266(class_1267 difficulty, long timeOfDay) { this.difficulty = difficulty; this.timeOfDay = timeOfDay; }

    public class_1267 method_5454() { return difficulty; } // getGlobalDifficulty
    public float method_5457() { // getLocalDifficulty: the difficulty id plus up to 0.5 as days pass
        return difficulty == class_1267.field_5801 ? 0 : difficulty.method_5461() + Math.min(timeOfDay / 24000f / 40f, 0.5f);
    }
}
