/* Stand-in for JEI's recipe screen: shows the recipes of an ingredient over the screen it came from; Esc goes back. */
package mezz.jei.gui.recipes;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class RecipesGui extends Screen {
    private final ItemStack focus;
    private Screen parentScreen;

    public RecipesGui(ItemStack focus, Screen parentScreen) {
        super(Component.m_237113_("Recipes"));
        this.focus = focus;
        this.parentScreen = parentScreen;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280488_(f_96547_, "Recipes for " + focus, 10, 10, 0xFFFFFFFF);
    }

    @Override
    public void m_7379_() {
        f_96541_.m_91152_(parentScreen);
    }
}
