/*
 * Four-byte IPv4 instance record written to a stream as one type byte, 3, followed by the four
 * address bytes. readFrom rejects any other type byte with an IOException before reading the
 * address. toString prints dotted unsigned decimals, and equals compares the bytes by content.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class InstanceIpV4 extends SerializableRecord
{
	protected byte[] address = null;


	public InstanceIpV4()
	{
		address = new byte[ 4 ];
	}

	/**
	 * Stores the caller's array itself, so later changes to it show through; any other length only
	 * prints a message and leaves address null.
	 */
	public InstanceIpV4( byte[] t )
	{
		if ( t.length == 4 )
			address = t;
		else
			System.out.println( "Error: InstanceIpV4 constructed with length of "
				+ t.length
				+ ", length should be " + 4 );
	}

	// write as:  TYPE(1B) + REST...
	final void writeTo( DataOutputStream out ) throws IOException
	{
		out.writeByte( 3 );
		for ( int i=0; i<4; i++ )
			out.writeByte( address[i] );
	}

	// read as: TYPE(1B) + REST...

	void readFrom( DataInputStream in ) throws IOException
	{
		int id;
		id = in.readByte();

		if ( id != 3 )
			throw new IOException( " Wrong Instance TYPE " + id 
				 + " received by InstanceIpV4 ");

		// A new array is allocated on each read, so a record built around a caller's array stops
		// sharing it.
		address = new byte[ 4 ];
		for ( int i=0; i<4; i++ )
			address[i] = in.readByte();
	}

	public final boolean isValid()
	{
		return false;
	}

	public String toString()
	{
		String s = "";
		for ( int i=0; i<4; i++ )
		{
			if ( i > 0 )
				s += ".";
			// Masking with 0xFF turns the signed byte into 0 to 255, so a stored byte of -64
			// prints as 192.
			s += ( address[i] & 0xFF );
		}

		return s;
	}

	public boolean equals( Object obj )
	{
		if ( this == obj )
			return true;
		if ( ( obj instanceof InstanceIpV4 ) == false )
			return false;
		InstanceIpV4 o = (InstanceIpV4)obj;
		
		// Compare relevant properties
		if ( !Arrays.equals( address, o.address ) )
				return false;

		return true;
	}
	
	public int hashCode()
	{
		return 4;
	}
}
