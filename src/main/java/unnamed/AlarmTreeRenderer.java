/*
 * Renders alarm tree nodes as LED icons with a tooltip and an accessible description taken from
 * each node's alarm. The constructor loads fixed icons and two severity-keyed maps, one for alarms
 * changed since the last history reset and one for the rest. For AlarmTreeNode values the render
 * method replaces the default text and icon using the alarm's dirty and changed flags, and
 * selectIcon picks severity colours for leaves. Other values keep the default rendering.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.AlarmTreeNode;

/**
 * Renders the tree of categorized alarms
 */
public final class AlarmTreeRenderer extends DefaultTreeCellRenderer
{
    private Icon alarmInactiveIcon;
    private Icon alarmActiveIcon;
    private Icon defaultAlarmIcon;
    private Icon activeIcon;
    private Icon defaultActiveIcon;
    private Icon inactiveIcon;
    /**
     * Both maps are keyed by AlarmSeverity and hold exactly the four severities put in the
     * constructor; any other severity has no entry.
     */
    private Map alarmIcons;
    private Map activeIcons;

    public AlarmTreeRenderer()
    {
        super();

        inactiveIcon = Icons.ledOffIcon.loadIcon(this, false);
        alarmInactiveIcon = Icons.ledOffChangedIcon.loadIcon(this, false);
        activeIcon = Icons.ledOnGreyIcon.loadIcon(this, false);
        alarmActiveIcon = Icons.ledOnGreyChangedIcon.loadIcon(this, false);
        defaultActiveIcon = Icons.ledOnArrowIcon.loadIcon(this, false);
        defaultAlarmIcon = Icons.ledOnArrowChangedIcon.loadIcon(this, false);

        activeIcons = new HashMap();
        activeIcons.put(AlarmSeverity.CRITICAL, Icons.ledOnRedIcon.loadIcon(this, false));
        activeIcons.put(AlarmSeverity.MAJOR, Icons.ledOnOrangeIcon.loadIcon(this, false));
        activeIcons.put(AlarmSeverity.MINOR, Icons.ledOnYellowIcon.loadIcon(this, false));
        activeIcons.put(AlarmSeverity.WARNING, Icons.ledOnCyanIcon.loadIcon(this, false));

        alarmIcons = new HashMap();
        alarmIcons.put(AlarmSeverity.CRITICAL, Icons.ledOnRedChangedIcon.loadIcon(this, false));
        alarmIcons.put(AlarmSeverity.MAJOR, Icons.ledOnOrangeChangedIcon.loadIcon(this, false));
        alarmIcons.put(AlarmSeverity.MINOR, Icons.ledOnYellowChangedIcon.loadIcon(this, false));
        alarmIcons.put(AlarmSeverity.WARNING, Icons.ledOnCyanChangedIcon.loadIcon(this, false));
    }

    public final Component getTreeCellRendererComponent(final JTree treeParam, final Object objectParam, final boolean selectedParam, final boolean expandedParam, final boolean leafParam, final int rowParam, final boolean hasFocusParam)
    {
        // The superclass first sets selection colours, font and a default text and icon; the code
        // below overrides them only for alarm nodes.
        super.getTreeCellRendererComponent(treeParam, objectParam, selectedParam, expandedParam, leafParam, rowParam, hasFocusParam);

        if (objectParam instanceof AlarmTreeNode)
        {
            String name, groupName, description;
            final AlarmTreeNode node = ((AlarmTreeNode) objectParam);
            final ItemState alarm = node.getAlarm();

            name = node.getLabel();
            setText(name);

            // The tooltip prefix follows node.isLeaf(), while the icon follows the tree's leaf
            // flag. A leaf reads as its severity text plus " alarm" and any other node as "Alarm",
            // giving for example "Alarm is inactive".
            groupName = node.isLeaf() ? node.getAlarm().getMeta().toString() + " alarm" : "Alarm";
            // Changed and dirty gets a changed severity icon; changed and clean gets the changed
            // off LED; unchanged and dirty gets a plain severity icon; unchanged and clean gets
            // the plain off LED.
            if (alarm.hasChanged())
            {
                if (alarm.isDirty())
                {
                    setIcon(selectIcon(leafParam, alarm.getMeta(), alarmIcons, alarmActiveIcon, defaultAlarmIcon));
                    description = groupName + " is active (and has changed state since last history reset)";
                }
                else
                {
                    setIcon(alarmInactiveIcon);
                    description = groupName + " is inactive (and has changed state since last history reset)";
                }
            }
            else
            {
                if (alarm.isDirty())
                {
                    setIcon(selectIcon(leafParam, alarm.getMeta(), activeIcons, activeIcon, defaultActiveIcon));
                    description = groupName + " is active";
                }
                else
                {
                    setIcon(inactiveIcon);
                    description = groupName + " is inactive";
                }
            }
            setToolTipText(description);

            // Accessible description in the form active:changed:name.
            AccessibleContext accessibleContext = getAccessibleContext();
            // For example, a dirty alarm with no change since reset yields "1:0:" followed by its
            // name.
            StringBuffer sb = new StringBuffer();
            if (alarm.isDirty())
                sb.append("1");
            else
                sb.append("0");
            sb.append(":");
            if (alarm.hasChanged())
                sb.append("1");
            else
                sb.append("0");
            sb.append(":");
            sb.append(alarm.getName());
            accessibleContext.setAccessibleDescription(sb.toString());
        }
        return this;
    }

    private static boolean assertionsDisabled;

    static
    {
        // This is computed once at class load, so the checks in selectIcon run only when
        // assertions are enabled for this class.
        assertionsDisabled = !AlarmTreeRenderer.class.desiredAssertionStatus();
    }

    /**
     * For a non-leaf row this returns the last argument, which callers pass as the arrow icon. For
     * a leaf it returns the map entry for the severity and falls back to defaultIcon when there is
     * none. With assertions on, a non-leaf whose severity is in the map, or a leaf whose severity
     * is missing, throws AssertionError instead.
     */
    private static Icon selectIcon(final boolean leaf, final AlarmSeverity meta, final Map icons, final Icon defaultIcon, final Icon ledOffIcon)
    {
        Icon icon;
        if (!leaf)
        {
            if (!assertionsDisabled && icons.containsKey(meta))
            {
                throw new AssertionError(meta);
            }
            icon = ledOffIcon;
        }
        else if (null == (icon = (Icon) icons.get(meta)))
        {
            if (!assertionsDisabled)
            {
                throw new AssertionError(meta);
            }
            icon = defaultIcon;
        }
        return icon;
    }
}
