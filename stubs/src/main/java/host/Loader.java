/*
 * Stand-in for FML's mod loading and JEI's plugin discovery. Every class path root holding a
 * META-INF/mods.toml is a mod file: its mods join the ModList and its classes are scanned (as
 * bytes, loading none) for @Mod, @Mod.EventBusSubscriber and @JeiPlugin. The mods are
 * constructed, client subscribers registered on their bus, the mod bus gets
 * RegisterKeyMappingsEvent, each CLIENT config is loaded from config/<modid>-client.toml, JEI gets
 * its plugins, and the client shows its first screen.
 */
package host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import mezz.jei.library.load.PluginLoader;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class Loader {
    /** The mod event bus (FML gives each mod its own; one serves here). */
    public static final IEventBus MOD_BUS = new IEventBus();
    private static Path gameDirectory;

    private Loader() {
    }

    public static Minecraft launch(Path gameDirectory) throws Exception {
        Loader.gameDirectory = gameDirectory;
        Minecraft minecraft = new Minecraft(gameDirectory);
        List<String> mods = new ArrayList<>(), subscribers = new ArrayList<>(), plugins = new ArrayList<>();
        Enumeration<URL> descriptors = ClassLoader.getSystemResources("META-INF/mods.toml");
        while (descriptors.hasMoreElements()) {
            URL descriptor = descriptors.nextElement();
            try (InputStream in = descriptor.openStream()) {
                Config toml = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
                for (Config mod : toml.<List<Config>>get("mods"))
                    ModList.get().add(mod.get("modId"), mod.getOrElse("version", "0"));
            }
            for (byte[] bytes : classes(descriptor)) scan(bytes, mods, subscribers, plugins);
        }
        // Mods are built one after another in discovery order, where FML constructs them in
        // parallel on worker threads.
        for (String name : mods) {
            Class<?> type = Class.forName(name);
            // One shared field names the active mod and still holds the last mod's id after the
            // loop, where FML gives each mod's construction its own active container.
            ModLoadingContext.get().activeModId = type.getAnnotation(Mod.class).value();
            type.getDeclaredConstructor().newInstance();
            System.out.println("[loader] constructed mod " + ModLoadingContext.get().activeModId + " (" + name + ")");
        }
        // The annotation's modid is never read here, so every client subscriber in a mod file is
        // registered; FML registers a subscriber only for the mod whose id it names.
        for (String name : subscribers) {
            Class<?> type = Class.forName(name);
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (!Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(type);
            System.out.println("[loader] registered " + name + " on the " + subscriber.bus() + " bus");
        }
        MOD_BUS.post(new RegisterKeyMappingsEvent(minecraft.f_91066_));
        minecraft.f_91066_.m_92140_();
        minecraft.f_91066_.m_92169_();
        for (KeyMapping key : minecraft.f_91066_.f_92059_)
            System.out.println("[loader] key mapping " + key.m_90860_() + " = " + key.key() + " (" + key.m_90858_() + ")");
        loadConfigs();
        List<Class<?>> pluginClasses = new ArrayList<>();
        for (String name : plugins) pluginClasses.add(Class.forName(name));
        PluginLoader.load(pluginClasses);
        System.out.println("[loader] JEI plugins: " + plugins);
        minecraft.m_91152_(null);
        return minecraft;
    }

    /** Loads (and, as Forge's file watcher does on a change, reloads) every CLIENT config file. */
    public static void loadConfigs() {
        for (ModConfig config : ModLoadingContext.get().configs) {
            if (config.getType() != ModConfig.Type.CLIENT) continue;
            Path file = gameDirectory.resolve("config").resolve(config.getFileName());
            config.getSpec().load(file);
            System.out.println("[loader] loaded config " + file);
        }
    }

    /** The bytes of every class in the mod file that holds this mods.toml. */
    private static List<byte[]> classes(URL descriptor) throws IOException, URISyntaxException {
        List<byte[]> classes = new ArrayList<>();
        if (descriptor.getProtocol().equals("jar")) {
            try (JarFile jar = ((JarURLConnection) descriptor.openConnection()).getJarFile()) {
                for (var entry : jar.stream().filter(e -> e.getName().endsWith(".class")).toList())
                    try (InputStream in = jar.getInputStream(entry)) { classes.add(in.readAllBytes()); }
            }
            return classes;
        }
        Path root = Path.of(descriptor.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) classes.add(Files.readAllBytes(file));
        } catch (UncheckedIOException error) {
            throw error.getCause();
        }
        return classes;
    }

    private static void scan(byte[] bytes, List<String> mods, List<String> subscribers, List<String> plugins) {
        ClassReader reader = new ClassReader(bytes);
        String name = reader.getClassName().replace('/', '.');
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                switch (descriptor) {
                    case "Lnet/minecraftforge/fml/common/Mod;" -> mods.add(name);
                    case "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;" -> subscribers.add(name);
                    case "Lmezz/jei/api/JeiPlugin;" -> plugins.add(name);
                    default -> { }
                }
                return null;
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
    }
}
