/*
 * Serializable record holding an object identifier as up to 30 byte-sized components ended by a
 * zero. writeTo and readFrom exchange it as a type byte of 2 followed by the components through
 * the first zero. toString, getComponents and equals read only the components before that zero,
 * and hashCode goes through toString, so {1,3,6,0} prints as 1.3.6.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class InstanceOid extends SerializableRecord
{
    // Zero-terminated OID components, at most 30 of them
    protected byte[] bytes = null;
    
    public InstanceOid()
    {
    }
    
    public InstanceOid(byte[] bytes)
    {
        assert bytes[bytes.length - 1] == 0;
        this.bytes = bytes;
    }
    
    final void writeTo(DataOutputStream stream) throws IOException
    {
        DataOutputStream output = stream;
		stream.writeByte(2);
		for (int i = 0; i < 30; i++)
		{
			stream.writeByte(bytes[i]);
			// The terminating zero is written too, so the reader knows where to stop; 30 nonzero
			// components are written without one.
			if (bytes[i] == 0) break;
		}
    }
    
    void readFrom(DataInputStream stream) throws IOException
    {
        byte readByte;
		if ((readByte = stream.readByte()) != 2)
		{
			throw new IOException(new StringBuffer().append(" Wrong Instance TYPE ").append(readByte).append(" received by InstanceOid ").toString());
		}
		else
		{
			// Each read fills a fresh 30-byte array, so indexes up to 29 stay in range whatever
			// length was sent.
			bytes = new byte[30];
		}
		for (int i = 0; i < 30; i++)
		{
			bytes[i] = stream.readByte();
			if (bytes[i] == 0) break;
		}
    }
    
    public final boolean isValid()
    {
        if (bytes != null && bytes[0] != 0) return false;
        return true;
    }
    
    public String toString()
    {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < 30 && bytes[i] != 0; i++)
		{
			if (i > 0) buffer.append('.');
			buffer.append(bytes[i]);
		}
        return buffer.toString();
    }
    
    /**
     * For components stored as 1,3,6,0, getLength gives 4 and this returns {1,3,6}.
     */
    public final int[] getComponents()
    {
		int[] components = new int[Math.max(getLength() - 1, 0)];
		for (int i = 0; i < components.length; i++)
		{
			components[i] = bytes[i];
		}
        return components;
    }
    
    // Number of components including the terminating zero
    private int getLength()
    {
		if (isValid()) return 0;
		int i;
		for (i = 0; i < 30 && bytes[i] != 0; i++)
		{
			
		}
		if (!isValid()) i++;
		else i = 0;
		return i;
    }
    
    public boolean equals(Object o)
    {
        if (this == o) return true;
		if (!(o instanceof InstanceOid)) return false;
        InstanceOid other;
		int length = (other = (InstanceOid)o).getLength();
		if (getLength() != length) return false;
		// Lengths count the terminator, so only the length - 1 real components are compared.
		for (int i = 0; i < length - 1; i++)
		{
			if (bytes[i] != other.bytes[i]) return false;
		}
        return true;
    }
    
    public int hashCode()
    {
        return toString().hashCode();
    }
}
