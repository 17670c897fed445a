/*
 * Holds a four-part dotted number whose parts are serializable records, with part 0 the lowest and
 * printed last. The constructors fill the parts from ints, an int array or raw bytes. writeTo
 * prefixes the parts with a byte count, and readFrom skips that count. effectiveLength trims high
 * parts and bounds toString, the part getters, length and compareTo. Only VarIntInstance parts
 * support integer access and comparison.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * A number of up to four parts, printed '.' delimited from the highest
 * part down to part zero.
 */
public final class DottedNumber implements Comparable {

    private SerializableRecord[] parts = new SerializableRecord[4];
  
    public DottedNumber() {
        for (int i = (parts.length - 1); i >= 0; i--) {
            parts[i] = new VarIntInstance(0);
        }
    }

    public DottedNumber(SerializableRecord part0,
                        SerializableRecord part1,
                        SerializableRecord part2,
                        SerializableRecord part3) {

        parts[0] = part0;
        parts[1] = part1;
        parts[2] = part2;
        parts[3] = part3;
    }

    public DottedNumber(int value) {

        parts[0] = new VarIntInstance(value);
        // Only part 0 gets the value; parts 1 to 3 use the no-argument VarIntInstance.
        for (int i = (parts.length - 1); i > 0; i--) {
            parts[i] = new VarIntInstance();
        }
    }

    public DottedNumber(int[] values) {

        // Skip trailing zeros, then fill the parts from the last value backwards
        int valuesLength = (values.length - 1);
        // The loop stops at index 0, so a one-element or all-zero array keeps its first value,
        // while an empty array leaves valuesLength at -1 and every part defaulted.
        while (valuesLength > 0) {
            if (values[valuesLength] == 0) {
                valuesLength--;
            } else {
                break;
            }
        }
        // Values are stored reversed, with the last kept one in part 0. For example, {1, 2, 3, 0}
        // trims to index 2 and gives part0=3, part1=2, part2=1 and a default part3; values before
        // the last four kept ones are dropped.
        for (int i = 0; i < parts.length; i++) {
            if (valuesLength >= 0) {
                parts[i] = new VarIntInstance(values[valuesLength--]);
            } else {
                parts[i] = new VarIntInstance();
            }
        }
    }

    public DottedNumber(byte[] bytes) {

        parts[0] = new InstanceOid(bytes);
        for (int i = (parts.length - 1); i > 0; i--) {
            parts[i] = new VarIntInstance();
        }
    }

    protected final void readFrom(DataInputStream in) throws IOException {

        // Skips the length byte that writeTo puts in front.
        in.readByte();
    
        for (int i = (parts.length - 1); i >= 0; i--) {
            // Each part is preceded by a kind byte choosing its reader; any other kind aborts with
            // NodeDecodeException, leaving parts already replaced in place.
            byte kind = in.readByte();
            switch (kind) {
            	case 1:
                	parts[i] = new VarIntReader(); break;
            	case 2: 
                	parts[i] = new NameReader(); break;
            	case 3: 
                	parts[i] = new FourByteField(); break;
            	default:
                	throw new NodeDecodeException("Unknown instance type (" +kind+ ")");
            }
            parts[i].readFrom(in);
        }
    }

    public final void writeTo(DataOutputStream out) throws IOException {

        // Parts go to a buffer first so their total size can be written as one leading byte.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(128);
        DataOutputStream stream = new DataOutputStream(bytes);
    
        for (int i = (parts.length -1); i >= 0; i--) {
            parts[i].writeTo(stream);
        }
        stream.flush();
    
        out.writeByte(bytes.size());
        out.write(bytes.toByteArray());
    }

    /**
     * Counts down from part 3, dropping each part that is null or whose isValid() returns true,
     * and stops at the first part that is kept; the result is never below 1, so part 0 always
     * counts.
     */
    private int effectiveLength() {
    
        int hits = parts.length;
    
        for (int i = (parts.length - 1); i >= 0; i--) {
            if ((parts[i] == null) || 
            	(parts[i].isValid())){
                hits--;
            } else {
                break;
            }
        }
    
        return Math.max(1, hits);
    }


    public final String toString() {

        String buffer = "";
        // Prints from the highest kept part down to part 0, so part 0 comes last.
        for (int i = (Math.max(this.effectiveLength(), 1) - 1); i >= 0; i--) {
            buffer += parts[i].toString();
            if (i > 0) {
                buffer += ".";
            }
        }
    
        return buffer;
    }

    public final int getPartValue(int partIndex) {

        if ((partIndex < 0) || (partIndex >= this.effectiveLength())) { throw new IllegalArgumentException("partIndex "+ partIndex +" is out of range."); }
    
        // Only VarIntInstance parts yield an int; any other record type in range throws
        // IllegalStateException.
        if (parts[partIndex]  instanceof VarIntInstance) {

            VarIntInstance instance = (VarIntInstance) parts[partIndex];
            return instance.getValue();
        } else {
            throw new IllegalStateException("Instance is not an InstanceInt");
        }
    }

    public final SerializableRecord getPart(int partIndex) {

        if ((partIndex < 0) || (partIndex >= this.effectiveLength())) { throw new IllegalArgumentException("partIndex "+ partIndex +" is out of range."); }

        return parts[partIndex];
    }

    public final boolean equals(Object object) {
    
        if (this == object) { return true; }
        if (!(object instanceof DottedNumber)) { return false; }
    
        DottedNumber that = (DottedNumber) object;
    
        // Compares all four slots, including those trimmed by effectiveLength, using each part's
        // own equals.
        if (!Arrays.equals(this.parts, that.parts)) { return false; }
    
        return true;
    }

    public final int hashCode() {
    	return 0;
    }

    public final int length() {
    	return this.effectiveLength();
    }

    /**
     * Compares part by part from index 0 up, over the shorter of the two lengths; if those parts
     * match, the longer number is greater. Non-integer parts throw IllegalStateException.
     */
    public final int compareTo(Object object) {
    
        // A non-DottedNumber compares as equal rather than throwing.
        if (!(object instanceof DottedNumber)) {
            return 0;
        } else {
        
            DottedNumber that = (DottedNumber)object;
            // Suppose this has parts 0..1 = 4, 9 and that has parts 0..2 = 4, 9, 2; both common
            // parts match, so the result is 2 - 3 = -1.
            final int common = Math.min(this.effectiveLength(), that.effectiveLength());
            for (int i = 0; i < common; i++) {
            
                final int difference = this.getPartValue(i) - that.getPartValue(i);
                if (difference != 0) { return difference; }
            }
            return this.effectiveLength() - that.effectiveLength();
        }
    }
}
