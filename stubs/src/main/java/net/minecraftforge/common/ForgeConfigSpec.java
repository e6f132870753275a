/*
 * Stand-in for Forge's ForgeConfigSpec: boolean values with comments and defaults, built once,
 * then loaded from a TOML file (written with the defaults and comments where absent or invalid).
 * Reading a value before its spec is loaded throws IllegalStateException, as in Forge.
 */
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public boolean isLoaded() {
        return config != null;
    }

    /** Host side: reads the file, correcting missing or invalid entries to their defaults. */
    public void load(Path file) {
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException error) {
            throw new UncheckedIOException(error);
        }
        CommentedFileConfig loaded = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().sync().build();
        loaded.load();
        boolean corrected = false;
        for (ConfigValue<?> value : values) {
            Object current = loaded.get(value.path);
            // A value of the wrong type counts as invalid, such as a quoted "true" for a boolean,
            // while unknown keys stay, where Forge's correction removes them.
            if (current == null || !value.defaultValue.getClass().isInstance(current)) {
                loaded.set(value.path, value.defaultValue);
                // Comments are written only for corrected entries, so valid ones keep the file's
                // comment, while Forge also rewrites comments that differ.
                loaded.setComment(value.path, " " + String.join("\n ", value.comment));
                corrected = true;
            }
        }
        if (corrected) loaded.save();
        config = loaded;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String[] comment = new String[0];

        public Builder comment(String... lines) {
            comment = lines;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue(path, defaultValue, comment);
            comment = new String[0];
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(List.copyOf(values));
            for (ConfigValue<?> value : values) value.spec = spec;
            return spec;
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final String[] comment;
        private ForgeConfigSpec spec;

        ConfigValue(String path, T defaultValue, String[] comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        public T get() {
            if (spec == null || spec.config == null)
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            return spec.config.getOrElse(path, defaultValue);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, Boolean defaultValue, String[] comment) {
            super(path, defaultValue, comment);
        }
    }
}
