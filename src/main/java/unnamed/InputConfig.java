/*
 * Decodes exactly 20 bytes into one AlarmIoMode per pin and keeps a precomputed summary of the
 * input and relay-output counts as its string form. A byte that does not decode leaves its slot
 * null, and getState reports that slot as DISABLED. Equality compares the summary and the decoded
 * array. The hash uses only the summary, so equal objects share a hash.
 */
package unnamed;

import java.util.Arrays;

/**
 * Configuration of 20 pins, each an input, a relay output or neither.
 * 
 */
public final class InputConfig {

	private final AlarmIoMode[] states;

	private final String description;

	public InputConfig(ByteKey encodedValue) {
		byte[] encoded = encodedValue.getBytes();
		Preconditions.require(encoded.length, 20, 20);
		states = new AlarmIoMode[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			try {
				states[i] = (AlarmIoMode) AlarmIoMode.descriptor.getConstant(encoded[i]);
			} catch (UnknownEncodingException e) {
				// Harmless, ignore.
			}
		}
		description = buildDescription();
	}

	private String buildDescription() {
		int inCount = 0;
		int relayCount = 0;
		// The fixed bound of 20 matches the length the constructor requires.
		for (int i = 0; i < 20; i++) {
			if (getState(i) == AlarmIoMode.DIGITAL_INPUT) {
				inCount++;
			} else if (getState(i) == AlarmIoMode.RELAY_OUTPUT) {
				relayCount++;
			}
		}
		StringBuffer tostring = new StringBuffer();
		// Example: 3 inputs and no relays give "3 Inputs, No Relay Outputs".
		tostring.append(formatCount(inCount)).append(" Inputs, ").append(formatCount(relayCount)).append(" Relay Outputs");
		return tostring.toString();
	}

	private static String formatCount(int count) {
		if (count == 0) {
			return "No";
		} else {
			return new Integer(count).toString();
		}
	}

	public String toString() {
		return description;
	}

	/**
	 * Only DIGITAL_INPUT and RELAY_OUTPUT pass through; a null slot and every other mode come back
	 * as DISABLED.
	 */
	public AlarmIoMode getState(int index) {
		if (AlarmIoMode.DIGITAL_INPUT.equals(this.states[index])) {
			return AlarmIoMode.DIGITAL_INPUT;
		}
		if (AlarmIoMode.RELAY_OUTPUT.equals(this.states[index])) {
			return AlarmIoMode.RELAY_OUTPUT;
		}
		return AlarmIoMode.DISABLED;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof InputConfig)) {
			return false;
		}
		InputConfig c = (InputConfig) obj;
		if (!description.equals(c.description)) {
			return false;
		}
		// Arrays.equals compares the raw slots, so a null slot and a DISABLED slot differ here
		// even though getState reports both as DISABLED.
		if (!Arrays.equals(states, c.states)) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		return description.hashCode();
	}
	
}
