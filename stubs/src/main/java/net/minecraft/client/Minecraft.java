/*
 * Stand-in for the Minecraft 1.20.1 client with Forge's patches (runtime names). m_91152_ follows
 * Forge's order: Opening (cancelable, may swap the screen), Closing and m_7861_ for the old
 * screen, then m_6575_ for the new one; with no screen and no world it shows the title screen.
 * The host side below is the player's: render a frame, click, release, press a key, tick, and
 * join or leave a world.
 */
package net.minecraft.client;

import java.nio.file.Path;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.WorldStem;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;
    public final Font f_91062_ = new Font();
    public final Options f_91066_;
    public Screen f_91080_;
    public ClientLevel f_91073_;
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final SoundManager soundManager = new SoundManager();
    private final WorldOpenFlows worldOpenFlows = new WorldOpenFlows(this);
    /** Host side: the GUI-scaled window size. */
    public int width = 480;
    public int height = 270;
    private AutoCloseable[] worldResources = new AutoCloseable[0];

    public Minecraft(Path gameDirectory) {
        instance = this;
        f_91066_ = new Options(gameDirectory);
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public void m_91152_(Screen screen) {
        if (screen == null && f_91073_ == null) screen = new TitleScreen();
        Screen old = f_91080_;
        if (screen != null) {
            ScreenEvent.Opening opening = new ScreenEvent.Opening(old, screen);
            if (MinecraftForge.EVENT_BUS.post(opening)) return;
            screen = opening.getNewScreen();
        }
        if (old != null && screen != old) {
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Closing(old));
            old.m_7861_();
        }
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, width, height);
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public WorldOpenFlows m_231466_() {
        return worldOpenFlows;
    }

    /** Starts the local world: the storage, packs and stem stay open while it runs. */
    public void m_261031_(String levelName, LevelStorageSource.LevelStorageAccess access, PackRepository packs,
                          WorldStem stem, boolean newWorld) {
        worldResources = new AutoCloseable[]{stem, packs, access};
        joinWorld(new ClientLevel(levelName));
    }

    /** Whether the world runs on a local (integrated) server. */
    public boolean m_91090_() {
        return worldResources.length > 0;
    }

    /** Host side: the client enters a world and closes its screen. */
    public void joinWorld(ClientLevel level) {
        f_91073_ = level;
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        m_91152_(null);
    }

    /** Host side: the client leaves its world, closing what the world held, and returns to the title screen. */
    public void leaveWorld() throws Exception {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        f_91073_ = null;
        for (AutoCloseable resource : worldResources) if (resource != null) resource.close();
        worldResources = new AutoCloseable[0];
        m_91152_(new TitleScreen());
    }

    /** Host side: one frame with the mouse at (mouseX, mouseY); returns what was drawn. */
    public GuiGraphics render(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        Screen screen = f_91080_;
        if (screen == null) return graphics;
        if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(screen, graphics, mouseX, mouseY, 0F)))
            screen.m_88315_(graphics, mouseX, mouseY, 0F);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics, mouseX, mouseY, 0F));
        return graphics;
    }

    /** Host side: a mouse button goes down; returns whether the screen took it. */
    public boolean click(double mouseX, double mouseY, int button) {
        Screen screen = f_91080_;
        if (screen == null || MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, mouseX, mouseY, button)))
            return false;
        return screen.m_6375_(mouseX, mouseY, button);
    }

    /** Host side: a mouse button comes up. */
    public void release(double mouseX, double mouseY, int button) {
        Screen screen = f_91080_;
        if (screen != null && !MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonReleased.Pre(screen, button)))
            screen.m_6348_(mouseX, mouseY, button);
    }

    /** Host side: a key is pressed; returns whether the screen took it. */
    public boolean key(int keyCode, int scanCode, int modifiers) {
        Screen screen = f_91080_;
        if (screen == null || MinecraftForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(screen, keyCode, scanCode, modifiers)))
            return false;
        return screen.m_7933_(keyCode, scanCode, modifiers);
    }

    /** Host side: the wheel turns (screens here take no scroll of their own). */
    public boolean scroll(double mouseX, double mouseY, double delta) {
        return f_91080_ != null && MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseScrolled(f_91080_, mouseX, mouseY, delta));
    }

    /** Host side: the mouse moves with a button held (screens here take no drag of their own). */
    public boolean drag(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return f_91080_ != null && MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseDragged(f_91080_, mouseX, mouseY, button, dragX, dragY));
    }

    /** Host side: one client tick. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent());
        if (f_91080_ != null) f_91080_.m_86600_();
    }
}
