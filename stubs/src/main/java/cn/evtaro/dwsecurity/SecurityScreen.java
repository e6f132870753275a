/* Stand-in for the security mod's terminal, whose panel is suspended before another screen covers it. */
package cn.evtaro.dwsecurity;

import cn.evtaro.deadworldeconomy.TerminalPanelExtensions;

public class SecurityScreen extends TerminalPanelExtensions.Panel {
    public boolean suspended;

    public SecurityScreen() {
        super("Security");
    }

    public void suspendTerminalPanel() {
        suspended = true;
    }
}
