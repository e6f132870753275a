/* Stand-in for JEI's IUserInputHandler: takes input; a present result means the input was handled. */
package mezz.jei.gui.input;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.Optional;

import mezz.jei.common.input.IInternalKeyMappings;

import net.minecraft.client.gui.screens.Screen;

public interface IUserInputHandler {
    Optional<IUserInputHandler> handleUserInput(Screen screen, UserInput input, IInternalKeyMappings keyBindings);

    default Optional<IUserInputHandler> handleMouseScrolled(double mouseX, double mouseY, double delta) {
        return Optional.empty();
    }

    default Optional<IUserInputHandler> handleMouseDragged(double mouseX, double mouseY, InputConstants.Key mouseKey, double dragX, double dragY) {
        return Optional.empty();
    }

    default void unfocus() {
    }
}
