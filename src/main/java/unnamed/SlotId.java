/*
 * Identifies one of the slots numbered 1 to 10, with a display form "Slot N" and a key "slotN",
 * both built from the number. parse reads the key back, ignoring case; equals and hashCode use the
 * two strings, while compareTo orders by number.
 */
package unnamed;

public final class SlotId
    implements Comparable {

    public SlotId(int i) {
        if (i < 1||  i > 10) {
            throw new IllegalArgumentException();
        } else {
            this.number = i;
            this.displayName = "Slot " + i;
            this.key = "slot" + i;
            return;
        }
    }

    /**
     * "Slot3" is lowered to "slot3" and gives slot 3. "slot 3" fails parseInt and "slot11" fails
     * the range check in the constructor, both as IllegalArgumentException. A null s throws
     * NullPointerException.
     */
    public static SlotId parse(String s) {
        s = s.toLowerCase();
        if (!s.startsWith("slot"))
            throw new IllegalArgumentException("Context ID is not valid: " + s);
        try {
            int i = Integer.parseInt(s.substring("slot".length()));
            return new SlotId(i);
        } catch (NumberFormatException numberformatexception) {
            throw new IllegalArgumentException("Context ID is not valid: " + s);
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (! (obj instanceof SlotId))
            return false;
        SlotId s = (SlotId) obj;
        if (((this.key != null) ? !this.key.equals(s.key) : s.key != null))
            return false;
        return ((this.displayName != null) ? this.displayName.equals(s.displayName) : s.displayName == null);
    }

    public final int hashCode() {
        byte byte0 = 0;
        byte byte1 = 29;
        int i = byte0;
        i = i * byte1 + ((displayName != null) ? displayName.hashCode() : 0);
        i = i * byte1 + ((key != null) ? key.hashCode() : 0);
        return i;
    }

    public final String getKey() {
        return this.key;
    }

    public final String toString() {
        return this.displayName;
    }

    /**
     * Casts without checking, so a non-SlotId throws ClassCastException.
     */
    public final int compareTo(Object obj) {
        Integer i1 = new Integer(this.number);
        SlotId s = (SlotId) obj;
        Integer i2 = new Integer(s.number);
        return i1.compareTo(i2);
    }

    private String displayName;
    private String key;
    private int number;

}
