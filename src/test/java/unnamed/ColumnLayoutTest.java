/*
 * Checks ColumnLayout with GridBagHelper constraints on a real panel. It also checks that
 * MnemonicAllocator does not keep a dropped button reachable.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.lang.ref.WeakReference;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

import wmt.radiodist.app.ProgramRun;

public class ColumnLayoutTest {

    @Test
    public void screenRowsFollowTheHelpersCellsInsetsAndFill() {
        JPanel panel = new JPanel(new ColumnLayout());
        JLabel label = new JLabel();
        label.setPreferredSize(new Dimension(50, 20));
        JLabel field = new JLabel();
        field.setPreferredSize(new Dimension(40, 20));
        // The right inset of 6 puts the next column at 50 + 6 = 56.
        panel.add(label, new GridBagHelper(0, 0).insets(new Insets(0, 0, 0, 6)).build());
        // With horizontal fill and x weight, the field takes the rest of the 300-pixel width: 300
        // - 56 = 244.
        panel.add(field, new GridBagHelper(1, 0).fillHorizontal().weightX().build());
        panel.setSize(300, 20);
        panel.doLayout();

        assertEquals(0, label.getX());
        assertEquals(56, field.getX());
        assertEquals(300 - 56, field.getWidth());
    }

    /** A button given a mnemonic is let go once the screen drops it, while its allocator lives on. */
    @Test
    public void aDroppedButtonIsNotKeptByItsMnemonicAllocator() throws Exception {
        MnemonicAllocator allocator = new MnemonicAllocator();
        JButton button = new JButton("Send");
        allocator.assignButtonMnemonic(button, KeyEvent.VK_S);
        assertEquals(KeyEvent.VK_S, button.getMnemonic());
        WeakReference held = new WeakReference(button);
        // Only the weak reference is left, so collection proves the allocator holds no strong
        // reference to the button.
        button = null;
        ProgramRun.awaitCollected(held);
        assertNull(held.get());
        // Using the allocator after the check keeps it alive through the collection, so the button
        // was freed while its allocator still lived.
        allocator.reset();
    }
}
