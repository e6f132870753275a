/* Stand-in for the government mod's terminal. */
package cn.evtaro.dwgovernment;

import cn.evtaro.deadworldeconomy.TerminalPanelExtensions;

public class GovernmentTerminalScreen extends TerminalPanelExtensions.Panel {
    public GovernmentTerminalScreen() {
        super("Government");
    }
}
