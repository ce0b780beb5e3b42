// Stand-in for Minecraft's TextRenderer (intermediary class_327): fixed glyph width of 6 px, font height 9 px,
// § formatting codes take no width; greedy word wrapping.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public static final int GLYPH_WIDTH = 6;
    public final int field_2000 = 9; // fontHeight

    /** One wrapped line of text (an OrderedText of plain characters). */
    public record Line(String text) implements class_5481 { public String getString() { return text; } }

    /** Plain string of a text, a string visitable, an ordered line or a string. */
    public static String textOf(Object o) {
        if (o == null) return "";
        if (o instanceof Line l) return l.text();
        if (o instanceof class_2561 t) return t.getString();
        return o instanceof String s ? s : "";
    }

    public int method_1727(String text) { // getWidth
        if (text == null) return 0;
        String plain = text.replaceAll("§.", "");
        return plain.codePointCount(0, plain.length()) * GLYPH_WIDTH;
    }

    public int method_27525(class_5348 text) { return method_1727(textOf(text)); } // getWidth
    public int method_30880(class_5481 text) { return method_1727(textOf(text)); } // getWidth

    // wrapLines: words are kept whole unless a single word is wider than the line
    public List<class_5481> method_1728(class_5348 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        for (String para : textOf(text).split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : para.split(" ", -1)) {
                String candidate = line.isEmpty() ? word : line + " " + word;
                if (method_1727(candidate) <= width || line.isEmpty() && method_1727(word) <= width) { line = new StringBuilder(candidate); continue; }
                if (!line.isEmpty()) lines.add(new Line(line.toString()));
                line = new StringBuilder();
                for (int cp : word.codePoints().toArray()) {
                    if (method_1727(line.toString() + Character.toString(cp)) > width && !line.isEmpty()) { lines.add(new Line(line.toString())); line = new StringBuilder(); }
                    line.appendCodePoint(cp);
                }
            }
            lines.add(new Line(line.toString()));
        }
        return lines;
    }
}
