/*
 * Holds a long value and encodes it in 1, 2, 4 or 8 bytes, chosen by getLength. write and read
 * first hand the header to the superclass. In PDU mode the payload follows; otherwise write puts a
 * zero length with no payload, and read takes nothing more. readPayload rejects an object whose
 * getFlags differs from getLength.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class LongIntType extends BaseObject
{
    private long value;

    public LongIntType(final SlotContext transaction, final ProfileKey key, final DottedNumber instanceId)
    {
        super(transaction, key, instanceId);
    }

    public final long getValue()
    {
        return value;
    }

    public final boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        else if (!(o instanceof LongIntType))
        {
            return false;
        }
        else if (!super.equals(o))
        {
            return false;
        }

        final LongIntType longIntType = (LongIntType) o;

        return value == longIntType.value;
    }

    public final int hashCode()
    {
        int result = super.hashCode();
        // Mixes the high and low 32 bits of value the way Long.hashCode does, then adds 29 times
        // the superclass hash. Objects that are equal therefore hash equally, since equals also
        // requires super.equals.
        result = (int) (value ^ (value >>> 32)) + 29 * result;
        return result;
    }

    public final void setText(final String text)
    {
        try
        {
            value = Long.parseLong(text);
        }
        catch (final NumberFormatException nfe)
        {
            // The parse failure is rethrown as IllegalArgumentException carrying the rejected
            // text.
            throw new IllegalArgumentException(text + " not a long");
        }
    }

    public final String toString()
    {
        return Long.toString(value);
    }

    public final void setValue(final long newValue)
    {
        value = newValue;
    }

    public final void setValue(final Object newValue)
    {
        // Any Number is accepted and narrowed through longValue; anything else throws
        // ClassCastException.
        setValue(((Number) newValue).longValue());
    }

    public final void write(final DataOutputStream output, final boolean isPdu) throws IOException {

        super.write(output, isPdu);

        if (!isPdu)
        {
            output.writeShort(0);
            return;
        }

        output.writeShort(getLength());

        // value is narrowed to the declared width, so high bits are dropped: with length 2, 70000
        // is written as 4464. An unsupported length only prints a message, leaving the length
        // field already written with no payload after it.
        switch (getLength()) {

            case 1:
                output.writeByte((byte) value);
                break;

            case 2:
                output.writeShort((short) value);
                break;

            case 4:
                output.writeInt((int) value);
                break;
                
            case 8:
                output.writeLong(value);
                break;

            default:
                System.out.println("WMT doesn't support data types of size " + getLength());
                break;
        }
    }

    public final void read(final DataInputStream input, final boolean isPdu) throws IOException {

        super.read(input, isPdu);

        if (!isPdu)
        {
            return;
        }

        // Narrower values are sign-extended into the long, so a one-byte 0xFF reads as -1. Any
        // other length throws NodeDecodeException.
        switch (getLength()) {

            case 1:
                value = input.readByte();
                break;

            case 2:
                value = input.readShort();
                break;

            case 4:
                value = input.readInt();
                break;
            
            case 8:
            	value = input.readLong();
            	break;
            	
            default :
                throw new NodeDecodeException("Decode failure (DA_LongInt): WMT doesn't support " + getLength() + " byte Long types");
        }
    }

    protected final void readPayload() throws NodeDecodeException {
        if (getFlags() != getLength())
        {
            throw new NodeDecodeException("Received long integer object (" + getDefinition().getName() + ") has invalid length. Expected: "
                                          + getLength() + " Actual: " + getFlags());
        }
    }
}
