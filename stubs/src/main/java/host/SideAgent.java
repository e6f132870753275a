/* Stand-in for a launcher's Mixin platform agent: it answers that this is the client side. */
package host;

import java.util.Collection;
import java.util.List;

import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformAgentAbstract;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;

public final class SideAgent extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
    @Override public void init() { }
    @Override public String getSideName() { return "CLIENT"; }
    @Override public Collection<IContainerHandle> getMixinContainers() { return List.of(); }
}
