/* Stand-in for a terminal known only through the TerminalSurface marker. */
package cn.evtaro.deadworldeconomy;

public class AtmScreen extends TerminalPanelExtensions.Panel implements TerminalPanelExtensions.TerminalSurface {
    public AtmScreen() {
        super("ATM");
    }
}
