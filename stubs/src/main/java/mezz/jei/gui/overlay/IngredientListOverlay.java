/*
 * Stand-in for JEI's ingredient list overlay. On a screen JEI covers (a container screen, or one
 * with a registered screen handler) the registered items are laid out in 18px cells right of the
 * GUI area, skipping cells over the extra areas the handlers report, and drawn while the overlay
 * is enabled, with the search field in a row under them. Its input handler takes a click on an
 * ingredient (opening its recipes over the screen), a click on the search field (which then takes
 * every key press until a click elsewhere), a scroll over the list (next or previous page) and a
 * drag over the list.
 */
package mezz.jei.gui.overlay;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.common.Internal;
import mezz.jei.common.input.IInternalKeyMappings;
import mezz.jei.gui.input.IUserInputHandler;
import mezz.jei.gui.input.UserInput;
import mezz.jei.gui.recipes.RecipesGui;
import mezz.jei.library.load.PluginLoader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class IngredientListOverlay {
    private record Cell(int x, int y, ItemStack stack) {
    }

    private final PluginLoader jei;
    private int page;
    private boolean searchFocused;

    public IngredientListOverlay(PluginLoader jei) {
        this.jei = jei;
    }

    private List<Cell> cells() {
        Screen screen = Minecraft.m_91087_().f_91080_;
        Rect2i gui = jei.guiArea(screen);
        List<Cell> cells = new ArrayList<>();
        if (gui == null) return cells;
        List<Rect2i> avoid = jei.extraAreas(screen);
        List<ItemStack> items = ForgeRegistries.ITEMS.getValues().stream().map(ItemStack::new).toList();
        int index = page;
        for (int y = 4; y + 18 <= screen.f_96544_ - 26 && index < items.size(); y += 18)
            for (int x = gui.m_110085_() + gui.m_110090_() + 4; x + 18 <= screen.f_96543_ - 4 && index < items.size(); x += 18) {
                final int cx = x, cy = y;
                if (avoid.stream().anyMatch(a -> cx < a.m_110085_() + a.m_110090_() && cx + 18 > a.m_110085_()
                        && cy < a.m_110086_() + a.m_110091_() && cy + 18 > a.m_110086_())) continue;
                cells.add(new Cell(x, y, items.get(index++)));
            }
        return cells;
    }

    /** The search field: the row under the cells, from the list's left edge to 4px off the screen's right. */
    private boolean inSearch(Screen screen, double x, double y) {
        Rect2i gui = jei.guiArea(screen);
        return gui != null && x >= gui.m_110085_() + gui.m_110090_() + 4 && x < screen.f_96543_ - 4
                && y >= screen.f_96544_ - 22 && y < screen.f_96544_ - 4;
    }

    private Optional<Cell> at(double x, double y) {
        return cells().stream().filter(c -> x >= c.x && x < c.x + 18 && y >= c.y && y < c.y + 18).findFirst();
    }

    public boolean isListDisplayed() {
        return Internal.getClientToggleState().isOverlayEnabled() && !cells().isEmpty();
    }

    public void drawScreen(Minecraft minecraft, GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (isListDisplayed()) for (Cell cell : cells()) graphics.m_280480_(cell.stack, cell.x + 1, cell.y + 1);
    }

    public void drawTooltips(Minecraft minecraft, GuiGraphics graphics, int mouseX, int mouseY) {
        if (isListDisplayed()) at(mouseX, mouseY).ifPresent(cell ->
                graphics.m_280557_(minecraft.f_91062_, net.minecraft.network.chat.Component.m_237113_(cell.stack.toString()), mouseX, mouseY));
    }

    public void drawOnForeground(Minecraft minecraft, GuiGraphics graphics, int mouseX, int mouseY) {
        if (isListDisplayed()) at(mouseX, mouseY).ifPresent(cell -> graphics.m_280509_(cell.x + 1, cell.y + 1, cell.x + 17, cell.y + 17, 0x80FFFFFF));
    }

    public IUserInputHandler createInputHandler() {
        return new IUserInputHandler() {
            @Override
            public Optional<IUserInputHandler> handleUserInput(Screen screen, UserInput input, IInternalKeyMappings keys) {
                if (!isListDisplayed()) return Optional.empty();
                if (!input.click()) return searchFocused ? Optional.of(this) : Optional.empty();
                searchFocused = inSearch(screen, input.mouseX(), input.mouseY());
                if (searchFocused) return Optional.of(this);
                Optional<Cell> cell = at(input.mouseX(), input.mouseY());
                cell.ifPresent(c -> Minecraft.m_91087_().m_91152_(new RecipesGui(c.stack, screen)));
                return cell.map(c -> this);
            }

            @Override
            public Optional<IUserInputHandler> handleMouseScrolled(double mouseX, double mouseY, double delta) {
                if (!isListDisplayed() || at(mouseX, mouseY).isEmpty()) return Optional.empty();
                int next = page + (delta < 0 ? cells().size() : -cells().size());
                if (next >= 0 && next < ForgeRegistries.ITEMS.getValues().size()) page = next;
                return Optional.of(this);
            }

            @Override
            public Optional<IUserInputHandler> handleMouseDragged(double mouseX, double mouseY, InputConstants.Key key, double dragX, double dragY) {
                return isListDisplayed() && at(mouseX, mouseY).isPresent() ? Optional.of(this) : Optional.empty();
            }
        };
    }
}
