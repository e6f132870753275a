/* Stand-in for Minecraft's Level: a world, named by its save. */
package net.minecraft.world.level;

public class Level {
    private final String name;

    public Level(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Level[" + name + "]";
    }
}
