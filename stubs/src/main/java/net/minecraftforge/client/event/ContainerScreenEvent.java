/* Stand-in for Forge's ContainerScreenEvent.Render: posted around a container screen's contents. */
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraftforge.eventbus.api.Event;

/**
 * Concrete here, where Forge declares this class and Render abstract.
 */
public class ContainerScreenEvent extends Event {
    private final AbstractContainerScreen<?> containerScreen;

    protected ContainerScreenEvent(AbstractContainerScreen<?> containerScreen) {
        this.containerScreen = containerScreen;
    }

    public AbstractContainerScreen<?> getContainerScreen() {
        return containerScreen;
    }

    public static class Render extends ContainerScreenEvent {
        private final GuiGraphics graphics;
        private final int mouseX;
        private final int mouseY;

        protected Render(AbstractContainerScreen<?> screen, GuiGraphics graphics, int mouseX, int mouseY) {
            super(screen);
            this.graphics = graphics;
            this.mouseX = mouseX;
            this.mouseY = mouseY;
        }

        public GuiGraphics getGuiGraphics() {
            return graphics;
        }

        public int getMouseX() {
            return mouseX;
        }

        public int getMouseY() {
            return mouseY;
        }

        /** Posted after the background, before widgets and slots, in screen coordinates. */
        public static class Background extends Render {
            public Background(AbstractContainerScreen<?> screen, GuiGraphics graphics, int mouseX, int mouseY) {
                super(screen, graphics, mouseX, mouseY);
            }
        }

        /** Posted after slots, with the pose translated to the container's top-left corner. */
        public static class Foreground extends Render {
            public Foreground(AbstractContainerScreen<?> screen, GuiGraphics graphics, int mouseX, int mouseY) {
                super(screen, graphics, mouseX, mouseY);
            }
        }
    }
}
