/*
 * Typed enumeration of three diagnostic kinds, each tied to a set of event OIDs, a summary key and
 * a category label. Each constructor resolves its OIDs through ObjectDefinitions and keeps only
 * those that map to an event, so the result depends on the definitions loaded when this class
 * initializes. find scans the kinds in declaration order and returns the first whose map holds the
 * event's id, and matches and summaryOf build on it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import wmt.common.framework.EventDescriptor;
import wmt.common.framework.EventOID;

public final class DiagnosticType extends TypedEnum {
	
	/**
	 * Third constructor string, such as "Configure", returned by getCategory.
	 */
	private final String category;
	
	/**
	 * Keys are EventOIDs and values are the EventDescriptors found for them; lookups consult only
	 * the keys.
	 */
	private final Map eventMap;
	
	/**
	 * Second constructor string, such as "ConfEditPlugins", which summaryOf returns for events of
	 * this kind.
	 */
	private final String summary;
	
	private static DiagnosticType CONFIGURATION_NOT_SUPPORTED;
	
	private static DiagnosticType INVALID_SOFTWARE;
	
	private static DiagnosticType FPGA_UNAVAILABLE;
	
	private static final DiagnosticType[] VALUES;
	
	private static final Class componentType;
	
	/**
	 * Returns a copy so that callers cannot change VALUES.
	 */
	private static DiagnosticType[] values() {
		return (DiagnosticType[]) VALUES.clone();
	}
	
	private DiagnosticType(final String name, final int ordinal, final String summary,
	                       final String category, final String... oids)
	{
		super(name, ordinal);
		this.eventMap = new HashMap();
		this.category = category;
		for (final String oidText : oids) {
			// A leading dot makes the text go through EventOID.makePrefix twice, once with true
			// and once with false, and both results are registered.
			if (oidText.startsWith(".")) {
				this.register(new EventOID(EventOID.makePrefix(true, oidText)));
				this.register(new EventOID(EventOID.makePrefix(false, oidText)));
			}
			else {
				this.register(new EventOID(oidText));
			}
		}
		this.summary = summary;
	}
	
	private void register(final EventOID oid) {
		EventDescriptor event;
		// OIDs with no event in ObjectDefinitions are dropped silently, so a kind can end up with
		// an empty map and never match.
		if ((event = ObjectDefinitions.getInstance().getEvent(oid)) != null) {
			this.eventMap.put(oid, event);
		}
	}
	
	public static boolean matches(final EventDescriptor event) {
		if (find(event) != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * A null event gives null, and an id listed under two kinds resolves to the one that comes
	 * first in VALUES.
	 */
	public static DiagnosticType find(final EventDescriptor event) {
		if (event == null) {
			return null;
		}
		for (final DiagnosticType t2 : values()) {
			if (t2.eventMap.containsKey(event.getEventId())) {
				return t2;
			}
		}
		return null;
	}
	
	public static String summaryOf(final EventDescriptor event) {
		final DiagnosticType result = find(event);
		if (result != null) {
			return result.summary;
		}
		// Events that belong to no diagnostic kind get this fixed summary key.
		return "DiagTerminalSummary";
	}
	
	public final String getCategory() {
		return this.category;
	}
	
	static {
		DiagnosticType.CONFIGURATION_NOT_SUPPORTED =
		    new DiagnosticType("CONFIGURATION_NOT_SUPPORTED", 0, "ConfEditPlugins",
		                       "Configure", new String[] { ".1.5.2.1", ".1.4.2.1",
		                                                   ".1.7.2.1", ".1.12.2.1", ".1.3.2.1", ".1.6.2.1",
		                                                   "7.4.1.13.1.2.1", "7.4.1.13.2.2.1",
		                                                   "7.4.1.13.3.2.1" });
		DiagnosticType.INVALID_SOFTWARE =
		    new DiagnosticType("INVALID_SOFTWARE", 1, "ConfSoftwareManagement",
		                       "Upgrade software", new String[] { "7.4.1.2.2.3",
		                                                          "7.3.1.2.2.3", "7.4.1.12.2.2", "7.3.1.12.2.2",
		                                                          "7.4.1.3.2.3.1", "7.4.1.13.2.2.2",
		                                                          "7.4.1.13.3.2.2", "7.3.1.5.2.2", "7.3.1.4.2.2",
		                                                          "7.3.1.10.2.2", "7.3.1.7.2.2", "7.3.1.6.2.2",
		                                                          "7.3.1.3.2.2", "7.3.1.3.2.4.1" });
		DiagnosticType.FPGA_UNAVAILABLE =
		    new DiagnosticType("FPGA_UNAVAILABLE", 2, "ConfSoftwareManagement",
		                       "Reload software pack", new String[] { "7.3.1.5.2.3",
		                                                              "7.3.1.4.2.3", "7.3.1.10.2.4", "7.3.1.7.2.3",
		                                                              "7.3.1.12.2.4", "7.3.1.6.2.3",
		                                                              "7.3.1.3.2.5" });
		VALUES = new DiagnosticType[] { DiagnosticType.CONFIGURATION_NOT_SUPPORTED,
		                                DiagnosticType.INVALID_SOFTWARE, DiagnosticType.FPGA_UNAVAILABLE };
		componentType = new DiagnosticType[0].getClass().getComponentType();
		// Runs last because values() clones VALUES and the registration needs componentType, and
		// both are assigned just above.
		TypedEnum.registerValues(values(), DiagnosticType.componentType);
	}
}
