/*
 * Defines seven fixed alarm severities, each with a title, 16-pixel icon, description, display
 * color and numeric level. Severities are looked up by level or by name and rendered as display or
 * terminal names.
 */
package wmt.common.framework;

import java.awt.Color;

import unnamed.Icons;
import unnamed.ImageLoader;
import unnamed.ObjectTransformer;

public final class AlarmSeverity extends StatusBase {
    public static final AlarmSeverity INDETERMINATE = new AlarmSeverity("Indeterminate", Icons.severityIndetermined16Icon, "Indeterminate event severity", Color.gray, 7);
    public static final AlarmSeverity CLEARED = new AlarmSeverity("Cleared", Icons.severityCleared16Icon, "Cleared event", Color.green, 6);
    public static final AlarmSeverity INFORMATIONAL = new AlarmSeverity("Informational", Icons.severityInformation16Icon, "Informational event", Color.white, 5);
    public static final AlarmSeverity WARNING = new AlarmSeverity("Warning", Icons.severityWarning16Icon, "Warning event", Color.cyan, 4);
    public static final AlarmSeverity MINOR = new AlarmSeverity("Minor", Icons.severityMinor16Icon, "Minor event", Color.yellow, 3);
    public static final AlarmSeverity MAJOR = new AlarmSeverity("Major", Icons.severityMajor16Icon, "Major event", Color.orange, 2);
    public static final AlarmSeverity CRITICAL = new AlarmSeverity("Critical", Icons.severityCritical16Icon, "Critical event", Color.red, 1);

    private final Color color;

    public static final ObjectTransformer converter = new CircuitTypeConverter();

    /**
     * Numeric code read by fromLevel; CRITICAL holds 1 and INDETERMINATE holds 7.
     */
    private final int level;

    private AlarmSeverity(String name, ImageLoader icon, String desc, Color color, int level) {
        super(name, icon, desc);
        this.color = color;
        this.level = level;
    }

    /**
     * Reverses the level field: each value from 1 to 7 maps to its constant, and any other value
     * throws IllegalArgumentException.
     */
    public static AlarmSeverity fromLevel(int value)
    {
        switch(value)
        {
            case 7:
                return INDETERMINATE;
            case 1:
                return CRITICAL;
            case 2:
                return MAJOR;
            case 3:
                return MINOR;
            case 4:
                return WARNING;
            case 5:
                return INFORMATIONAL;
            case 6:
                return CLEARED;
            default:
                throw new IllegalArgumentException("Severity '" + value + "' not supported");
        }
    }

    public final int getLevel()
    {
        return level;
    }

    protected final Displayable[] getComponents()
    {
        return new Displayable[]{INDETERMINATE, CLEARED, INFORMATIONAL, WARNING, MINOR, MAJOR, CRITICAL};
    }

    public final Color getColor()
    {
        return color;
    }

    /**
     * CLEARED is shown as "No alarms"; every other severity shows its title.
     */
    public final String getDisplayName()
    {
        return this == CLEARED ? "No alarms" : getTitle();
    }

    /**
     * Strips a trailing " severity" and then a trailing " event" before appending the suffix. Text
     * "Indeterminate event severity" becomes "Indeterminate (terminal alarm severity)", and "Minor
     * event" becomes "Minor (terminal alarm severity)". Running the two steps in the other order
     * would leave " event" on the first.
     */
    public final String getTerminalName()
    {
        String name = stripSuffix(getText(), " severity");
        name = stripSuffix(name, " event");

        return name + " (terminal alarm severity)";
    }

    private static String stripSuffix(String text, String suffix)
    {
        return text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text;
    }

    /**
     * Matching ignores case. The input is lowercased, the aliases "indetermined" and "information"
     * are checked first, and then each title from getComponents is compared. A null name throws
     * NullPointerException, and an unknown one throws IllegalArgumentException carrying the
     * lowercased text.
     */
    public static AlarmSeverity fromName(String severityText)
    {
        // getComponents is an instance method, so any constant can supply the full list.
        Displayable[] names = INDETERMINATE.getComponents();

        severityText = severityText.toLowerCase();

        if("indetermined".equals(severityText))
        {
            return INDETERMINATE;
        }

        if("information".equals(severityText))
        {
            return INFORMATIONAL;
        }

        for(int i = 0; i < names.length; ++i)
        {
            if(names[i].getTitle().equalsIgnoreCase(severityText))
            {
                return (AlarmSeverity) names[i];
            }
        }

        throw new IllegalArgumentException("Unknown severity " + severityText);
    }

    public final boolean isHigherThan(AlarmSeverity severity)
    {
        return compareTo(severity) > 0;
    }
}
