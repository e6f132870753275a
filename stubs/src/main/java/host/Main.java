/*
 * The example start: the host's part and no more. Starts the stand-in client with the mod loaded
 * through the loader (under the agent), lets Mixin apply every mixin whose target is present,
 * shows the first screen, renders one frame and prints what it drew.
 */
package host;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.MixinEnvironment;

public final class Main {
    public static void main(String[] args) throws Exception {
        Minecraft minecraft = Loader.launch(Path.of(args.length > 0 ? args[0] : "run"));
        Agent.transformer.audit(MixinEnvironment.getCurrentEnvironment());
        System.out.println("[client] showing " + minecraft.f_91080_.getClass().getName());
        GuiGraphics frame = minecraft.render(0, 0);
        for (GuiGraphics.Draw draw : frame.draws) System.out.println("[frame] " + draw);
    }
}
