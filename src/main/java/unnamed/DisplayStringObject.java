/*
 * Holds a string value for an object addressed by category and id or by a child path, and
 * serializes it after the BaseObject header. The value is written as a short total length, a short
 * string length and one byte per character. read takes the payload size from getFlags minus 2, and
 * readPayload rejects any size above getLength. equals and hashCode extend the base comparison
 * with the string, and getDescription renders it as colon-separated byte values.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Value for a DisplayString Object.
 */
public final class DisplayStringObject extends BaseObject {
    /**
     * Contents of the string
     */
    private String displayString = "";

    public DisplayStringObject(SlotContext parent, ProfileKey tlvCategory, int tlvId) {
        super(parent, tlvCategory, tlvId);
    }

    public DisplayStringObject(SlotContext parent, ProfileKey tlvCategory, DottedNumber childPath) {
        super(parent, tlvCategory, childPath);
    }

    /**
     * @return display string value
     */
    public final String getDisplayString() {
        return displayString;
    }

    /**
     * {@inheritDoc}
     */
    public final boolean equals(Object target) {
        if (this == target) {
            return true;
        }
        if (!(target instanceof DisplayStringObject)) {
            return false;
        }

        if (!super.equals(target)) {
            return false;
        }


        DisplayStringObject other = (DisplayStringObject) target;
        // setText can store null, while the other setters never do, so the comparison has to be
        // null-safe.
        if (displayString != null ? !displayString.equals(other.displayString) : other.displayString != null) {
            return false;
        }

        return true;
    }

    public final int hashCode() {
        // Combines the base hash times 29 with the string hash, so objects that are equal under
        // equals also get equal hashes.
        int result = displayString != null ? displayString.hashCode() : 0;
        return super.hashCode() * 29 + result;
    }

    /**
     * Set the given display string value
     *
     * @param value the value to set.
     */
    public final void setText(String value) {
        displayString = value;
    }


    public final String toString() {
        return displayString;
    }

    public final String getDescription() {
        // After setText(null) this throws NullPointerException; an empty string yields an empty
        // description.
        char[] stringContent = displayString.toCharArray();

        StringBuffer description = new StringBuffer();
        for (int i = 0; i < stringContent.length; i++) {
            char stringByte = stringContent[i];
            // Each char is masked to its low 8 bits and appended in decimal, so "AB" becomes
            // "65:66"; chars above 255 lose their high bits.
            description.append(stringByte & 0xFF); // NOT signed
            if (i != stringContent.length - 1) {
                description.append(":");
            }
        }

        return description.toString();
    }

    /**
     * @param value string text, or null.
     */
    public final void setDisplayStringOrEmpty(String value) {
        if (value != null) {
            this.displayString = value;
        }
        else {
            this.displayString = "";
        }
    }

    /** {@inheritDoc} */
    public final void setValue(Object value) {
        // A null value throws NullPointerException here, before the empty-string fallback can
        // apply.
        setDisplayStringOrEmpty(value.toString());
    }

    /**
     * Writes this object to the stream specified.
     *
     * @param outputStream stream to write to
     * @param withValue    write the value or only the header
     * @throws IOException if any errors occur
     */
    public final void write(DataOutputStream outputStream, boolean withValue) throws IOException {
        super.write(outputStream, withValue);
        // The outer length counts the 2-byte inner length plus the characters, so "abc" writes 5,
        // then 3, then 3 bytes; writing only the header writes 0. writeBytes keeps just the low
        // byte of each char.
        int length = withValue ? 2 + displayString.length() : 0;
        outputStream.writeShort(length);
        if (withValue) {
             outputStream.writeShort(displayString.length());
            outputStream.writeBytes(displayString);
        }
    }

    public final void read(DataInputStream stream, boolean withValue) throws IOException {
        super.read(stream, withValue);
        if (!withValue) {
            return;
        }

        // The inner length is checked against the expected size only by the assert, which runs
        // only when assertions are enabled. The buffer is always sized from getFlags() - 2, not
        // from the value just read.
        int actualLength = stream.readShort();

        int expectedLength = getFlags() - 2; 
        assert expectedLength == actualLength :
                "Expected " + expectedLength + " but was " + actualLength + " for " + getId();

        byte[] buffer = new byte[expectedLength];
        stream.readFully(buffer, 0, expectedLength);
        // The bytes are decoded as US-ASCII.
        displayString = new String(buffer, "US-ASCII");
    }

    protected final void readPayload() throws NodeDecodeException {
        // Uses the same getFlags() - 2 size as read; a size larger than getLength throws
        // NodeDecodeException naming the definition's label.
        int actualSize = getFlags() - 2;
        final int maxSize = getLength();
        if (actualSize > maxSize) {
            throw new NodeDecodeException("Received display string object ("
                            + getDefinition().getLabel() + ") has invalid length. Max Size: "
                            + maxSize + " Actual: " + actualSize);
        }
    }
}
