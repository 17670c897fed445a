/*
 * Holds an octet-string value as a raw byte array on top of BaseObject and converts it between
 * text, objects and a binary stream. Setters store the array they are given, and getData returns
 * that same array, so callers share it with this field. write emits a length word of 2 +
 * data.length, then a short byte count and the bytes. read and readPayload take getFlags() minus
 * two as the byte count once the base fields have been handled.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class OctetStringField extends BaseObject {

    /**
     * Starts empty rather than null so toString, getDescription and write work before any setter
     * runs.
     */
    private byte[] data = new byte[0];

    public OctetStringField(SlotContext context, 
                             ProfileKey definition, 
                             int length) {
        super(context, definition, length);
    }

    public OctetStringField(SlotContext chassis, 
    		ProfileKey type, 
    		DottedNumber index) {
        super(chassis, type, index);
    }

    public final byte[] getData() {
    	return data;
    }
    
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OctetStringField)) return false;
        if (!super.equals(o)) return false;
        final OctetStringField test1 = (OctetStringField) o;
        // Compares contents, so two fields holding equal bytes in different arrays are equal once
        // the base comparison passes.
        if (!Arrays.equals(data, test1.data)) return false;
        return true;
    }

    public final void setText(String value) {
        byte[] b = StringUtils.parseByteList(value);
        data = b;
    }

    public String toString() {
		// Non-empty output has the form "(n) : hex = text", where text decodes the bytes with the
		// platform default charset; for example, three bytes give a "(3) : " prefix.
		if (data.length == 0) {
			return "(empty)";
		} else {
			StringBuffer b = new StringBuffer();
			b.append("(").append(data.length).append(")").append(" : ");
			b.append(StringUtils.toHexString(data));
			b.append(" = ").append(new String(data));
			return b.toString();
		}
	}

    public final String getDescription() {
    	StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			byte b = data[i];
			// Masking keeps bytes above 0x7F positive, so {0x0A, 0xFF} is described as "10:255"
			// rather than "10:-1"; an empty array gives "".
			int itemValue = b & 0xff;
			buffer.append(itemValue);
			if (i != data.length-1) {
				buffer.append(":");
			}
		}
    	return buffer.toString();
    }
    
    public void setValue(Object n) {
    	// A byte array or a ByteKey's bytes are stored directly. Anything else goes through
    	// toString and the platform default charset, and a null argument throws
    	// NullPointerException at n.toString().
    	if (n instanceof byte[]) {
    		byte[] aData = (byte[]) n;
    		data = aData;
    	} else if (n instanceof ByteKey) {
    		ByteKey c = (ByteKey) n;
    		byte[] aData = c.getBytes();
    		data = aData;
    	} else {
    		String str = n.toString();
			setFromString(str);
		}
    }

    public final void setData(byte[] value) {
    	this.data = value;
    }

	public final void setFromString(String str) {
		setData(str.getBytes());
	}

	public final void write(DataOutputStream dos, boolean anyFlags) throws IOException {
		super.write(dos, anyFlags);
		// With three data bytes and anyFlags set, this writes the base fields, then short 5, short
		// 3 and the three bytes. Without anyFlags it writes only the base fields and short 0.
		int length = anyFlags ? (2+data.length) : 0;
		dos.writeShort(length); 
		if (anyFlags) {
			dos.writeShort(data.length);
			dos.write(data);
		}
	}

	public final void read(DataInputStream dis, boolean anyFlags) throws IOException {
		super.read(dis, anyFlags);
		if (!anyFlags) { return; }
		short tmp = dis.readShort();
		// After super.read, getFlags() is expected to equal 2 + byte count, matching write(). The
		// mismatch is reported only when assertions are enabled, and the buffer is sized from
		// getFlags() either way.
		int newLength = getFlags() - 2;
		assert newLength == tmp : "Expected " + newLength + " but was " + tmp;
		byte[] buffer = new byte[newLength];

		int count = buffer.length;
		// readFully throws EOFException when the stream ends before newLength bytes arrive, and
		// data is left unchanged.
		dis.readFully(buffer, 0, count);
		data = buffer;
	}

	protected final void readPayload() throws NodeDecodeException {
		int newLength = getFlags() - 2;
		// The byte count is getFlags() minus two, checked against the maximum getLength(); with
		// getLength() 32 and getFlags() 40, 38 exceeds 32 and decoding fails.
		if (newLength > getLength()) {
			throw new NodeDecodeException("Received octet string object ("
					+ getDefinition().getName()
					+ ") has invalid length. Max Size: " + getLength()
					+ " Actual: " + newLength);
		}
	}
}
