/*
 * Stand-in for what ModLauncher does for Mixin: a java agent that boots the real Mixin library
 * with this host's service, adds the mixin configs (the agent's argument, comma-separated, and the
 * MixinConfigs of the class path's jar manifests), inits MixinExtras and transforms classes as
 * they load. The JVM swallows a transformer's exceptions, so a failed transform is printed and
 * halts the run with exit code 1.
 */
package host;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.Manifest;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Agent implements ClassFileTransformer {
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "com/llamalad7/mixinextras/", "org/objectweb/asm/", "com/google/", "host/"};
    static IMixinTransformer transformer;

    public static void premain(String arguments, Instrumentation instrumentation) throws IOException {
        MixinBootstrap.init();
        transformer = MixinService.factory.createTransformer();
        MixinExtrasBootstrap.init();
        for (String config : configs(arguments)) Mixins.addConfiguration(config);
        MixinService.phases.accept(MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new Agent());
    }

    private static Set<String> configs(String arguments) throws IOException {
        Set<String> configs = new LinkedHashSet<>();
        if (arguments != null && !arguments.isBlank()) for (String config : arguments.split(",")) configs.add(config.trim());
        Enumeration<URL> manifests = ClassLoader.getSystemResources("META-INF/MANIFEST.MF");
        while (manifests.hasMoreElements()) {
            try (InputStream in = manifests.nextElement().openStream()) {
                String named = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                if (named != null) for (String config : named.split(",")) configs.add(config.trim());
            }
        }
        return configs;
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (name == null || redefined != null) return null;
        for (String prefix : SKIPPED) if (name.startsWith(prefix)) return null;
        try {
            String className = name.replace('/', '.');
            byte[] result = transformer.transformClassBytes(className, className, bytes);
            if (result == bytes) return null;
            System.out.println("[agent] mixins applied to " + className);
            return result;
        } catch (Throwable error) {
            System.err.println("[agent] transforming " + name + " failed:");
            error.printStackTrace();
            System.err.flush();
            Runtime.getRuntime().halt(1);
            return null;
        }
    }
}
