// Stand-in for Minecraft's MutableText (intermediary class_5250). Translations come from the mod's en_us.json.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class class_5250 implements class_2561 {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");
    private static volatile Map<String, String> lang;

    private final String literal;   // null for a translatable text
    private final String key;
    private final Object[] args;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal, String key, Object[] args) { this.literal = literal; this.key = key; this.args = args; }

    public class_2583 method_10866() { return style; }
    public List<class_2561> method_10855() { return siblings; }
    public class_5250 method_27662() { return new class_5250(literal, key, args); }
    public String getTranslationKey() { return key; }
    public Object[] getArgs() { return args; }

    public class_5250 method_10852(class_2561 t) { siblings.add(t); return this; } // append
    public class_5250 method_27693(String s) { return method_10852(class_2561.method_43470(s)); } // append
    public class_5250 method_10862(class_2583 s) { style = s; return this; } // setStyle
    public class_5250 method_27692(class_124 f) { style = style.method_10958(f); return this; } // formatted
    public class_5250 method_54663(int rgb) { style = style.method_36139(rgb); return this; } // withColor

    public String contentString() {
        if (literal != null) return literal;
        String fmt = translation(key);
        if (fmt == null) return key;
        Matcher m = ARG.matcher(fmt);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        // Placeholders other than %s and %%, and %s indexes outside args, are left in the text as
        // written. Minecraft instead rejects such a format and shows the raw format string.
        while (m.find()) {
            String rep;
            if (m.group(2).equals("%")) rep = "%";
            else if (!m.group(2).equals("s")) rep = m.group();
            else {
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                rep = i >= 0 && i < args.length ? (args[i] instanceof class_2561 t ? t.getString() : String.valueOf(args[i])) : m.group();
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // The value for a translation key, or null when the mod's language file has none.
    public static String translation(String key) {
        Map<String, String> l = lang;
        if (l == null) {
            l = new HashMap<>();
            try (InputStream in = class_5250.class.getClassLoader().getResourceAsStream("assets/projectjjk/lang/en_us.json")) {
                if (in != null) {
                    JsonObject o = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    for (String k : o.keySet()) l.put(k, o.get(k).getAsString());
                }
            } catch (Exception e) {
                System.err.println("Could not read en_us.json: " + e);
            }
            lang = l;
        }
        return l.get(key);
    }

    @Override public boolean equals(Object o) {
        return o instanceof class_5250 t && Objects.equals(literal, t.literal) && Objects.equals(key, t.key)
                && Arrays.equals(args, t.args) && style.equals(t.style) && siblings.equals(t.siblings);
    }
    @Override public int hashCode() { return Objects.hash(literal, key, Arrays.hashCode(args), style, siblings); }
    /**
     * In this stub this gives the plain string. Minecraft's toString gives a debug form that shows
     * the content, siblings and style.
     */
    @Override public String toString() { return getString(); }
}
