/*
 * A fixed set of three polarity constants, each pairing a display name with an int code. fromValue
 * turns a code back into the shared instance, so constants can be compared with ==. getName and
 * toString both return the display name.
 */
package unnamed;

public final class PeerPolarity {

    private final String name;
    private final int value;
    private static boolean assertionsDisabled = !(unnamed.PeerPolarity.componentClass != null ? unnamed.PeerPolarity.componentClass : (unnamed.PeerPolarity.componentClass = (new PeerPolarity[0]).
                                      getClass().getComponentType())).desiredAssertionStatus();
    private static Class componentClass;

    private PeerPolarity(String s, int i) {
        name = s;
        value = i;
    }

    public final String getName() {
        return name;
    }

    public final String toString() {
        return name;
    }

    public final int getValue() {
        return value;
    }

    public static PeerPolarity fromValue(int i) {
        // Codes 0, 1 and 2 map to NONE, HORIZONTAL and VERTICAL; any other code, e.g. 5, throws
        // IllegalArgumentException with the code in its message.
        switch (i) {
        case 0:
            return NONE;

        case 1:
            return HORIZONTAL;

        case 2:
            return VERTICAL;
        }
        throw new IllegalArgumentException((new StringBuffer())
                                           .append("'PeerPolarity '").append(i)
                                           .append("' not supported").toString());
    }

    public static final PeerPolarity NONE;
    public static final PeerPolarity HORIZONTAL;
    public static final PeerPolarity VERTICAL;

    static  {
        // The constants are built in this static block, and the private constructor keeps other
        // code from making more instances.
        NONE = new PeerPolarity("None", 0);
        HORIZONTAL = new PeerPolarity("Horizontal", 1);
        VERTICAL = new PeerPolarity("Vertical", 2);
    }
}
