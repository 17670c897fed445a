/*
 * Wraps an OptionPanel that shows the configured card's name in a BorderLayout panel, with a
 * status line below it holding a status label and a button that adopts the detected card. Most
 * ComponentHost calls go straight to the OptionPanel; mouse handlers also go to the status label,
 * so clicks on the status line act like clicks on the option. The status line is built only in the
 * constructor, and no method here changes its text or visibility afterwards.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.CardType;

/**
 * The row of a plug-in slot: the option panel of the configured card, and under it how the
 * detected plug-in compares with it, with a button that takes the detected plug-in when the two
 * differ.
 */
public final class SlotPanel implements ComponentHost
{
    /**
     * The outer component that getView returns: the option panel in the centre and the status line
     * at the bottom.
     */
    private final JPanel panel = new JPanel(new BorderLayout());

    private final OptionPanel slot;

    private final JLabel statusLabel = new JLabel();

    private final JButton useDetected = new JButton();

    public SlotPanel(ArrayValue icon, ArrayValue label, CardType configured, CardType detected, StatusKind status, Adjustable bounds, ViewOptions options)
    {
        // The configured card's name is fixed as a ConstantValue at construction, so configured
        // must not be null.
        this.slot = new OptionPanel(icon, label, new ConstantValue(configured.getName()), bounds, null, options);
        panel.setOpaque(false);
        panel.add(slot.getView(), BorderLayout.CENTER);

        // No status (the provider has none for this slot) leaves the slot without a status line.
        if (status == null)
            return;

        JPanel statusLine = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
        statusLine.setOpaque(false);
        statusLabel.setIcon(status.getIcon());
        statusLabel.setText(status.getDisplayName());
        statusLabel.setToolTipText(status.getText());
        statusLabel.setFont(UiTheme.getDialogPlain10());
        statusLine.add(statusLabel);

        // Only a missing, mismatched or unexpected plug-in of a known type can be taken as the
        // slot's configuration.
        boolean differs = detected != null && detected != CardType.NONE && detected != configured;
        // With no detected card the text is just "Use ", but the button stays hidden then because
        // differs is false.
        useDetected.setText("Use " + (detected == null ? "" : detected.getDisplayName()));
        useDetected.setFont(UiTheme.getDialogPlain10());
        // A transient status with configured card A and detected card B shows "Use B"; the same
        // card, NONE, or a status that is not transient hides the button.
        useDetected.setVisible(status.isTransient() && differs);
        statusLine.add(useDetected);

        panel.add(statusLine, BorderLayout.SOUTH);
    }

    /**
     * The handler runs when the user takes the detected plug-in.
     */
    public final void addActionHandler(ActionListener handler)
    {
        useDetected.addActionListener(handler);
    }

    public final JComponent getView()
    {
        return panel;
    }

    public final void onSelectionChanged(boolean selected)
    {
        slot.onSelectionChanged(selected);
    }

    public final void onEnabledChanged(boolean enabled)
    {
        slot.onEnabledChanged(enabled);
    }

    public final void setIndent(int tabUnits)
    {
        slot.setIndent(tabUnits);
    }

    public final void setSpacing(int tabUnits)
    {
        slot.setSpacing(tabUnits);
    }

    public final void setHeader(JComponent header)
    {
        slot.setHeader(header);
    }

    public final void setOptions(AlarmSeverity options)
    {
        slot.setOptions(options);
    }

    public final void setSortable(boolean isSortable)
    {
        slot.setSortable(isSortable);
    }

    public final void addMouseHandler(MouseListener handler)
    {
        slot.addMouseHandler(handler);
        // The status label gets the same handler, so popups and clicks work on the status line
        // too.
        statusLabel.addMouseListener(handler);
    }

    public final void setTitle(String title)
    {
        slot.setTitle(title);
    }

    public final void setValueFor(SelectionGroup cards, Object value)
    {
        // Registers this panel under the value in the group, then adds a popup listener for that
        // value to both the option and the status label.
        cards.addValue(value, this, true);
        addMouseHandler(new PopupMouseListener(cards, value));
    }

    public final NamedIconLabel getModelBinding()
    {
        return slot.getModelBinding();
    }

    public final ComponentHost asView()
    {
        return this;
    }
}
