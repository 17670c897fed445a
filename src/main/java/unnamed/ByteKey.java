/*
 * Wraps a byte array as a key compared by content. It holds the caller's array itself and prints
 * it as hex text.
 */
package unnamed;

import java.util.Arrays;

public final class ByteKey
{
	private byte[] bytes;

	public ByteKey(byte[] key)
	{
		bytes = key;
	}

	public final boolean equals(Object other)
	{
		return other instanceof ByteKey
			&& Arrays.equals(bytes, ((ByteKey)other).bytes);
	}

	public final byte[] getBytes()
	{
		return bytes;
	}

	public final String toString()
	{
		return StringUtils.toHexString(bytes);
	}
}
