/*
 * Interns location context identifiers such as slot, odu, protection and ring names in a static
 * registry, so each registered lower-case text maps to one shared instance. Constructors check the
 * text against a letters, digits, optional a/b pattern, register the instance, and split the text
 * into family, number and channel suffix. of() tries the registry as given, then a normalized
 * lower-case form that maps rac/dac prefixes to slot and strips an inua prefix. Only a/b forms of
 * known slots or odus are created on demand. Ordering compares family, then number, then suffix
 * code, and equality is defined through that ordering.
 */
package wmt.common.framework;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.Preconditions;
import unnamed.StringUtils;

/**
 * Represents an equipment location context.
 * RingN/ProtN produce a protection context.
 */
public final class ContextId implements Comparable, Named {
	/**
	 * The groups are the family letters, an optional decimal number and an optional a or b
	 * channel; "slot10b" splits into slot, 10 and b.
	 */
	private static final Pattern CONTEXT_PATTERN = Pattern.compile("([a-z]+)(\\d*)([ab]?)");
	/**
	 * Declared before every constant because each constructor registers itself here; if it were
	 * declared below them, the map would still be null while they are built.
	 */
	private static final Map registry = new HashMap();
	
	public static final ContextId SLOT1 = new ContextId("slot1");

	static {
		// Created only to register the text, so it is reachable only through of().
		new ContextId("odu1");
	}

	public static final ContextId SLOT1A = new ContextId("slot1a");
	public static final ContextId SLOT1B = new ContextId("slot1b");

	static {
		new ContextId("slot2");
		new ContextId("odu2");
		new ContextId("slot3");
		new ContextId("odu3");
		new ContextId("slot4");
		new ContextId("odu4");
		new ContextId("slot5");
		new ContextId("odu5");
		new ContextId("slot6");
		new ContextId("odu6");
		new ContextId("slot7");
		new ContextId("odu7");
		new ContextId("slot8");
		new ContextId("odu8");
		new ContextId("slot9");
		new ContextId("odu9");
		new ContextId("slot10");
		new ContextId("odu10");
		new ContextId("slot11");
		new ContextId("slot12");
	}
	
	public static final ContextId PROT0 = new ContextId("prot0");
	private static final ContextId PROT1 = new ContextId("prot1");
	private static final ContextId PROT2 = new ContextId("prot2");
	private static final ContextId PROT3 = new ContextId("prot3");
	private static final ContextId PROT4 = new ContextId("prot4");
	private static final ContextId PROT5 = new ContextId("prot5");
	private static final ContextId PROT6 = new ContextId("prot6");
	private static final ContextId PROT7 = new ContextId("prot7");
	private static final ContextId PROT8 = new ContextId("prot8");
	private static final ContextId PROT9 = new ContextId("prot9");
	
	private static final ContextId RING0 = new ContextId("ring0");
	private static final ContextId RING1 = new ContextId("ring1");
	private static final ContextId RING2 = new ContextId("ring2");
	private static final ContextId RING3 = new ContextId("ring3");
	private static final ContextId RING4 = new ContextId("ring4");
	private static final ContextId RING5 = new ContextId("ring5");
	private static final ContextId RING6 = new ContextId("ring6");
	private static final ContextId RING7 = new ContextId("ring7");
	private static final ContextId RING8 = new ContextId("ring8");
	private static final ContextId RING9 = new ContextId("ring9");

	public static final ContextId TERMINAL = new ContextId("terminal");
	public static final ContextId IDU = new ContextId("idu");
	public static final ContextId UNSET = new ContextId();	

	/**
	 * The order fixes getProtectionIndex: prot0 to prot4, ring0 to ring4, prot5 to prot9, then
	 * ring5 to ring9.
	 */
	public static final ContextId[] ALL_PROTECTION = new ContextId[]{PROT0, PROT1, PROT2, PROT3, PROT4, RING0, RING1, RING2, RING3, RING4, PROT5, PROT6, PROT7, PROT8, PROT9, RING5, RING6, RING7, RING8, RING9};

	static {
		// These aliases are put directly rather than through register, so they all resolve to the
		// single IDU instance.
		registry.put("inu", IDU);
		registry.put("inua", IDU);
		registry.put("unknown", IDU);
	}

	private final String text;
	private String family;
	/**
	 * Integer.MIN_VALUE means the text has no digits, as with terminal or idu.
	 */
	private int number;
	private Channel suffix = Channel.DEFAULT;


	private ContextId() {
		this.text = "";
		this.family = "";
		this.number = Integer.MIN_VALUE;
		register();
	}


