package foreign;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** A screen with a terminal's name outside the author's packages. */
public class ComputerScreen extends Screen {
    public ComputerScreen() {
        super(Component.m_237113_("Foreign"));
    }
}
