/*
 * Builds a small panel that shows an alarm severity as a background color, with an icon label on
 * top and, unless the view options mark it hidden, a text label below. The constructor binds the
 * text label to one ArrayValue and the icon label to another, plus the optional Adjustable status,
 * through ComponentBinder. setState then colors the panel and sets one tooltip on all three
 * components.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.framework.AlarmSeverity;

public final class IdentifierPanel
{

    public IdentifierPanel(ViewOptions viewoptions, ArrayValue arrayvalue, Adjustable adjustable, ArrayValue arrayvalue1)
    {
        currentState = AlarmSeverity.CLEARED;
        layout = viewoptions;
        status = adjustable;
        (new ComponentBinder()).create(arrayvalue, detailLabel, new LabelUpdater(this, arrayvalue));
        detailLabel.setOpaque(true);
        detailLabel.setBackground(labelBackground);
        detailLabel.setHorizontalAlignment(0);
        (new ComponentBinder()).bind(status != null ? ((ElementListener []) (new ElementListener[] {
            arrayvalue1, status
        })) : ((ElementListener []) (new ElementListener[] {
            arrayvalue1
        })), primaryLabel, new IconUpdater(this, arrayvalue1));
        panel.add(primaryLabel, new LayoutParams(0, 0, 1, 1, 0.0D, 1.0D, 10, 0, new Insets(0, 0, 0, 0), 0, 0));
        // A hidden layout gets a 17 by 17 panel with the icon alone; otherwise the panel is 38 by
        // 38 and the text label goes in the second row.
        if(layout.hidden)
        {
            panel.setPreferredSize(smallSize);
        } else
        {
            panel.setPreferredSize(largeSize);
            panel.add(detailLabel, new LayoutParams(0, 1, 1, 1, 1.0D, 0.0D, 15, 2, new Insets(0, 0, 0, 0), 0, 0));
        }
        panel.setName("identifierLabel");
    }

    public final JComponent getComponent()
    {
        return panel;
    }

    public final void setState(AlarmSeverity alarmseverity)
    {
        Preconditions.requireNonNull(alarmseverity);
        currentState = alarmseverity;
        java.awt.Color color = alarmseverity.getColor();
        // A status that is enabled and set to the on label turns the background gray whatever the
        // severity, and adds the DISABLED_FOR_REMOVE text to the tooltip.
        if(status != null && status.isEnabled() && status.getValue() == OnOffValue.onLabel)
            color = java.awt.Color.GRAY;
        panel.setBackground(color);
        // The top border is set only when the text label is in the panel.
        if(!layout.hidden)
            detailLabel.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, color.darker()));
        String s = alarmseverity.getTerminalName();
        if(status != null && status.isEnabled() && status.getValue() == OnOffValue.onLabel)
            s = (new StringBuffer()).append(s).append(", ").append(Messages.getText("DISABLED_FOR_REMOVE")).toString();
        detailLabel.setToolTipText(s);
        primaryLabel.setToolTipText(s);
        panel.setToolTipText(s);
    }

    // Picks the detail label font by the length of the shown text.
    static void updateFont(IdentifierPanel identifierpanel, String s)
    {
        Font font;
        // For example "LINK01" has six characters and gets the Plain10 font, while "LINK0001" gets
        // Plain9.
        if(s.length() < 7)
            font = UiTheme.getDialogPlain10();
        else
            font = UiTheme.getDialogPlain9();
        identifierpanel.detailLabel.setFont(font);
    }

    private JPanel panel = new JPanel(new ColumnLayout());
    /**
     * White with alpha 230, so the label is slightly translucent over the severity color.
     */
    private static java.awt.Color labelBackground = new java.awt.Color(255, 255, 255, 230);
    private static final Dimension largeSize = new Dimension(38, 38);
    private static final Dimension smallSize = new Dimension(17, 17);
    final JLabel primaryLabel = new JLabel();
    final JLabel detailLabel = new JLabel();
    private final ViewOptions layout;
    private final Adjustable status;
    AlarmSeverity currentState;

}
