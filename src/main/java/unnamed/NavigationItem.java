/*
 * Fixed set of navigation entries held as typed constants; each keeps a full title, returned by
 * toString, and a subtitle without the group prefix. Private constructors mean that only the
 * instances made during class initialization exist. Static blocks and field initializers run in
 * text order, so the items built in static blocks are constructed between their neighbours but are
 * not held by any field. equals is not overridden, so items compare by identity:
 * NETWORKING_IP_ADDRESSING and NETWORKING_IP_ADDRESSING_ALT are distinct objects that print alike.
 */
package unnamed;

import wmt.common.app.BrandingConfig;

public final class NavigationItem {
  
    static {
        new NavigationItem("Identify Terminal");
    }
    public static final NavigationItem SOFTWARE_MANAGEMENT = new NavigationItem("Software Management");
    public static final NavigationItem LOADED_SOFTWARE = new NavigationItem("Loaded Software");
    public static final NavigationItem LICENSING = new NavigationItem("Licensing");
    public static final NavigationItem INFORMATION = new NavigationItem("Information");
    static {
        new NavigationItem("Layout");
    }
    public static final NavigationItem PLUG_INS = new NavigationItem("Plug-ins");
    /**
     * Grouped items pass the group prefix separately, so the subtitle shows just "Traffic" while
     * toString shows "Circuits - Traffic".
     */
    public static final NavigationItem CIRCUITS_TRAFFIC = new NavigationItem("Circuits - ", "Traffic");
    public static final NavigationItem CIRCUITS_AUXILIARY = new NavigationItem("Circuits - ", "Auxiliary");
    public static final NavigationItem CIRCUITS_WAYSIDE = new NavigationItem("Circuits - ", "Wayside");
    public static final NavigationItem PROTECTION = new NavigationItem("Protection");
    public static final NavigationItem NETWORKING_IP_ADDRESSING = new NavigationItem("Networking - ", "IP Addressing");
    public static final NavigationItem NETWORKING_IP_ADDRESSING_ALT = new NavigationItem("Networking - ", "IP Addressing");
    public static final NavigationItem NETWORKING_STATIC_ROUTING = new NavigationItem("Networking - ", "Static Routing");
    static {
        new NavigationItem("Networking - ", "DHCP");
    }
    public static final NavigationItem NETWORKING_TRAP_DESTINATIONS = new NavigationItem("Networking - ", "Trap Destinations");
    static {
        new NavigationItem("NMS Settings");
    }
    public static final NavigationItem DATE_TIME = new NavigationItem("Date/Time");
    public static final NavigationItem ALARM_ACTIONS = new NavigationItem("Alarm Actions");
    static {
        new NavigationItem("Events");
    }
    public static final NavigationItem ENABLE_SECURITY = new NavigationItem("Enable Security");
    public static final NavigationItem SECURITY = new NavigationItem("Security");
    public static final NavigationItem SYSTEM_CONTROLS = new NavigationItem("System/Controls");
    public static final NavigationItem PARTS = new NavigationItem("Parts");
    static {
        new NavigationItem("Tests");
        new NavigationItem("Problems");
    }
    public static final NavigationItem EVENT_BROWSER = new NavigationItem("Event Browser");
    public static final NavigationItem ALARMS = new NavigationItem("Alarms");
    public static final NavigationItem SYSTEM_SUMMARY = new NavigationItem("System Summary");
    public static final NavigationItem PERFORMANCE = new NavigationItem("Performance");
    public static final NavigationItem HISTORY = new NavigationItem("History");
    static {
        new NavigationItem("History Report");
    }
    /**
     * The application name is read from BrandingConfig once, when this class initializes, and
     * becomes part of the fixed title.
     */
    public static final NavigationItem ABOUT = new NavigationItem(new StringBuffer().append("About ").append(BrandingConfig.getApplicationName()).toString());
    public static final NavigationItem CUSTOMER_SUPPORT = new NavigationItem("Customer Support");
    public static final NavigationItem STATUS_BAR = new NavigationItem("Status Bar");

    public static final NavigationItem SELECT_REPORTS = new NavigationItem("Select Reports");
    public static final NavigationItem CIRCUIT_LOOPBACKS = new NavigationItem("Circuit Loopbacks");
    public static final NavigationItem ADVANCED_SOFTWARE_RESET = new NavigationItem("Advanced Management - ", "Software Reset");
    public static final NavigationItem ADVANCED_CLEAR_EVENTS_AND_HISTORY = new NavigationItem("Advanced Management - ", "Clear Events and History");
    static {
        new NavigationItem("Names");
    }
    public static final NavigationItem PREFERENCES = new NavigationItem("Preferences");
    public static final NavigationItem BACKUP = new NavigationItem("Backup");
    public static final NavigationItem RESTORE = new NavigationItem("Restore");
    
    private final String title;
    private final String subtitle;
    
    /**
     * Uses an empty prefix, so title and subtitle hold the same text; "Parts" is returned by both
     * toString and getSubtitle.
     */
    private NavigationItem(String title) {
        this("", title);
    }
    
    /**
     * Example: ("Advanced Management - ", "Software Reset") gives the title "Advanced Management -
     * Software Reset" and the subtitle "Software Reset".
     */
    private NavigationItem(String prefix, String suffix) {
        Checks.allNotNull(prefix, suffix);
        this.title = new StringBuffer().append(prefix).append(suffix).toString();
        this.subtitle = suffix;
    }

    public final String getSubtitle() {
        return subtitle;
    }
    
    public final String toString() {
        return title;
    }
    
}
