package unnamed;

/**
 * Ethernet interface MDIX Modes.
 */
public final class MdiMode extends CodedEnum {
	public static final EnumBinding TYPE;
	public static final MdiMode AUTO;
	public static final MdiMode MDI_X;
	public static final MdiMode MDI;
	/**
	 * Caches the element class so the lookups below reuse one Class object instead of resolving it
	 * on each call.
	 */
	private static Class cachedClass;

	private MdiMode(String name, int code) {
		super(name, code);
	}

	static {
		// The binding is created before the constants, so it exists by the time each constant
		// registers with CodedEnum.
		TYPE = new EnumBinding("ethernet port mdix", (cachedClass = cachedClass!=null?cachedClass:(cachedClass = (new MdiMode[0]).getClass().getComponentType())));
		AUTO = new MdiMode("Auto", 0);
		MDI_X = new MdiMode("MdiX", 1);
		MDI = new MdiMode("Mdi", 2);
	}

	/**
	 * Gets an enum from its int value.
	 * @param code The enumerated value
	 * @return The Enum object
	 * @see CodedEnum
	 */
	public static MdiMode fromValue(int code) {
		
		// Looks the constant up by its code, for example 1 gives MDI_X. What happens for an
		// unknown code depends on CodedEnum.
		return (MdiMode) CodedEnum.fromCode((cachedClass = cachedClass!=null?cachedClass:(cachedClass = (new MdiMode[0]).getClass().getComponentType())), code);
		
	}
}
