/*
 * Computes a file's CRC32 by streaming it through a CheckedInputStream and returns -1 if the file
 * cannot be opened or read.
 */
package wmt.common.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public final class FileChecksum
{
	private FileChecksum()
	{
		// static only - nothing
	}

	public static long checksum(File file)
	{
		long result = -1;

		// open the file
		try
		{
			InputStream inputStream;
			FileInputStream fileIn = new FileInputStream(file);

			// initialize a crc checksum calculator
			CRC32 crcSum = new CRC32();
			CheckedInputStream checkedStream = new CheckedInputStream(fileIn, crcSum);
			inputStream = checkedStream;

			// read the file contents (data is discarded)
			byte[] buffer = new byte[128];
			// The bytes are discarded; reading only drives the CRC update. A CRC32 value lies
			// between 0 and 2^32-1, so -1 never collides with a real checksum, and an empty file
			// gives 0.
			while (true)
			{
				int bytesRead = inputStream.read(buffer);

				if (bytesRead < 0)
					break;
			}

			fileIn.close();
			result = crcSum.getValue();
		}
		catch (FileNotFoundException e)
		{
			result = -1;
		}
		catch (IOException e)
		{
			result = -1;
		}
		
		return result;
	}	
}
