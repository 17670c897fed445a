/*
 * Shows the IP address, terminal name and site name in one Swing label, joined by slashes. Each
 * static update method changes one field and then rebuilds the whole text, so after any update the
 * label matches all three fields.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.JLabel;

final class TerminalStatusBar {

    final JLabel label = new JLabel();

    /**
     * Each part shows as three dashes until its update method runs; the constructor does not call
     * refreshText, so the label text stays empty until the first update.
     */
    String ipAddress = "---";
    String terminalName = "---";
    String siteName = "---";

    public TerminalStatusBar() {
        label.setName("TerminalNameLabel");
        label.setToolTipText("IP Address  /  Terminal Name  /  Site Name");
    }

    /**
     * Parts x, y and z give "x  /  y  /  z", with two spaces on each side of every slash.
     */
    final void refreshText() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(ipAddress);
        stringBuffer.append("  /  ");
        stringBuffer.append(terminalName);
        stringBuffer.append("  /  ");
        stringBuffer.append(siteName);
        label.setText(stringBuffer.toString());
    }

    static void updateTerminalName(TerminalStatusBar bar, String name) {
        bar.terminalName = name;
        bar.refreshText();
    }

    static void updateSiteName(TerminalStatusBar bar, String name) {
        bar.siteName = name;
        bar.refreshText();
    }

    static void updateIpAddress(TerminalStatusBar bar, String address) {
        bar.ipAddress = address;
        bar.refreshText();
    }

    static JComponent getStatusLabel(TerminalStatusBar bar) {
        return bar.label;
    }

}
