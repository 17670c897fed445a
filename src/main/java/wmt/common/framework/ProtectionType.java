/*
 * Defines the coded set of protection schemes, each with an icon, a switchable flag and a rank.
 * compareTo orders constants by rank rather than by code. Grouping predicates such as isRingType
 * drive the side labels, the switchover text and the partner mapping. The predicates and partner
 * methods compare by reference against the static constants. Those constants are built once in the
 * static block, where each icon is loaded as the constant is created.
 */
package wmt.common.framework;

import unnamed.CodedEnum;
import unnamed.EnumBinding;
import unnamed.Icons;
import unnamed.ImageLoader;

public final class ProtectionType extends CodedEnum {
	public static final EnumBinding PROTECTION_TYPE;
	
	public static final ProtectionType HOT_STANDBY;
	public static final ProtectionType SPACE_DIVERSITY;
	public static final ProtectionType FREQUENCY_DIVERSITY;
	public static final ProtectionType DUAL_DIVERSITY;
	public static final ProtectionType TRIBUTARY_Y_CABLE;
	public static final ProtectionType TRIBUTARY_ALWAYS_ON;
	public static final ProtectionType HOT_STANDBY_OR_SPACE_Y_CABLE;
	public static final ProtectionType HOT_STANDBY_OR_SPACE_ALWAYS_ON;
	public static final ProtectionType HOT_STANDBY_OR_SPACE_NON_PROTECTED;
	public static final ProtectionType RING_PROTECTION;
	public static final ProtectionType RING_PROTECTION_PAIRED;
	public static final ProtectionType NON_PROTECTED;
	public static final ProtectionType DUAL_ODU_PROTECTION;
	
	/**
	 * Sort key used by compareTo; ranks 1–3 and 5–14 are used, with 4 absent.
	 */
	private final int rank;	
	/**
	 * False only for RING_PROTECTION and NON_PROTECTED.
	 */
	private boolean switchable;
	
	private ProtectionType(String label, int code, ImageLoader marker, boolean enable, int order) {
		super(label, code, marker.loadIcon());
		this.switchable = enable;
		this.rank = order;
	}
	
	/**
	 * An empty appendix returns the text unchanged. Otherwise the appendix is added in brackets,
	 * e.g. "Radio" with "East" gives "Radio (East)".
	 */
	private static String appendLabel(final String given, final String appendix) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(given);

		if (!appendix.equals("")) {
			buffer.append(" (");
			buffer.append(appendix);
			buffer.append(")");
		}

