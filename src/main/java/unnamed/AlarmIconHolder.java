/*
 * Wraps one named JLabel; setState overwrites icon, text and tooltip together on every call.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.JLabel;

import wmt.common.framework.AlarmSeverity;

/**
 * The small alarm icon of the alarm indicator: the severity's icon, the number of alarms beside it
 * and the status as its tooltip.
 */
final class AlarmIconHolder
{
    private final JLabel label = new JLabel();

    AlarmIconHolder()
    {
        label.setName("alarmIcon");
    }

    final JComponent getComponent()
    {
        return label;
    }

    final void setState(AlarmSeverity severity, int count, String status)
    {
        label.setIcon(severity.getIcon());
        // A count of 3 shows 3 beside the icon; zero or less shows the icon alone.
        label.setText(count > 0 ? String.valueOf(count) : "");
        // A null or empty status falls back to the severity's description; severity must be
        // non-null.
        label.setToolTipText(status == null || status.length() == 0 ? severity.getDescription() : status);
    }
}
