/* Stand-in for Minecraft's LevelStorageSource (runtime names): opens a world's save directory. */
package net.minecraft.world.level.storage;

import java.util.ArrayList;
import java.util.List;

public class LevelStorageSource {
    /** Host side: every access opened, for a run to check that each was closed. */
    public static final List<LevelStorageAccess> OPENED = new ArrayList<>();

    public static LevelStorageAccess m_78260_(String levelId) {
        LevelStorageAccess access = new LevelStorageAccess(levelId);
        OPENED.add(access);
        return access;
    }

    /** An open save directory, locked until closed. */
    public static class LevelStorageAccess implements AutoCloseable {
        private final String levelId;
        public boolean closed;

        LevelStorageAccess(String levelId) {
            this.levelId = levelId;
        }

        public String m_78277_() {
            return levelId;
        }

        @Override
        public void close() {
            closed = true;
        }
    }
}