	private ContextId(String context) {
		Preconditions.checkNotNull(context);
		// The check runs on the lower-cased text, so upper-case input such as "SLOT2" is accepted
		// and stored as "slot2".
		Preconditions.checkArgument(CONTEXT_PATTERN.matcher(context.toLowerCase(Locale.US)).matches(), "Illegal context id format ('" + context + "')!");
		this.text = context.toLowerCase(Locale.US);
		register();

		Matcher matcher;
		(matcher = CONTEXT_PATTERN.matcher(this.text)).find();
		assert matcher.groupCount() == 2 || matcher.groupCount() == 3;
		this.family = matcher.group(1);
		String numstr;
		if ((numstr = matcher.group(2)).equals("")) {
			this.number = Integer.MIN_VALUE;
		}
		else {
			// A digit run beyond int range makes parseInt throw NumberFormatException.
			this.number = Integer.parseInt(numstr);
			assert this.number != Integer.MIN_VALUE;
		}
		// groupCount counts the groups in the pattern, not the ones that matched, so this is 3 for
		// every input and the suffix comes from group 3 even when it is empty.
		if (matcher.groupCount() == 3) {
			this.suffix = Channel.fromCode(matcher.group(3));
		}
	}


	private void register() {
		// Duplicate texts are caught only with assertions enabled; otherwise the later instance
		// replaces the earlier one in the map.
		assert !registry.containsKey(text) : "Cannot add a context string twice " + text;
		registry.put(text, this);
	}


	public static ContextId of(Named named) {
		if (named instanceof ContextId) {
			return (ContextId) named;
		}
		return of(named.getName());
	}

	/**
	 * Looks up the exact text first. An a/b form of a known slot or odu is then normalized and
	 * created if absent; any other text must normalize to a registered key or
	 * IllegalArgumentException is thrown. For example, "RAC3" misses, is not suffixed, lower-cases
	 * to rac3, normalizes to slot3 and returns that instance.
	 */
	public static ContextId of(String named) {
		ContextId context = (ContextId) registry.get(named);
		if (context != null) {
			return context;
		}
		if (isSuffixed(named)) {
			final String canonical = normalize(named.toLowerCase(Locale.US));
			context = (ContextId) registry.get(canonical);
			// The new instance registers itself, so the next request for the same text, such as
			// "Slot2b", hits the registry.
			return context != null ? context : new ContextId(canonical);
		}
		else {
			final String lower;
			context = (ContextId) registry.get(normalize(lower = named.toLowerCase(Locale.US)));
			if (context == null) {
				throw new IllegalArgumentException("Invalid context string: '" + normalize(lower) + "'");
			}
		}
		return context;
	}


	/**
	 * True only for slot or odu contexts, with or without one a/b suffix; prot, ring, terminal,
	 * idu and their aliases all give false.
	 */
	public static boolean isValid(String content) {
		return isKnown(content) || isSuffixed(content);
	}


	private static boolean isKnown(String context) {
		ContextId ctx = (ContextId) registry.get(context);
		if (ctx == null) {
			ctx = (ContextId) registry.get(normalize(context.toLowerCase(Locale.US)));
		}
		return ctx != null && (ctx.isSlot() || ctx.isOdu());
	}


	private static boolean isSuffixed(String context) {
		final String lower = context.toLowerCase(Locale.US);
		// "dac4B" lower-cases to dac4b, and its base dac4 normalizes to slot4, which is known, so
		// the result is true.
		return (lower.endsWith("a") || lower.endsWith("b")) && isKnown(lower.substring(0, lower.length() - 1));
	}


	/**
	 * Expects lower-case input; "inuarac2" loses inua to become rac2, which then becomes slot2.
	 */
	private static String normalize(String context) {
		if (context.startsWith("inua")) {
			context = context.substring(4);
		}
		if (context.startsWith("rac")) {
			context = "slot" + context.substring(3);
		}
		else if (context.startsWith("dac")) {
			context = "slot" + context.substring(3);
		}
		return context;
	}


	public final String toString() {
		return text == null ? "<none>" : text;
	}

	/**
	 * Arguments that are not ContextIds are resolved through of(), so a String or Named that names
	 * the same context is equal; an unresolvable argument makes of() throw, which is caught and
	 * reported as not equal.
	 */
	public final boolean equals(Object against) {
		try {
			return against != null && compareTo(against) == 0;
		}
		catch (IllegalArgumentException ignore) {
			return false;
		}
	}

