/* Stand-in for Corpse's corpse entity: named after the player who died. */
package de.maxhenkel.corpse.entities;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class CorpseEntity extends Entity {
    public CorpseEntity(Level level, String playerName) {
        super(level, Component.m_237113_(playerName));
    }
}
