// Stand-in for Minecraft's ServerBossBar (intermediary class_3213): a boss bar's name, colour, style, flags, percent and viewers.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class class_3213 extends class_1259 {
    private final UUID uuid = UUID.randomUUID();
    private final List<class_3222> players = new ArrayList<>();
    private class_2561 name;
    private class_1259.class_1260 color;
    private class_1259.class_1261 style;
    private float percent = 1.0f;
    private boolean darkenSky, dragonMusic, thickenFog;

    public class_3213(class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) {
        this.name = name; this.color = color; this.style = style;
    }

    public UUID method_5407() { return uuid; } // getUuid
    public class_2561 method_5414() { return name; } // getName
    /**
     * Setting the name or the percent here only stores the value, while Minecraft's ServerBossBar
     * also sends an update packet to each viewer when either one changes.
     */
    public void method_5413(class_2561 name) { this.name = name; } // setName
    public float method_5412() { return percent; } // getPercent
    public void method_5408(float percent) { this.percent = percent; } // setPercent
    public class_1259 method_5406(boolean b) { darkenSky = b; return this; } // setDarkenSky
    public class_1259 method_5411(boolean b) { dragonMusic = b; return this; } // setDragonMusic
    public class_1259 method_5410(boolean b) { thickenFog = b; return this; } // setThickenFog

    public void method_14088(class_3222 player) { if (!players.contains(player)) players.add(player); } // addPlayer
    public void method_14089(class_3222 player) { players.remove(player); } // removePlayer
    public Collection<class_3222> method_14092() { return Collections.unmodifiableList(players); } // getPlayers
}
