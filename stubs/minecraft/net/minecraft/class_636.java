// Stand-in for Minecraft's ClientPlayerInteractionManager (intermediary class_636): the client's game mode (set by the host).
package net.minecraft;

public class class_636 {
    private class_1934 gameMode;

    public class_1934 method_2920() { return gameMode; } // getCurrentGameMode
    public void method_2907(class_1934 gameMode) { this.gameMode = gameMode; } // setGameMode
}
