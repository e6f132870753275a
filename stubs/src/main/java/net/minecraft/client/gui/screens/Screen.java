/*
 * Stand-in for Minecraft's Screen with Forge's patches (runtime names): the life cycle of NOTES
 * (m_6575_ posts Init.Pre, runs m_7856_, posts Init.Post), widgets drawn in order, the gradient
 * background posting BackgroundRendered, mouse and key dispatch to the children, focus, Tab and
 * arrow navigation in tab order, and Esc closing through m_7379_.
 */
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) {
        f_96539_ = title;
    }

    public Component m_96636_() {
        return f_96539_;
    }

    public List<? extends GuiEventListener> m_6702_() {
        return children;
    }

    public final void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        children.clear();
        renderables.clear();
        focused = null;
        if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Pre(this, children, this::addEventWidget, this::removeWidget)))
            m_7856_();
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, children, this::addEventWidget, this::removeWidget));
    }

    protected void m_7856_() {
    }

    private void addEventWidget(GuiEventListener listener) {
        if (listener instanceof Renderable renderable) renderables.add(renderable);
        children.add(listener);
    }

    private void removeWidget(GuiEventListener listener) {
        renderables.remove(listener);
        children.remove(listener);
        if (focused == listener) focused = null;
    }

    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
        addEventWidget(widget);
        return widget;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable renderable : renderables) renderable.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    public void m_280273_(GuiGraphics graphics) {
        // Without a level, vanilla tiles the dirt texture; this stub fills one flat colour.
        if (f_96541_.f_91073_ != null) graphics.m_280024_(0, 0, f_96543_, f_96544_, -1072689136, -804253680);
        else graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xFF3B2A1C);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.BackgroundRendered(this, graphics));
    }

    public GuiEventListener m_7222_() {
        return focused;
    }

    public void m_7522_(GuiEventListener listener) {
        // Vanilla also clears the old listener's focus flag and sets the new one's; this stub only
        // stores the reference.
        focused = listener;
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : List.copyOf(children)) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                m_7522_(child);
                return true;
            }
        }
        return false;
    }

    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Vanilla ends dragging and sends the release to the child under the cursor; here it goes
        // to the focused child, and dragging is not tracked.
        return focused != null && focused.m_6348_(mouseX, mouseY, button);
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && m_6913_()) {
            m_7379_();
            return true;
        }
        if (focused != null && focused.m_7933_(keyCode, scanCode, modifiers)) return true;
        if (keyCode != 258 && (keyCode < 262 || keyCode > 265)) return false;
        // Vanilla moves arrow focus by screen position; this stub treats right and down as Tab and
        // left and up as Shift+Tab over the tab order.
        boolean forward = keyCode == 258 ? (modifiers & 1) == 0 : keyCode == 262 || keyCode == 264;
        List<AbstractWidget> order = children.stream().filter(child -> child instanceof AbstractWidget widget && widget.f_93623_ && widget.f_93624_)
                .map(child -> (AbstractWidget) child).sorted(Comparator.comparingInt(AbstractWidget::m_267579_)).toList();
        if (order.isEmpty()) return false;
        int index = order.indexOf(focused);
        int next = index < 0 ? (forward ? 0 : order.size() - 1) : Math.floorMod(index + (forward ? 1 : -1), order.size());
        m_7522_(order.get(next));
        return true;
    }

    public boolean m_6913_() {
        return true;
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    public boolean m_7043_() {
        return true;
    }

    public void m_86600_() {
    }

    public void m_7861_() {
    }
}
