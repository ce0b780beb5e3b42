// Stand-in for Minecraft's Item (intermediary class_1792) with its Settings.
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int maxCount;
    private final class_1814 rarity;

    public class_1792(class_1793 settings) { this.maxCount = settings.maxCount; this.rarity = settings.rarity; }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) { // use
        return class_1271.method_22430(player.method_5998(hand));
    }
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; } // useOnBlock
    public class_1799 method_7854() { return new class_1799(this); } // getDefaultStack
    public String method_7876() { // getTranslationKey
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }
    public class_2561 method_7848() { return class_2561.method_43471(method_7876()); } // getName
    public class_1792 method_8389() { return this; } // asItem
    public int method_7882() { return maxCount; } // getMaxCount
    public class_1814 rarity() { return rarity; }

    @Override public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? super.toString() : id.toString();
    }

    // Item.Settings
    public static class class_1793 {
        int maxCount = 64;
        /**
         * Starts null here, while Minecraft's Settings start at the common rarity.
         */
        class_1814 rarity;

        public class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; } // maxCount
        public class_1793 method_7894(class_1814 rarity) { this.rarity = rarity; return this; } // rarity
    }
}
