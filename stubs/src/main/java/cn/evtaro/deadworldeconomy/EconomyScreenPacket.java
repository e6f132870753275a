/* Stand-in for the economy mod's screen packet: a reply for the computer terminal. */
package cn.evtaro.deadworldeconomy;

public record EconomyScreenPacket(String text) {
}
