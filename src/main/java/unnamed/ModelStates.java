package unnamed;

import java.util.HashMap;
import java.util.Map;

import wmt.common.framework.CardType;

/**
 * Codes maps each CardType to a code. fromValue and groupFromValue look instances up by code.
 */
public class ModelStates extends CodedEnum {

	/**
	 * This must be declared before EMPTY: static fields initialise in order, and the constructor
	 * writes to this map.
	 */
	private static Map codes = new HashMap();

	/**
	 * Registers CardType.NONE under code 0 before any other model.
	 */
	public final static ModelStates EMPTY = new ModelStates("Empty", 0,
			CardType.NONE);

	public final static BooleanOption INU300;
	public final static BooleanOption IDU100;
	public final static BooleanOption ES;
	public final static BooleanOption IDU300_75X;
	public final static BooleanOption IDU300_SPE;
	public final static BooleanOption IDU300_GE_20X;

	/**
	 * The groups under the names the terminal models use: the default (and not yet read) group is
	 * the INU300, the special one the IDU300-SPE, the GE one the IDU300-GE-20x and the bridging
	 * one the IDU300-ES.
	 */
	public final static BooleanOption DEFAULT;
	public final static BooleanOption UNSET;
	public final static BooleanOption SPECIAL;
	public final static BooleanOption GE;
	public final static BooleanOption BRIDGING;
	/**
	 * The families a model name picks: the NCC one the INU300 (node units), the standard one the
	 * IDU100 (indoor units).
	 */
	public final static BooleanOption NCC_FAMILY;
	public final static BooleanOption STANDARD_FAMILY;
	/**
	 * The group whose licence covers Ethernet capacity, shown by the alternate licensing view: the
	 * IDU300-GE-20x.
	 */
	public final static BooleanOption ALTERNATE_LICENSING;
	/**
	 * The group whose unit runs protected, port 1 then carrying the protection link: the
	 * bridging (ES) one.
	 */
	public final static BooleanOption PROTECTED;
	public final static BooleanOption CONNECTED;
	/** The group whose terminal protects its radio paths (dual ODU on slots 1A and 1B): the INU300. */
	public final static BooleanOption PATH_MODE;

	private final CardType componentType;

