/* Stand-in for the corporate mod's terminal. */
package cn.evtaro.dwcorporate;

import cn.evtaro.deadworldeconomy.TerminalPanelExtensions;

public class CorporateScreen extends TerminalPanelExtensions.Panel {
    public CorporateScreen() {
        super("Corporate");
    }
}
