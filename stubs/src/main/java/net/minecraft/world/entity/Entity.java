/* Stand-in for Minecraft's Entity (runtime names): id, level, on-ground flag and display name. */
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class Entity {
    private static int nextId;
    private final int id = ++nextId;
    private final Level level;
    private Component name;
    private boolean onGround;

    public Entity(Level level, Component name) {
        this.level = level;
        this.name = name;
    }

    public int m_19879_() {
        return id;
    }

    public Level m_9236_() {
        return level;
    }

    /**
     * Gives the stored name unchanged; Minecraft adds team styling and hover text.
     */
    public Component m_5446_() {
        return name;
    }

    public boolean m_20096_() {
        return onGround;
    }

    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }
}
