/*
 * Two power states whose codes occupy the 0xf0000 bits of a value. fromValue masks away the other
 * bits, so 0x10005 gives INACTIVE, 0x3 gives ACTIVE and 0x20000 gives null.
 */
package unnamed;

public final class PowerState extends NamedCodeEnumeration {

    private PowerState(String s, int i) {
        super(s, i);
    }

    public static PowerState fromValue(int i) {
        int j = 0xf0000 & i;
        PowerState powerstate;
        if (j == ACTIVE.getCode())
            powerstate = ACTIVE;
        else
          if (j == INACTIVE.getCode())
            powerstate = INACTIVE;
          else
            powerstate = null;
        return powerstate;
    }

    public static final PowerState ACTIVE = new PowerState("ACTIVE", 0);
    public static final PowerState INACTIVE = new PowerState("INACTIVE", 0x10000);

}
