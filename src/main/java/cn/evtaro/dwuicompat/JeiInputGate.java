/*
 * Wraps another JEI input handler and passes keyboard, click, scroll and drag events to it only
 * while JEI is usable on the current screen. When JeiToggleOverlay.hiddenManagedScreen() reports a
 * managed screen with the overlay collapsed, each method returns Optional.empty() and the delegate
 * never sees the event.
 */
package cn.evtaro.dwuicompat;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.Optional;

import mezz.jei.common.input.IInternalKeyMappings;
import mezz.jei.gui.input.IUserInputHandler;
import mezz.jei.gui.input.UserInput;

import net.minecraft.client.gui.screens.Screen;

/** Swallows JEI input while the JEI overlay is hidden on a managed screen. */
public final class JeiInputGate implements IUserInputHandler {
    private final IUserInputHandler delegate;

    public JeiInputGate(final IUserInputHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public Optional<IUserInputHandler> handleUserInput(final Screen screen, final UserInput input,
                                                       final IInternalKeyMappings keyBindings) {
        // Checked on every event rather than cached, so a toggle by the overlay button takes
        // effect on the very next input.
        return JeiToggleOverlay.hiddenManagedScreen()
                ? Optional.empty()
                : this.delegate.handleUserInput(screen, input, keyBindings);
    }

    @Override
    public Optional<IUserInputHandler> handleMouseScrolled(final double mouseX, final double mouseY,
                                                           final double delta) {
        return JeiToggleOverlay.hiddenManagedScreen() ? Optional.empty()
                : this.delegate.handleMouseScrolled(mouseX, mouseY, delta);
    }

    @Override
    public Optional<IUserInputHandler> handleMouseDragged(final double mouseX, final double mouseY,
                                                         final InputConstants.Key mouseKey,
                                                         final double dragX, final double dragY) {
        return JeiToggleOverlay.hiddenManagedScreen() ? Optional.empty()
                : this.delegate.handleMouseDragged(mouseX, mouseY, mouseKey, dragX, dragY);
    }

    @Override
    public void unfocus() {
        // Forwarded unconditionally, so the delegate can drop its focus even while input is being
        // swallowed.
        this.delegate.unfocus();
    }
}
