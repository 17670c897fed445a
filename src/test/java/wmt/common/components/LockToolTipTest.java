/*
 * Checks that XmlToolTip turns its xml text into an html tooltip. Each option element's wording is
 * left out until that option's name is marked visible, and an empty tip gives an empty html page.
 */
package wmt.common.components;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The lock tooltips of the online lock diagram: a lock's wording shows only while its lock is on. */
public class LockToolTipTest {

    @Test
    public void optionWordingFollowsItsVisibleMarker() {
        // Both options start hidden, so only the text outside them shows.
        XmlToolTip tip = new XmlToolTip(
            "<xml>The primary Rx is <option name=\"rxOnlineLock\">locked </option>online and is "
            + "<option name=\"rxSourceLock\">locked to </option>receiving data.</xml>");
        // trim lets the comparison ignore whitespace around the generated html.
        assertEquals("<html>The primary Rx is online and is receiving data.</html>", tip.getToolTipText().trim());

        tip.setElementVisible("rxSourceLock", true);
        // Only the rxSourceLock wording, locked to, comes in; rxOnlineLock is still hidden.
        assertEquals("<html>The primary Rx is online and is locked to receiving data.</html>", tip.getToolTipText().trim());

        // Marking it twice keeps one marker, so clearing it once hides the wording again.
        tip.setElementVisible("rxOnlineLock", true);
        tip.setElementVisible("rxOnlineLock", true);
        tip.setElementVisible("rxOnlineLock", false);
        assertEquals("<html>The primary Rx is online and is locked to receiving data.</html>", tip.getToolTipText().trim());
    }

    @Test
    public void emptyTipIsAnEmptyPage() {
        assertEquals("<html></html>", new XmlToolTip().getToolTipText().trim());
    }
}
