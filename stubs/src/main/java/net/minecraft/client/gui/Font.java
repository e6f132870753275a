/*
 * Stand-in for Minecraft's Font (runtime names). Measures with a fixed rule: 6 pixels a character,
 * 9 for a CJK character or full-width sign, 9 pixels a line.
 */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public final int f_92710_ = 9;

    private static int width(int codePoint) {
        return codePoint >= 0x2E80 ? 9 : 6;
    }

    public int m_92895_(String text) {
        return text.codePoints().map(Font::width).sum();
    }

    public int m_92852_(FormattedText text) {
        return m_92895_(text.getString());
    }

    /** The longest prefix that fits in width. */
    public String m_92834_(String text, int width) {
        int used = 0;
        int end = 0;
        while (end < text.length()) {
            int codePoint = text.codePointAt(end);
            if (used + width(codePoint) > width) break;
            used += width(codePoint);
            end += Character.charCount(codePoint);
        }
        return text.substring(0, end);
    }

    /** Wraps text into lines no wider than width, breaking at spaces where it can. */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int width) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        String rest = text.getString();
        while (!rest.isEmpty()) {
            String line = m_92834_(rest, width);
            if (line.isEmpty()) line = rest.substring(0, Character.charCount(rest.codePointAt(0)));
            int space = line.lastIndexOf(' ');
            if (line.length() < rest.length() && space > 0) line = line.substring(0, space + 1);
            lines.add(new FormattedCharSequence(line.stripTrailing()));
            rest = rest.substring(line.length());
        }
        return lines;
    }
}
