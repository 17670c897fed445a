/*
 * Two-state on/off setting, each state carrying a display name and an integer code. fromValue
 * turns a code back into the matching shared instance.
 */
package unnamed;

public final class DiagnosticControlState  {
    public static final DiagnosticControlState ON;
    public static final DiagnosticControlState OFF;
    private final String name;
    private final int value;
    private static boolean assertionsDisabled = !DiagnosticControlState.class.desiredAssertionStatus();

    static {
        ON = new DiagnosticControlState("On", -1);
        OFF = new DiagnosticControlState("Off", 0);
    }

    private DiagnosticControlState(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }

    public final int getValue() {
        return this.value;
    }

    public final String toString() {
        return "DiagnosticControlState" + '[' + this.name + ']';
    }

    /**
     * Maps -1 to ON and 0 to OFF, and rejects any other code with InvalidValueException.
     */
    public static DiagnosticControlState fromValue(int value) {
        switch(value) {
            case -1:
                return ON;
            case 0:
                return OFF;
            default:
                throw new InvalidValueException("Duration '" + value + "' not supported");
        }
    }
}
