/*
 * Static helpers for strings and bytes: padding and defaults, hex formatting and parsing, removing
 * repeated blank-line-terminated blocks of lines, joining, wrapping and HTML wrapping of text, and
 * parsing separated signed decimal bytes. The class holds no state and the private constructor
 * prevents instances. toHexString relies on padLeft for two-digit output, and parseByteList on
 * parseSignedByte for each field.
 */
package unnamed;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class StringUtils {

	private StringUtils() {
	}

	public static String padLeft(String input, int maxLength, char padChar) {
		return padLeft(input, maxLength, padChar, true);
	}

	public static String padLeft(String input, int maxLength, char padChar, boolean truncate) {
		// Input at or beyond maxLength is returned as is, so padLeft("abc", 2, '0') gives "abc",
		// while padLeft("a", 3, '0') gives "00a".
		if (input.length() >= maxLength) {
			return input;
		}

		int padLength = maxLength - input.length();
		assert padLength > 0;

		StringBuffer result = new StringBuffer();
		for (int i = 0; i < padLength; i++) {
			result.append(padChar);
		}
		result.append(input);
		return result.toString();
	}

	public static String orDefault(Object object, String defaultValue) {
		return (object == null) ? defaultValue : object.toString();
	}

	public static String pluralize(long count, String noun) {
		// Only exactly 1 is singular; 0 turns "item" into "items".
		return (count == 1) ? noun : noun + "s";
	}

	public static String toHexString(byte[] buf) {
		StringBuffer strBuf = new StringBuffer();
		for (int i = 0; i < buf.length; i++) {
			if (i != 0) {
				strBuf.append(" ");
			}
			// Masking maps a negative byte into 0..255, so -1 prints as "ff" and 10 as "0a" after
			// padding; output is lowercase and space-separated.
			int value = buf[i] & 0xff;
			BigInteger bigInt = new BigInteger(value + "");
			strBuf.append(padLeft(bigInt.toString(16), 2, '0'));
		}
		return strBuf.toString();
	}

	public static byte[] parseHex(String hexStr) {
		// Tokens split on whitespace are read base 16 and narrowed, so "ff 1" gives {-1, 1}; a
		// token above ff keeps only its low eight bits.
		StringTokenizer tokenizer = new StringTokenizer(hexStr);
		byte[] bytes = new byte[tokenizer.countTokens()];

		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) Integer.parseInt(tokenizer.nextToken(), 16);

		return bytes;
	}

	public static byte[] hexToBytes(String hexStr) {
		// Reads unseparated hex pairs; with an odd length the last character is never read, so
		// "abc" gives the single byte 0xab.
		byte[] bytes = new byte[hexStr.length() / 2];

		for (int i = 0; i < bytes.length; i++) {
			String hexPair = hexStr.substring(i << 1, (i << 1) + 2);
			int value = Integer.parseInt(hexPair, 16);
			bytes[i] = (byte) value;
		}
		return bytes;
	}

	/**
	 * Keeps the first copy of each block of lines ending in a blank line;
	 * lines after the last blank line are dropped.
	 */
	public static String[] dedupeBlocks(String[] map) {
		List blocks = new ArrayList();
		List current = new ArrayList();
		List results = new ArrayList();

		for (int i = 0; i < map.length; i++) {
			String line = map[i];
			// A blank line closes the current block and is stored as its last element; blank lines
			// with nothing before them are skipped, so runs of blank lines collapse.
			if (line.equals("")) {
				if (current.size() > 0) {
					// blank line
					current.add(map[i]);
					if (blocks.size() == 0) {
						blocks.add(current.toArray(new String[current.size()]));
					} else {
						boolean contains = containsBlock(blocks, current);
						if (!contains) {
							blocks.add(current.toArray(new String[current.size()]));
						}
					}
					current.clear();
				}
			} else {
				current.add(line);
			}
		}

		// finally, flatten it
		for (int i = 0; i < blocks.size(); i++) {
			String[] block = (String[]) blocks.get(i);
			for (int j = 0; j < block.length; j++) {
				results.add(block[j]);
			}
		}

		return (String[]) results.toArray(new String[results.size()]);
	}

	private static boolean containsBlock(List blocks, List candidate) {
		String[] candiateAsArray = (String[]) candidate.toArray(new String[candidate.size()]);
		for (int i = 0; i < blocks.size(); i++) {
			boolean differs = false;
			String[] block = (String[]) blocks.get(i);
			// Blocks match only with equal length and every line equal, in order.
			if (block.length != candiateAsArray.length) {
				continue;
			}
			for (int j = 0; j < block.length; j++) {
				if (!candiateAsArray[j].equals(block[j])) {
					differs = true;
				}
			}
			if (!differs) {
				return true;
			}
		}
		return false;
	}

	public static String capitalize(String in) {
		// Needs at least one character; substring(0, 1) throws on an empty string.
		return in.substring(0, 1).toUpperCase() + in.substring(1, in.length());
	}

	public static String joinLines(Object data) {
		if (data == null) {
			return null;
		}

		StringBuffer result = new StringBuffer();
		// Empty lines yield no token, so "a\n\nb" becomes "a b".
		StringTokenizer lineTokenizer = new StringTokenizer(data.toString(), "\n");
		while (lineTokenizer.hasMoreTokens()) {
			result.append(lineTokenizer.nextToken()).append(" ");
		}

		return result.toString().trim();
	}

	/** Wraps at 60 characters; the second argument is not used. */
	public static String wrapText(String input, int lineLength) {
		StringTokenizer tokenizer = new StringTokenizer(input, "\t\n ", true);
		StringBuffer result = new StringBuffer();

		final int WRAP_LENGTH = 60;

		StringBuffer line = new StringBuffer();
		while (tokenizer.hasMoreTokens()) {
			String next = tokenizer.nextToken();
			// Tokens, including single spaces and tabs, are added until the next would push the
			// line past 60; that token starts the next line, and a token over 60 stands alone.
			if (next.length() > WRAP_LENGTH) {
				if (line.length() > 0) {
					result.append(line.toString().trim()).append("\n");
				}
				line = new StringBuffer(next);
			} else if (line.length() + next.length() > WRAP_LENGTH) {
				result.append(line.toString().trim()).append("\n");
				line = new StringBuffer(next);
			} else {
				line.append(next);

				// A newline delimiter token ends the line early, keeping the input's own breaks.
				if (next.endsWith("\n")) {
					result.append(line.toString().trim()).append("\n");
					line = new StringBuffer();
				}
			}
		}
		result.append(line.toString().trim());

		return result.toString();
	}

	public static String toHtml(String input) {
		if (input == null) {
			return null;
		}
		// replaceAll takes regexes; each tab becomes one &nbsp;.
		String httpOutput = input.replaceAll("\n", "<br>");
		httpOutput = httpOutput.replaceAll("\t", "&nbsp;");
		return "<html>" + httpOutput + "</html>";
	}

	public static byte[] parseByteList(String ip6Address) {
		int size = 1;

		// The count loop skips the last character, so a trailing separator adds no slot: "1:2:"
		// gives two bytes, "1,-2,3" three.
		for (int i = 0; i < ip6Address.length() - 1; i++) {
			char ch = ip6Address.charAt(i);
			if (ch == ':' || ch == ',') {
				size++;
			}
		}

		byte[] result = new byte[size];
		int offset = 0;
		int end = 0;

		for (int i = 0; i < ip6Address.length(); i++) {
			char ch = ip6Address.charAt(i);
			if (ch == ':' || ch == ',') {
				// Each separator closes a field; an empty field such as the middle of "1::2"
				// parses as 0.
				result[offset++] = parseSignedByte(ip6Address, end, i);
				end = i + 1;
			}
		}

		// The final field is parsed only if text follows the last separator.
		if (end != ip6Address.length()) {
			result[offset++] = parseSignedByte(ip6Address, end, ip6Address
					.length());
		}

		assert offset == result.length;

		return result;
	}

	private static byte parseSignedByte(String s, int start, int end) {
		int result = 0;
		int offset = start;
		int multiplier = 1;

		// Only a leading minus is accepted; any other non-digit throws NumberFormatException.
		if (s.charAt(start) == '-') {
			offset++;
			multiplier = -1;
		}

		for (int i = offset; i < end; i++) {
			char ch = s.charAt(i);
			if (ch < '0' || ch > '9') {
				throw new NumberFormatException(s);
			}

			result = (result * 10) + (ch - '0');
		}

		result *= multiplier;

		// Narrowing keeps the low eight bits, so "200" gives -56 and "-1" gives -1.
		return (byte) result;
	}

	/** Returns the object's class name without its package. */
	public static String getSimpleClassName(Object object) {
		if (object == null) {
			return "null";
		}

		// Nested classes keep their $ part, so Outer$Inner stays whole.
		String className = object.getClass().getName();
		int lastIndex = className.lastIndexOf('.');
		if (lastIndex == -1) {
			return className;
		}

		return className.substring(lastIndex + 1);
	}

}
