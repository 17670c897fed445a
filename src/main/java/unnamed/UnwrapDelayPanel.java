/*
 * Builds a left-aligned row with a label and a combo, and keeps the combo in step with a Tunable.
 * setPortSource must come first: it installs a DelayOptionsRefresher as the tunable's handler and
 * fills the list. While refreshDelayOptions rebuilds the entries, the refreshing flag is set. The
 * action events that rebuild fires are therefore ignored by access$800 and not written back.
 */
package unnamed;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.framework.Tunable;

/**
 * A label and a combo of delays, in seconds, that edits one {@link Tunable}: the combo lists the
 * tunable's first getSize() values and selects its index; choosing an entry sets the index.
 */
public final class UnwrapDelayPanel
{

    private final JLabel label;
    private final JComboBox combo = new JComboBox();
    private final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
    private Tunable source = null;
    private boolean refreshing = false;

    public UnwrapDelayPanel(String text)
    {
        label = new JLabel(text);
        label.setLabelFor(combo);
        combo.setName("unwrapDelayCombo");
        combo.setOpaque(false);
        // The combo stays disabled until a source supplies at least one value.
        combo.setEnabled(false);
        combo.addActionListener(new UnwrapDelayComboListener(this));
        panel.setOpaque(false);
        panel.add(label);
        panel.add(combo);
    }

    public final JPanel getPanel()
    {
        return panel;
    }

    public final void clearTooltips(String text)
    {
        label.setToolTipText(text);
        combo.setToolTipText(text);
    }

    public final void addToLayout(MnemonicAllocator allocator)
    {
        allocator.assignLabelMnemonic(label, -1);
    }

    /**
     * Edits this tunable from now on, and follows its changes.
     */
    public final void setPortSource(Tunable tunable)
    {
        source = tunable;
        tunable.setHandler(new DelayOptionsRefresher(this));
        refreshDelayOptions();
    }

    final void refreshDelayOptions()
    {
        refreshing = true;
        try
        {
            combo.removeAllItems();
            int[] values = source.getValues();
            // The shorter of the declared size and the array wins. A size of 5 with 3 values lists
            // 3 entries.
            int count = Math.min(source.getSize(), values.length);
            for (int i = 0; i < count; i++)
            {
                combo.addItem(formatDelay(values[i]));
            }
            int index = source.getIndex();
            // An index outside the listed entries shows no selection. Index 3 with 3 entries gives
            // -1.
            combo.setSelectedIndex(index >= 0 && index < count ? index : -1);
            combo.setEnabled(count > 0);
        }
        finally
        {
            // The flag is cleared in finally, so user choices are not muted for good if the
            // tunable throws.
            refreshing = false;
        }
    }

    static String formatDelay(int seconds)
    {
        // Whole minutes are shown in minutes and anything else in seconds: 90 gives "90 seconds",
        // 60 gives "1 minute", 120 gives "2 minutes" and 0 gives "0 minutes".
        if (seconds % 60 != 0)
        {
            return seconds + (seconds == 1 ? " second" : " seconds");
        }
        int minutes = seconds / 60;
        return minutes + (minutes == 1 ? " minute" : " minutes");
    }

    /**
     * The user chose a delay: its index goes to the tunable.
     */
    static void access$800(UnwrapDelayPanel owner)
    {
        // The handler ignores events fired during a rebuild, before any source is set, or with no
        // entry selected.
        if (owner.refreshing || owner.source == null || owner.combo.getSelectedIndex() < 0)
        {
            return;
        }
        // The tunable is written only when the choice differs from its current index.
        if (owner.combo.getSelectedIndex() != owner.source.getIndex())
        {
            owner.source.setIndex(owner.combo.getSelectedIndex());
        }
    }
}
