// Stand-in for Minecraft's ItemGroup (intermediary class_1761): a creative tab with name, icon and entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> icon;
    private final class_7914 entryCollector;

    private class_1761(class_7913 b) { displayName = b.displayName; icon = b.icon; entryCollector = b.entries; }

    public class_2561 method_7737() { return displayName; } // getDisplayName
    public class_1799 method_7747() { return icon == null ? class_1799.field_8037 : icon.get(); } // getIcon
    public List<class_1799> method_47313() { // getDisplayStacks
        List<class_1799> stacks = new ArrayList<>();
        // Runs the collector on every call with a fresh empty display context, whereas Minecraft
        // returns the stacks gathered by its last entry update, which stays empty until one
        // happens.
        if (entryCollector != null) entryCollector.accept(new class_8128(), item -> stacks.add(new class_1799(item)));
        return stacks;
    }

    // ItemGroup.Builder
    public static class class_7913 {
        class_2561 displayName;
        Supplier<class_1799> icon;
        class_7914 entries;

        public class_7913 method_47320(Supplier<class_1799> icon) { this.icon = icon; return this; } // icon
        public class_7913 method_47321(class_2561 name) { this.displayName = name; return this; } // displayName
        public class_7913 method_47317(class_7914 entries) { this.entries = entries; return this; } // entries
        public class_1761 method_47324() { return new class_1761(this); } // build
    }

    // ItemGroup.EntryCollector
    @FunctionalInterface
    public interface class_7914 { void accept(class_8128 displayContext, class_7704 entries); }

    // ItemGroup.Entries
    @FunctionalInterface
    public interface class_7704 { void method_45421(class_1935 item); } // add

    // ItemGroup.DisplayContext
    public static final class class_8128 { }
}
