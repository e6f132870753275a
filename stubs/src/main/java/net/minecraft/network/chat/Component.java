/* Stand-in for Minecraft's Component (runtime names): literal or translatable text. */
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.TranslatableContents;

/**
 * A class without style or siblings, where Minecraft's Component is an interface, so equality
 * compares the contents alone.
 */
public class Component implements FormattedText {
    private record Literal(String text) implements ComponentContents {
    }

    private final ComponentContents contents;

    private Component(ComponentContents contents) {
        this.contents = contents;
    }

    public static Component m_237113_(String text) {
        return new Component(new Literal(text));
    }

    public static Component m_237115_(String key) {
        return new Component(new TranslatableContents(key));
    }

    public ComponentContents m_214077_() {
        return contents;
    }

    @Override
    public String getString() {
        return contents.text();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Component component && contents.equals(component.contents);
    }

    @Override
    public int hashCode() {
        return contents.hashCode();
    }

    @Override
    public String toString() {
        return getString();
    }
}
