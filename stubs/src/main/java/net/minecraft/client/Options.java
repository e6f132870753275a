/* Stand-in for Minecraft's Options (runtime names): the key mappings, saved to and read from options.txt. */
package net.minecraft.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class Options {
    public final List<KeyMapping> f_92059_ = new ArrayList<>();
    private final Path file;

    public Options(Path gameDir) {
        file = gameDir.resolve("options.txt");
    }

    /** Applies saved bindings to the registered mappings. */
    public void m_92140_() {
        if (!Files.exists(file)) return;
        try {
            for (String line : Files.readAllLines(file)) {
                String[] parts = line.split(":", 2);
                for (KeyMapping key : f_92059_)
                    if (parts.length == 2 && parts[0].equals("key_" + key.m_90860_())) key.setKey(Integer.parseInt(parts[1].trim()));
            }
        } catch (IOException error) {
            throw new UncheckedIOException(error);
        }
    }

    public void m_92169_() {
        List<String> lines = new ArrayList<>();
        // Writes raw key codes, whereas Minecraft's options.txt holds key names such as
        // key.keyboard.space, and writes no other option.
        for (KeyMapping key : f_92059_) lines.add("key_" + key.m_90860_() + ":" + key.key());
        try {
            Files.createDirectories(file.getParent());
            Files.write(file, lines);
        } catch (IOException error) {
            throw new UncheckedIOException(error);
        }
    }
}