	/**
	 * A null argument sorts before this. Numbers compare as ints, so slot2 sorts before slot10,
	 * and different families compare by family string, so odu sorts before slot.
	 */
	public final int compareTo(Object other) {
		if (other == null) {
			return 1;
		}
		else {
			ContextId otherId;
			if (other instanceof ContextId) otherId = (ContextId) other;
			else if (other instanceof Named) otherId = of(((Named) other).getName());
			else otherId = of(other.toString());
			if (this == otherId) {
				return 0;
			}
			final int unit;
			if (this.family.equals(otherId.family)) {
				if (this.number == otherId.number) {
					// Same family and number, so only the channel suffix code can order them.
					unit = suffix.getCode().compareTo(otherId.suffix.getCode());
				}
				else if (this.number < otherId.number) {
					unit = -1;
				}
				else if (this.number > otherId.number) {
					unit = 1;
				}
				else {
					unit = 0;
				}
			}
			else unit = this.family.compareTo(otherId.family);
			return unit;
		}
	}

	public final int hashCode() {
		int result;
		result = text != null ? text.hashCode() : 0;
		result = 31 * result + (family != null ? family.hashCode() : 0);
		result = 31 * result + number;
		result = 31 * result + (suffix != null ? suffix.hashCode() : 0);
		return result;
	}

	public static boolean contains(Named[] items, Named value) {
		for (int i = 0; i < items.length; i++) {
			Named item = items[i];
			// Both sides go through of(), so aliases match their canonical context; null matches
			// only null, and a non-null unresolvable name throws IllegalArgumentException.
			if ((value != null && item != null) ? of(value).equals(of(item)) : value == item) {
				return true;
			}
		}
		return false;
	}

	public static boolean same(String left, String right) {
		if (left == null || right == null) {
			//noinspection StringEquality
			return left == right;
		}
		// Both names are resolved, so "RAC1" and "slot1" are the same.
		return of(left).equals(of(right));
	}

	/**
	 * Families idu and terminal show as NCC. Any other context shows its capitalized family,
	 * followed by the number when one exists, and the suffix is never shown.
	 */
	public final String getDisplayName() {
		String name = StringUtils.capitalize(family);
		if (name.equals("Idu") || name.equals("Terminal")) {
			return "NCC";
		}
		if (number == Integer.MIN_VALUE) {
			return name;
		}
		return name + " " + number;
	}

	/**
	 * Gives the canonical text of a resolvable name, so "DAC2" becomes "slot2"; a name that cannot
	 * be resolved is returned unchanged.
	 */
	public static String safeName(String candidate) {
		try {
			return of(candidate).toString();
		}
		catch (IllegalArgumentException ignore) {
			return candidate;
		}
	}

	public final String getName() {
		return text;
	}


	public final boolean isProtection() {
		return family.startsWith("ring") || family.startsWith("prot");
	}


	public final boolean isSlot() {
		return family.startsWith("slot");
	}


	public final boolean isOdu() {
		return family.startsWith("odu");
	}


	public final boolean isRing() {
		return family.startsWith("ring");
	}


	/**
	 * Compared by identity; the inu, inua and unknown aliases resolve to IDU, so they count as
	 * well.
	 */
	public final boolean isTerminalOrIdu() {
		return this == IDU || this == TERMINAL;
	}


	public final int getNumber() {
		return number;
	}


	/**
	 * Maps a slot to the odu with the same number and ignores any suffix, so slot1a maps to odu1;
	 * slot11 and slot12 have no registered odu and give null.
	 */
	public final ContextId getOdu() {
		assert "slot".equals(family) : family;
		return (ContextId) registry.get("odu" + number);
	}


	/**
	 * Numbers without a registered slot, such as 0 or 13, make of() throw
	 * IllegalArgumentException.
	 */
	public static ContextId slot(int number) {
		return of("slot" + number);
	}


	/**
	 * Returns a 1-based position in ALL_PROTECTION: prot0 is 1, ring0 is 6 and prot5 is 11;
	 * contexts that are not in the list throw.
	 */
	public final int getProtectionIndex() {
		for (int i = 0; i < ALL_PROTECTION.length; i++) {
			if (ALL_PROTECTION[i].equals(this)) {
				return i + 1;
			}
		}
		throw new IllegalArgumentException("Not a valid protection context: " + this);
	}


	public final String getSuffixString() {
		return suffix.getCode();
	}


	public final Channel getSuffix() {
		return suffix;
	}


	/**
	 * Call this on an unsuffixed context: slot1a with b gives slot1ab, which fails the format
	 * check in the constructor.
	 */
	public final ContextId withSuffix(Channel suffix) {
		return of(this.text + suffix.getCode());
	}


	public final String getBase() {
		// Suffix codes are one character by the pattern, so dropping the last character turns
		// slot2b into slot2.
		return suffix == Channel.DEFAULT ? text : text.substring(0, text.length() - 1);
	}


	public final boolean hasSuffix() {
		return suffix != Channel.DEFAULT;
	}


	public final ContextId getBaseContext() {
		return of(getBase());
	}
}
