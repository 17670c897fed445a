/*
 * Builds a one-row strip that shows the start and end of an IntInterval selection and offers six
 * arrow buttons to move the start, the end or both. Each button carries a MoveActionListener that
 * holds this panel and a step pair. Listeners registered with addListener are notified through
 * fireSelectionChanged with a ConfigApplier for this panel. setSelection stores the interval and
 * rewrites both labels through the TimeRangeFormatter, so setFormatter has to come first.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Horizontal strip for picking a time range: a title, a start label, three pairs of arrow buttons
 * and an end label, all in one grid row.
 */
public final class TimeRangeStepPanel {
    private BasePanel container = new BasePanel();
    private JLabel startLabel = new JLabel();
    private JLabel endLabel = new JLabel();
    ListenerList listeners = new ListenerList();
    /**
     * The current range; null until setSelection is first called.
     */
    IntInterval selection;
    private TimeRangeFormatter formatter;

    public TimeRangeStepPanel(String title) {
        // The two integers are the step applied to start and end; rangeLeft and rangeRight pass
        // the same value twice, so they shift the whole range without changing its width.
        AbstractButton startLeft = createButton(Messages.getText("HIST_START_LEFT"), Icons.leftArrowSmallIcon.getIcon(), -1, 0);
        AbstractButton startRight = createButton(Messages.getText("HIST_START_RIGHT"), Icons.rightArrowSmallIcon.getIcon(), 1, 0);
        // With a zero start step the end buttons move only the end, so each click changes the
        // range width by one step; the start buttons do the same from the other side.
        AbstractButton endLeft = createButton(Messages.getText("HIST_END_LEFT"), Icons.leftArrowSmallIcon.getIcon(), 0, -1);
        AbstractButton endRight = createButton(Messages.getText("HIST_END_RIGHT"), Icons.rightArrowSmallIcon.getIcon(), 0, 1);
        AbstractButton rangeLeft = createButton(Messages.getText("HIST_RANGE_LEFT"), Icons.leftDoubleArrowSmallIcon.getIcon(), -1, -1);
        AbstractButton rangeRight = createButton(Messages.getText("HIST_RANGE_RIGHT"), Icons.rightDoubleArrowSmallIcon.getIcon(), 1, 1);
        JLabel label = new JLabel(title);
        this.container.setLayout(new GridBagLayoutManager());
        // Columns 0 to 8 of row 0 hold, in order: the title, the start label, the start pair, the
        // range pair, the end pair and the end label.
        this.container.add(label, new GridBagHelper(0, 0).insets(0, 0, 1, 6).expandHorizontal().build());
        this.container.add(this.startLabel, new GridBagHelper(1, 0).insets(0, 0, 1, 6).fillBoth().weightX().build());
        this.container.add(startLeft, new GridBagHelper(2, 0).fillHorizontal().build());
        this.container.add(startRight, new GridBagHelper(3, 0).fillHorizontal().build());
        // The 12-pixel insets on the outer sides of the range pair set it apart from the start and
        // end pairs around it.
        this.container.add(rangeLeft, new GridBagHelper(4, 0).insets(0, 12, 0, 0).fillHorizontal().build());
        this.container.add(rangeRight, new GridBagHelper(5, 0).insets(0, 0, 0, 12).fillHorizontal().build());
        this.container.add(endLeft, new GridBagHelper(6, 0).fillHorizontal().build());
        this.container.add(endRight, new GridBagHelper(7, 0).fillHorizontal().build());
        // The end label is the last column and the only one set to expand vertically.
        this.container.add(this.endLabel, new GridBagHelper(8, 0).insets(0, 6, 1, 0).expandVertical().build());
        this.container.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        // Applied after every child is added, so the dialog font reaches the title, both labels
        // and all six buttons.
        ComponentUtils.setFontRecursive(this.container, UiTheme.getDialogPlain11());
        // Both labels keep a fixed preferred width of 220 so the buttons do not jump sideways as
        // the label text changes length.
        this.startLabel.setPreferredSize(new Dimension(220, 0));
        this.endLabel.setPreferredSize(new Dimension(220, 0));
    }

    private AbstractButton createButton(String text, Icon icon, int dx, int dy) {
        // Buttons show only an icon, with the text as tooltip, have no margin or icon gap and take
        // no focus, so the strip stays compact and clicks leave keyboard focus where it was.
        ActionButton button = new ActionButton();
        button.setIcon(icon);
        button.setFocusable(false);
        button.setMargin(new Insets(0, 0, 0, 0));
        button.setIconTextGap(0);
        button.setToolTipText(text);
        // Each button gets its own listener with its step pair; for example rangeRight gets 1 and
        // 1.
        button.addActionListener(new MoveActionListener(this, dx, dy));
        return button;
    }

    public final Component getComponent() {
        return this.container;
    }

    /**
     * The formatter must be set before this is called, otherwise formatting the labels fails on a
     * null formatter.
     */
    public final void setSelection(IntInterval selection) {
        this.selection = selection;
        // Both labels are rebuilt from the stored interval on every call; the formatter alone
        // decides how start and end read.
        this.startLabel.setText(this.formatter.formatStart(this.selection));
        this.endLabel.setText(this.formatter.formatEnd(this.selection));
    }

    public final void addListener(SAHandler listener) {
        // New listeners are inserted at index 0, so the newest listener sits first in the list.
        this.listeners.add(0, listener);
    }

    public final void setFormatter(TimeRangeFormatter formatter) {
        this.formatter = formatter;
    }

    // Notifies the registered listeners about a change of the panel.
    static void fireSelectionChanged(TimeRangeStepPanel panel) {
        // Each call builds a new ConfigApplier around the panel and hands it to the listener
        // list's fire.
        panel.listeners.fire(new ConfigApplier(panel));
    }
}
