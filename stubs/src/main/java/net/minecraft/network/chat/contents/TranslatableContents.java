/* Stand-in for Minecraft's TranslatableContents (runtime names): a translation key, shown through Language. */
package net.minecraft.network.chat.contents;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.ComponentContents;

public record TranslatableContents(String key) implements ComponentContents {
    public String m_237508_() {
        return key;
    }

    @Override
    public String text() {
        return Language.get(key);
    }
}
