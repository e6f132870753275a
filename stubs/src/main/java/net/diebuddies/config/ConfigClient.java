/* Stand-in for physicsmod's client config: whether dropped items get physics. */
package net.diebuddies.config;

public class ConfigClient {
    /** Host side: the item physics setting. */
    public static boolean itemPhysics = true;

    public static boolean hasItemPhysics() {
        return itemPhysics;
    }
}
