// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the client singleton with player, world, options,
// input, screen, HUD and renderers. The host fills player, world and interaction manager.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public class_638 field_1687; // world
    public final class_315 field_1690 = new class_315(); // options
    public final class_702 field_1713 = new class_702(); // particleManager
    public class_746 field_1724; // player
    public class_437 field_1755; // currentScreen
    public final class_636 field_1761 = new class_636(); // interactionManager
    public final class_327 field_1772 = new class_327(); // textRenderer
    public final class_309 field_1774 = new class_309(this); // keyboard
    public final class_312 field_1729 = new class_312(this); // mouse
    public final class_329 field_1705 = new class_329(this); // inGameHud
    public class_1297 field_1719; // cameraEntity (the player when null)
    public class_4071 field_18175; // overlay
    /** True while the integrated server runs (singleplayer). */
    public boolean singleplayer = true;
    private final class_1041 window = new class_1041(1L, 854, 480, 2);
    private final class_4599 bufferBuilders = new class_4599();
    private final class_898 entityRenderDispatcher = new class_898(this);
    private final class_776 blockRenderManager = new class_776();
    public final class_757 field_1773 = new class_757(this, bufferBuilders); // gameRenderer
    private final class_9779 tickCounter = ignoreFreeze -> 1.0f;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() { // getInstance
        if (instance == null) new class_310();
        return instance;
    }

    private final java.util.Queue<Runnable> tasks = new java.util.concurrent.ConcurrentLinkedQueue<>();

    /** Queues a task for the client thread; queued tasks run at the start of the next client tick. */
    public void execute(Runnable task) { tasks.add(task); }

    // tick: queued tasks, screen, HUD and particles (the host fires Fabric's client tick events around it)
    public void method_1574() {
        for (Runnable r; (r = tasks.poll()) != null; ) r.run();
        if (field_1755 != null) field_1755.method_25393();
        field_1705.method_1821(method_1493());
        if (field_1687 != null) field_1713.method_3057();
    }

    // setScreen: the new screen is initialised with the window's scaled size; key states are released
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) {
            class_304.method_1437();
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }

    // isPaused: a pausing screen is open in singleplayer
    public boolean method_1493() { return field_1755 != null && field_1755.method_25421() && method_1542(); }
    public boolean method_1542() { return singleplayer; } // isInSingleplayer
    public class_1297 method_1560() { return field_1719 != null ? field_1719 : field_1724; } // getCameraEntity
    public void method_1504(class_1297 entity) { field_1719 = entity; } // setCameraEntity

    // hasOutline (mixin target): glowing entities are outlined
    public boolean method_27022(class_1297 entity) { return entity.isGlowing(); }

    public class_776 method_1541() { return blockRenderManager; } // getBlockRenderManager
    public class_898 method_1561() { return entityRenderDispatcher; } // getEntityRenderDispatcher
    public class_4071 method_18506() { return field_18175; } // getOverlay
    public class_1041 method_22683() { return window; } // getWindow
    public class_4599 method_22940() { return bufferBuilders; } // getBufferBuilders
    public class_9779 method_60646() { return tickCounter; } // getRenderTickCounter
}