		return buffer.toString();
	}
	
	/**
	 * Always begins with the circuit-drop sentence, then adds at most one sentence saying the
	 * origin will be adjusted to match the destination. HOT_STANDBY and SPACE_DIVERSITY mention
	 * frequencies, power, capacity and modulation. FREQUENCY_DIVERSITY mentions capacity and
	 * modulation. The two tributary types mention tributary settings, and ring types mention bus
	 * configuration. Every other type gets only the opening sentence.
	 */
	public final String describeSwitchover(final String destination, final String origin) {
		
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("All circuits connected to ").append(origin).append(" will be dropped and circuits connected to ").append(destination).append(" will automatically connect to the new protected component.");
		
		if(this != ProtectionType.HOT_STANDBY && this != ProtectionType.SPACE_DIVERSITY) {
			
			if(this == ProtectionType.FREQUENCY_DIVERSITY) {
				buffer.append(" Capacity and modulation of ");
				buffer.append(origin);
				buffer.append(" will be adjusted to match ");
				buffer.append(destination).append(".");
			} else if(this != ProtectionType.TRIBUTARY_ALWAYS_ON && this != ProtectionType.TRIBUTARY_Y_CABLE) {
				if(this.isRingType()) {
					buffer.append(" Bus configuration (eg. E1, DS1) of ");
					buffer.append(origin);
					buffer.append(" will be adjusted to match ");
					buffer.append(destination);
					buffer.append(".");
				}
			} else {
				buffer.append(" Tributary settings of ");
				buffer.append(origin);
				buffer.append(" will be adjusted to match ");
				buffer.append(destination).append(".");
			}
			
		} else {
			
			buffer.append(" Frequencies, power, capacity and modulation of ");
			buffer.append(origin);
			buffer.append(" will be adjusted to match ");
			buffer.append(destination);
			buffer.append(".");
		}
		
		return buffer.toString();
		
	}
	
	public final int compareTo(final Object given) {
		// Rank difference, e.g. HOT_STANDBY (1) against RING_PROTECTION (10) gives -9. Ranks are
		// small, so the subtraction cannot overflow. Objects of other types fall back to CodedEnum
		// ordering.
		if(given instanceof ProtectionType) return (this.rank - ((ProtectionType)given).rank); else return super.compareTo(given);
	}
	
	/**
	 * Ring types use East and West in place of Primary and Secondary. NON_PROTECTED returns an
	 * empty label, which leaves withPrimarySide text unchanged.
	 */
	public final String getPrimarySideLabel() {
		
		if(this.isRingType()) return "East";
		if(this == ProtectionType.NON_PROTECTED) return "";
		return "Primary";
	}
	
	public final String getSecondarySideLabel() {
		
		if(this.isRingType()) return "West";
		if(this == ProtectionType.NON_PROTECTED) return "";
		return "Secondary";
	}
	
	public final String withPrimarySide(final String given) {
		return ProtectionType.appendLabel(given, this.getPrimarySideLabel());
	}
	
	public final String withSecondarySide(final String given) {
		return ProtectionType.appendLabel(given, this.getSecondarySideLabel());
	}
	
	public final boolean isHotStandbyOrSpace() { return (this == ProtectionType.HOT_STANDBY || this == ProtectionType.SPACE_DIVERSITY); }
	
	public final boolean isTributarySwitch() { return (this == ProtectionType.TRIBUTARY_ALWAYS_ON || this == ProtectionType.TRIBUTARY_Y_CABLE); }
	
	public final boolean isDiversityOrAlwaysOn() { return (this == ProtectionType.FREQUENCY_DIVERSITY || this == ProtectionType.TRIBUTARY_ALWAYS_ON); }
	
	public final boolean isSwitchable() { return this.switchable; }
	
	/**
	 * Covers codes 10, 11 and 15, the hot-standby-or-space tributary variants.
	 */
	public final boolean isHotStandbyTributary() { return (this == ProtectionType.HOT_STANDBY_OR_SPACE_ALWAYS_ON || this == ProtectionType.HOT_STANDBY_OR_SPACE_Y_CABLE || this == ProtectionType.HOT_STANDBY_OR_SPACE_NON_PROTECTED); }
	
	public final boolean isRingType() { return (this == ProtectionType.RING_PROTECTION || this == ProtectionType.RING_PROTECTION_PAIRED); }
	
	public final boolean isDiversity() { return (this == ProtectionType.FREQUENCY_DIVERSITY || this == ProtectionType.HOT_STANDBY || this == ProtectionType.SPACE_DIVERSITY); }
	
	/**
	 * Includes RING_PROTECTION_PAIRED, the same constant that getPartner maps ring protection to.
	 */
	public final boolean isDualDiversity() { return (this == ProtectionType.DUAL_DIVERSITY || this == ProtectionType.RING_PROTECTION_PAIRED); }
	
	public final boolean isRingMode() { return this.isRingType(); }
	
	/**
	 * Maps RING_PROTECTION to RING_PROTECTION_PAIRED and FREQUENCY_DIVERSITY to DUAL_DIVERSITY;
	 * every other constant maps to itself.
	 */
	public final ProtectionType getPartner() { if(this == ProtectionType.RING_PROTECTION) return ProtectionType.RING_PROTECTION_PAIRED; if(this == ProtectionType.FREQUENCY_DIVERSITY) return ProtectionType.DUAL_DIVERSITY; return this; }
	
	/**
	 * Undoes getPartner for RING_PROTECTION and FREQUENCY_DIVERSITY by mapping their partners
	 * back.
	 */
	public final ProtectionType getInversePartner() { if(this == ProtectionType.RING_PROTECTION_PAIRED) return ProtectionType.RING_PROTECTION; if(this == ProtectionType.DUAL_DIVERSITY) return ProtectionType.FREQUENCY_DIVERSITY; return this; }
	
	public static ProtectionType fromCode(final int setting) { return (ProtectionType)CodedEnum.fromCode(ProtectionType.class, setting); }
	
	
	static {
		
		PROTECTION_TYPE = new EnumBinding("protection type", ProtectionType.class);
		
		// Rank, not code, sets the sort order. NON_PROTECTED has code 1 but rank 11, so it sorts
		// after RING_PROTECTION.
		HOT_STANDBY = new ProtectionType("Hot Standby", 2, Icons.compProtLinkIcon, true, 1);
		FREQUENCY_DIVERSITY = new ProtectionType("Frequency Diversity", 6, Icons.compProtLinkIcon, true, 2);
		SPACE_DIVERSITY = new ProtectionType("Space Diversity", 4, Icons.compProtLinkIcon, true, 3);
		
		TRIBUTARY_Y_CABLE = new ProtectionType("Tributary Y-Cable", 8, Icons.compProtDacIcon, true, 5);
		TRIBUTARY_ALWAYS_ON = new ProtectionType("Tributary Always On", 9, Icons.compProtDacIcon, true, 6);
		
		HOT_STANDBY_OR_SPACE_Y_CABLE = new ProtectionType("Hot Standby or Space Diversity: Tributary Y-Cable", 10, Icons.compProtDacIcon, true, 7);
		HOT_STANDBY_OR_SPACE_ALWAYS_ON = new ProtectionType("Hot Standby or Space Diversity: Tributary Always On", 11, Icons.compProtDacIcon, true, 8);
		HOT_STANDBY_OR_SPACE_NON_PROTECTED = new ProtectionType("Hot Standby or Space Diversity: Non-Protected Tributary", 15, Icons.compProtDacIcon, true, 9);
		
		RING_PROTECTION = new ProtectionType("Ring Protection", 7, Icons.compRingIcon, false, 10);
		NON_PROTECTED = new ProtectionType("Non-Protected", 1, Icons.transparent16Icon, false, 11);
		DUAL_DIVERSITY = new ProtectionType("Dual Diversity (Space with Frequency)", 13, Icons.compSuperProtLinkIcon, true, 12);
		// Shares its label with RING_PROTECTION and differs in code (14 against 7), in being
		// switchable, and in rank.
		RING_PROTECTION_PAIRED = new ProtectionType("Ring Protection", 14, Icons.compRingIcon, true, 13);
		
		DUAL_ODU_PROTECTION = new ProtectionType("Dual ODU Protection", 16, Icons.compProtLinkIcon, true, 14);
		
	}
	
}
