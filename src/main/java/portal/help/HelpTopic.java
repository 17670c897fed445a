package portal.help;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A help topic. This is a pointer to a page in the Help files.
 */
public final class HelpTopic {
    /**
     * Every constructed topic is appended here, including the unnamed ones built in static blocks,
     * so the list keeps topics that have no field. Nothing in this class reads it back.
     */
    private static final Collection registry = new ArrayList();
    /**
     * Help topic for the Eclipse master
     */
    public static final HelpTopic ECLIPSE = new HelpTopic("ECLIPSE", "EclipseMasterWelcome");
    /**
     * Help topic for the portal
     */
    public static final HelpTopic PORTAL = new HelpTopic("PORTAL", "EUPC01PortalIntroduction");
    /**
     * Help topic for the backup/restore tool
     */
    public static final HelpTopic BACKUP_RESTORE = new HelpTopic("BACKUP_RESTORE", "EUPC03EssentialInformation");
    /**
     * Help topic for preference settings
     */
    public static final HelpTopic PREFERENCES = new HelpTopic("PREFERENCES", "EUPC03PortalMenus");
    /**
     * Help topic for the licensing screen
     */
    public static final HelpTopic LICENSING = new HelpTopic("LICENSING", "EUPC04NavigatingLicensingScreen");
    /**
     * Help topic for reports
     */
    public static final HelpTopic REPORTS = new HelpTopic("REPORTS", "EUPC05AsBuiltReportScreen");
    /**
     * Help topic for information
     */
    public static final HelpTopic INFORMATION = new HelpTopic("INFORMATION", "EUPC06Information");
    /**
     * Help topic for DAC tributary configuration
     */
    public static final HelpTopic DAC_CONFIG = new HelpTopic("DAC_CONFIG", "EUPC07DACTribConfiguration");
    /**
     * Help topic for RAC link configuration
     */
    public static final HelpTopic RAC_CONFIG = new HelpTopic("RAC_CONFIG", "EUPC07LinkConfiguration");
    /**
     * Help topic for terminal configuration settings
     */
    public static final HelpTopic TERMINAL_CONFIG = new HelpTopic("TERMINAL_CONFIG", "EUPC07NodeTerminalPlugins");
    /**
     * Help topic for AUX configuration settings
     */
    public static final HelpTopic AUX_CONFIG = new HelpTopic("AUX_CONFIG", "EUPC07ProcAUXConfiguration");
    // Help topic for alarm I/O configuration
    static {
        // This topic has no field, so callers cannot reach it; it exists only as an entry in the
        // registry.
        new HelpTopic("ALARM_IO", "EUPC07ProcAlarmIOConfiguration");
    }
    /**
     * Help topic for protection settings
     */
    public static final HelpTopic PROTECTION = new HelpTopic("PROTECTION", "EUPC08LinkandDataProtConfigScreen");
    /**
     * Help topic for unit protection settings
     */
    public static final HelpTopic UNIT_PROTECTION = new HelpTopic("UNIT_PROTECTION", "EUPC08LinkandDataProtConfigScreen");
    // Help topic for dual ODU protection settings
    static {
        // This topic has no field and shares its page with PROTECTION and UNIT_PROTECTION; it is
        // reachable only through the registry.
        new HelpTopic("DUAL_ODU_PROTECTION", "EUPC08LinkandDataProtConfigScreen");
    }
    /**
     * Help topic for circuit settings
     */
    public static final HelpTopic CIRCUITS = new HelpTopic("CIRCUITS", "EUPC09CircuitsConfigTraffic");
    /**
     * Help topic for AUX circuit settings
     */
    public static final HelpTopic AUX_CIRCUITS = new HelpTopic("AUX_CIRCUITS", "EUPC09AuxiliaryCircuitsScreen");
    /**
     * Help topic for wayside circuit settings
     */
    public static final HelpTopic WAYSIDE_CIRCUITS = new HelpTopic("WAYSIDE_CIRCUITS", "EUPC09CircuitsConfigTraffic");
    /**
     * Help topic for network settings
     */
    public static final HelpTopic NETWORKING = new HelpTopic("NETWORKING", "EUPC10NetworkScreens");
    /**
     * Help topic for routing settings
     */
    public static final HelpTopic ROUTING = new HelpTopic("ROUTING", "EUPC10ConfigureSingleIPAddressAndStaticRouting");
    /**
     * Help topic for trap settings
     */
    public static final HelpTopic TRAPS = new HelpTopic("TRAPS", "EUPC10ConfigureTrapDestinations");
    /**
     * Help topic for alarm action configuration
     */
    public static final HelpTopic ALARM_ACTIONS = new HelpTopic("ALARM_ACTIONS", "EUPC11ProcAlarmActionsConfig");
    /**
     * Help topic for change date and time
     */
    public static final HelpTopic DATE_TIME = new HelpTopic("DATE_TIME", "EUPC12DateAndTimeConfiguration");
    /**
     * Help topic for software management
     */
    public static final HelpTopic SOFTWARE = new HelpTopic("SOFTWARE", "EUPC13SWmanagementScreen");
    // Help topic for advanced software settings
    static {
        // This topic has no field and is reachable only through the registry.
        new HelpTopic("SOFTWARE_ADVANCED", "EUPC13SoftwareRollback");
    }
    /**
     * Help topic for security settings
     */
    public static final HelpTopic SECURITY = new HelpTopic("SECURITY", "EUPC14SecurityScreen");
    /**
     * Help topic for overview screen
     */
    public static final HelpTopic SYSTEM_SUMMARY = new HelpTopic("SYSTEM_SUMMARY", "EUPC15SystemSummaryNav");
    /**
     * Help topic for unrecognized controls
     */
    public static final HelpTopic UNKNOWN_CONTROLS = new HelpTopic("UNKNOWN_CONTROLS", "EUPC15LoopbackPoints");
    /**
     * Help topic for RAC controls
     */
    public static final HelpTopic RAC_CONTROLS = new HelpTopic("RAC_CONTROLS", "EUPC15LinkMenu");
    // Help topic for ring controls
    static {
        // This topic has no field and is reachable only through the registry.
        new HelpTopic("RING_CONTROLS", "EUPC15RingMenu");
    }
    /**
     * Help topic for DAC tributary controls
     */
    public static final HelpTopic DAC_CONTROLS = new HelpTopic("DAC_CONTROLS", "EUPC15DACTribMenu");
    // Help topic for protected DAC controls
    static {
        // This topic has no field and is reachable only through the registry.
        new HelpTopic("DAC_PROTECTED_CONTROLS", "EUPC15ProtectedDACScreens");
    }
    /**
     * Help topic for AUX controls
     */
    public static final HelpTopic AUX_CONTROLS = new HelpTopic("AUX_CONTROLS", "EUPC15AUXMenu");
    /**
     * Help topic for DAC ES controls
     */
    public static final HelpTopic DAC_ES_CONTROLS = new HelpTopic("DAC_ES_CONTROLS", "EUPC16DACESDACGESysControlScreens");
    /**
     * Help topic for viewing history
     */
    public static final HelpTopic HISTORY = new HelpTopic("HISTORY", "EUPC15History");
    /**
     * Help topic for NCC performance
     */
    public static final HelpTopic NCC_PERFORMANCE = new HelpTopic("NCC_PERFORMANCE", "EUPC15NCCPerformance");
    /**
     * Help topic for link performance
     */
    public static final HelpTopic LINK_PERFORMANCE = new HelpTopic("LINK_PERFORMANCE", "EUPC15PerformScreenNav");
    /**
     * Help topic for other types of performance
     */
    public static final HelpTopic PERFORMANCE = new HelpTopic("PERFORMANCE", "EUPC15Performance");
    /** Help topic for alarms management */
    public static final HelpTopic ALARMS = new HelpTopic("ALARMS", "EUPC15Alarms");
    /**
     * Help topic for part listings
     */
    public static final HelpTopic PARTS = new HelpTopic("PARTS", "EUPC15Parts");
    /**
     * Help topic for event browser
     */
    public static final HelpTopic EVENTS = new HelpTopic("EVENTS", "EUPC15EventBrowser");
    /**
     * Help topic for circuit loopbacks
     */
    public static final HelpTopic CIRCUIT_LOOPBACKS = new HelpTopic("CIRCUIT_LOOPBACKS", "EUPC15CircuitLoopbacksEclipseNode");
    /**
     * Help topic for advanced management
     */
    public static final HelpTopic ADVANCED_MANAGEMENT = new HelpTopic("ADVANCED_MANAGEMENT", "EUPC15AdvancedMgmt");
    /**
     * Help topic for advanced management history
     */
    public static final HelpTopic ADVANCED_MANAGEMENT_HISTORY = new HelpTopic("ADVANCED_MANAGEMENT_HISTORY", "EUPC15ClearEventsHistory");
    /**
     * Help topic for portal introduction
     */
    public static final HelpTopic INTRODUCTION = new HelpTopic("INTRODUCTION", "EUPC01PortalIntroduction");
    /**
     * Help topic for missing help topic (indicates missing help topic)
     */
    public static final HelpTopic MISSING = new HelpTopic("MISSING", null);
    /**
     * Several topics point at the same page, for example PROTECTION and UNIT_PROTECTION, and
     * MISSING holds null.
     */
    private final String helpPage;

    /**
     * Instantiates new topic.
     *
     * @param name ignored
     * @param page help page
     */
    private HelpTopic(String name, String page) {
        helpPage = page;
        // The registry is initialised before the constants that call this constructor, because
        // static initialisers run in declaration order. Moving the registry below them would make
        // this line throw NullPointerException.
        registry.add(this);
    }

    /** {@inheritDoc} */
    public final String toString() {
        // For MISSING this returns null rather than a string.
        return helpPage;
    }
}
