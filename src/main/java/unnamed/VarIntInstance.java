/*
 * Integer record that writes itself as a type byte 1 followed by a variable-length encoding and
 * reads the same layout back. Equality and hash code both rest on the int value alone.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class VarIntInstance extends SerializableRecord 
{
	protected int value = 0;
	
	public VarIntInstance (){}
	
	public VarIntInstance (int i)
	{
		this.value = i;
	}
	
	// type byte, then the value in big-endian groups of 7 bits;
	// the high bit marks that another group follows
	final void writeTo(DataOutputStream output) 
	throws IOException 
	{
		output.writeByte(1);
		
		int value = this.value;
		// size counts the 7-bit groups needed. For 300, 300 >>> 7 = 2 is non-zero, so size becomes
		// 2. A negative value, shifted as unsigned, needs 5.
		int size = 1;
		
		{
			int temp = value >>> 7;
			
			while (temp != 0)
			{
				++size;
				temp >>>= 7;
			}
		}
		
		{
			// Writes every group but the last with the high bit set; the byte cast keeps only that
			// group's low 7 bits plus the flag. For 300 this gives (300 >>> 7) | 0x80 = 0x82.
			for (int i=size-1; i>0; --i)
			{
				output.writeByte(
					(byte)
					(
						(value >>> (i*7)) | 0x80
					)
				);
			}
		}
		
		{
			// The last group goes out without the flag: 300 & 0x7f = 44, so 300 is sent as 0x01,
			// 0x82, 0x2C.
			output.writeByte((byte)(value & 0x7f));				
		}
	}
	
	void readFrom(DataInputStream input) throws IOException
	{
		// Starting at -1 sets the high bit, so the loop always reads at least one byte.
		byte currentByte = -1;
		int value = 0;
		
		byte type;
		
		// A wrong type byte is only reported on standard output; decoding continues regardless.
		if ((type = input.readByte()) != 1)
		{
			System.out.println(" Wrong Instance TYPE " + type + " received by InstanceInt ");
		}
		
		// Each byte shifts in 7 more bits until one arrives without the high bit: 0x82 gives 2,
		// then 0x2C gives 2*128 + 44 = 300.
		while ((currentByte & 0x80) != 0)
		{
			value <<= 7;
			currentByte = input.readByte();
			value |= (currentByte & 0x7f);
		}
		
		this.value = value;
	}

	public final boolean isZero()
	{
		boolean $result = value == 0;

		return $result;
	}

	final boolean isValid()
	{
		return isZero();
	}
		
	public String toString ()
	{
		return (new Integer (value)).toString ();
	}
	
	public final int getValue()
	{
		return value;
	}
	
	public boolean equals (Object object)
	{
		if (this == object)
			return true;
			
		if (!(object instanceof VarIntInstance))
			return false;
			
		VarIntInstance test = (VarIntInstance) object;
		
		if (this.value != test.value)
			return false;
			
		return true;
	}
	
	/**
	 * Returns the value itself, so equal instances always share a hash code.
	 */
	public int hashCode()
	{
		return value;
	}
}
