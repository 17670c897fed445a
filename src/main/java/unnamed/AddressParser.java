/*
 * Parses a numeric identifier into a DottedNumber. Text containing a dot becomes a byte sequence
 * and other text becomes a single int. A number that fails to parse surfaces as
 * IllegalArgumentException quoting the input.
 */
package unnamed;

import java.util.StringTokenizer;

public final class AddressParser
{
    public static DottedNumber parse(String text)
    {
        try
        {
            if(text.indexOf(".") != -1)
            {
                byte bytes[] = parseBytes(text);
                return new DottedNumber(bytes);
            } else
            {
                return new DottedNumber(Integer.parseInt(text));
            }
        }
        catch(NumberFormatException e)
        {
            throw new IllegalArgumentException((new StringBuffer()).append("Illegal instance '").append(text).append("'").toString());
        }
    }

    private static byte[] parseBytes(String source)
    {
        if(source.endsWith("."))
        {
            throw new NumberFormatException();
        }
        byte bytes[];
        StringTokenizer tokenizer = new StringTokenizer(source, ".");
        // Holds one slot more than there are tokens, and that last byte stays 0, so "1.2.3" yields
        // {1, 2, 3, 0}. StringTokenizer skips empty tokens, and each token must fit a signed byte
        // (-128 to 127).
        bytes = new byte[tokenizer.countTokens() + 1];
        for(int i = 0; i < bytes.length - 1; i++)
        {
            bytes[i] = Byte.parseByte(tokenizer.nextToken());
        }

        bytes[bytes.length - 1] = 0;
        return bytes;
    }
}