	static {
		// Models and groups that are only looked up by their code
		new ModelStates("INU300 RAC", 2, CardType.RAC);
		new ModelStates("INU300 DAC", 3, CardType.DAC);
		new ModelStates("INU300 NPC", 4, CardType.NPC);
		new ModelStates("INU300 AUX", 5, CardType.AUX);
		new ModelStates("INU300 DAC-ES", 10, CardType.DAC_ES);
		new ModelStates("INU300 DAC-GE", 21, CardType.DAC_GE);
		new ModelStates("INU300 DAC 155oM", 14, CardType.DAC_155OM);
		new ModelStates("INU300 FAN", 15, CardType.FAN);
		// Shares its name with code 15 and differs only by card type.
		new ModelStates("INU300 FAN", 25, CardType.FAN_2U);
		// From here on the card types repeat, so codeOf keeps the INU300 codes above. For example,
		// RAC maps to 2 and FAN to 15.
		new ModelStates("IDU100 RAC", 11, CardType.RAC);
		new ModelStates("IDU100 DAC", 12, CardType.DAC);
		new ModelStates("IDU100 AUX", 13, CardType.AUX);
		new ModelStates("IDU100-20x RAC", 128, CardType.RAC);
		new ModelStates("IDU100-20x DAC", 129, CardType.DAC);
		new ModelStates("IDU100-20x AUX", 130, CardType.AUX);
		new ModelStates("IDU100-20x FAN", 138, CardType.FAN);
		new ModelStates("IDU300-20x RAC", 131, CardType.RAC);
		new ModelStates("IDU300-20x DAC", 132, CardType.DAC);
		new ModelStates("IDU300-20x AUX", 133, CardType.AUX);
		new ModelStates("IDU300-20x FAN", 139, CardType.FAN);
		new ModelStates("IDU300-ES RAC", 134, CardType.RAC);
		new ModelStates("IDU300-ES DAC", 135, CardType.DAC);
		new ModelStates("IDU300-ES AUX", 136, CardType.AUX);
		new ModelStates("IDU300-ES DAC-ES", 137, CardType.DAC_ES);
		new ModelStates("IDU300-ES FAN", 140, CardType.FAN);
		new ModelStates("IDU300-155 RAC", 141, CardType.RAC);
		new ModelStates("IDU300-155 DAC", 142, CardType.DAC);
		new ModelStates("IDU300-155 AUX", 143, CardType.AUX);
		new ModelStates("IDU300-155 FAN", 144, CardType.FAN);
		new ModelStates("IDU300-16x RAC", 145, CardType.RAC);
		new ModelStates("IDU300-16x DAC", 146, CardType.DAC);
		new ModelStates("IDU300-16x AUX", 147, CardType.AUX);
		new ModelStates("IDU300-16x FAN", 148, CardType.FAN);
		new ModelStates("IDU300-75x RAC", 149, CardType.RAC);
		new ModelStates("IDU300-75x DAC", 150, CardType.DAC);
		new ModelStates("IDU300-75x AUX", 151, CardType.AUX);
		new ModelStates("IDU300-75x FAN", 152, CardType.FAN);
		new ModelStates("IDU300-SPE RAC", 153, CardType.RAC_SPE);
		new ModelStates("IDU300-SPE DAC", 154, CardType.DAC);
		new ModelStates("IDU300-GE-20X RAC", 155, CardType.RAC);
		new ModelStates("IDU300-GE-20X DAC", 156, CardType.DAC);
		new ModelStates("IDU300-GE-20X AUX", 157, CardType.AUX);
		new ModelStates("IDU300-GE-20X DAC-GE", 158, CardType.DAC_GE);
		new ModelStates("IDU300-GE-20X FAN", 159, CardType.FAN);
		new ModelStates("IDU300-SPE DAC-ES", 160, CardType.DAC_ES);

		// Groups are looked up through groupFromValue. Only some of them are also kept in fields.
		INU300 = new BooleanOption("INU300", 1, null, false, true, true, "");
		IDU100 = new BooleanOption("IDU100", 8, null, true, false, false, "");
		new BooleanOption("IDU100-20x", 18, null, true, false, false, "");
		new BooleanOption("IDU300-20x", 19, null, true, false, false, "");
		ES = new BooleanOption("IDU300-ES", 20, null, true, true, true, "");
		new BooleanOption("IDU300-155", 22, null, true, false, false, "");
		new BooleanOption("IDU300-16x", 23, null, true, false, false, "");
		IDU300_75X = new BooleanOption("IDU300-75x", 24, null, true, true,
				false, "");
		IDU300_SPE = new BooleanOption("IDU300-SPE", 26, null, true, false,
				true, true, "EE");
		IDU300_GE_20X = new BooleanOption("IDU300-GE-20x", 27, null, true,
				true, true, true, "");
		DEFAULT = INU300;
		UNSET = INU300;
		SPECIAL = IDU300_SPE;
		GE = IDU300_GE_20X;
		BRIDGING = ES;
		NCC_FAMILY = INU300;
		STANDARD_FAMILY = IDU100;
		ALTERNATE_LICENSING = GE;
		PROTECTED = ES;
		CONNECTED = ES;
		PATH_MODE = INU300;
	}

	ModelStates(String name, int value, CardType componentType) {
		super(name, value);
		this.componentType = componentType;
		// The first registration for a card type wins, and later models never overwrite it.
		if (!codes.containsKey(componentType))
			codes.put(componentType, new Integer(value));
	}


	public static ModelStates fromValue(int modelId) {
		return (ModelStates)fromCode(ModelStates.class, modelId);
	}
	public static BooleanOption groupFromValue(int modelId) {
		return (BooleanOption)fromCode(BooleanOption.class, modelId);
	}

	public final boolean isSupported() {
		return componentType.isRingOrLink();
	}

	public static int codeOf(CardType iCardType) {
		// An unregistered card type makes get return null, and intValue then throws
		// NullPointerException.
		return ((Integer) codes.get(iCardType)).intValue();
	}

	public final CardType getComponentType2() {
		if (componentType == null)
			throw new IllegalArgumentException("No Default Component Type");
		return componentType;
	}

}
