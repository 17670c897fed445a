/*
 * Loads the first 170 bytes of a file once, at construction, and decodes fields from that buffer
 * on demand. readName takes 11 bytes from offset 7, and readTimestamp takes offsets 20 to 26.
 * getData hands out the same array.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Reads the file info header from the start of a binary file.
 *
 */
public final class FileHeader
{    
    private final byte[] data = new byte[170];
    
    public FileHeader(String path) throws IOException
    {        
        FileInputStream in = new FileInputStream(path);        
        try
        {
            // The array starts zeroed, so bytes that this read does not fill stay zero.
            in.read(data, 0, 170);
        }
        finally
        {
            in.close();
        }
    }
    
    public final String readName()
    {
        byte nameBytes[] = new byte[11];
        for(int index = 0; index < 11; index++)
        {
            nameBytes[index] = data[index + 7];
        }

        // Decodes with the platform default charset and keeps any padding bytes in the string.
        return new String(nameBytes);
    }

    public final Calendar readTimestamp()
    {
        int day = ((0xff & data[20]) << 8) + (0xff & data[21]);
        int mon  = 0xff & data[22];
        int hou  = 0xff & data[23];
        int min  = 0xff & data[24];
        int sec  = 0xff & data[25];
        int sta  = 0xff & data[26];
        
        // The two-byte big-endian value in day becomes the year argument, so bytes 0x01,0x02 give
        // 258. hou, min, sec and sta fill day of month, hour, minute and second. mon - 1 turns a
        // one-based month into Calendar's zero-based one.
        return new GregorianCalendar(day, mon - 1, hou, min, sec, sta);
    }

    public final byte[] getData()
    {
        // This is the internal array itself, so any change a caller makes alters what readName and
        // readTimestamp decode.
        return data;
    }
    
}
