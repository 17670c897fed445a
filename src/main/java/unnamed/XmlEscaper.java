/*
 * Replaces the characters &, < and > with their XML entities and copies every other character
 * unchanged. Quote characters are not in the table and pass through as they are.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class XmlEscaper
{
	private static final KeyLabel ESCAPES[] = {
			new KeyLabel('&', "&amp;"), new KeyLabel('<', "&lt;"), new KeyLabel('>', "&gt;")
	};

	public static String escape(String text)
	{
		KeyLabel aKeyLabel[] = ESCAPES;
		String s = text;
		// The lookup map is rebuilt from ESCAPES on every call.
		Map map = new HashMap();
		StringBuffer stringbuffer = new StringBuffer();
		KeyLabel akeylabel[] = aKeyLabel;
		int i = aKeyLabel.length;
		for (int j = 0; j < i; j++)
		{
			KeyLabel keylabel = akeylabel[j];
			map.put(CharacterCache.getCharacter(keylabel.symbol), keylabel.label);
		}

		// For example, "a<b&c" becomes "a&lt;b&amp;c". An empty string gives an empty string, and
		// null text fails at s.length().
		for (int k = 0; k < s.length(); k++)
		{
			char c = s.charAt(k);

			String s1;
			if ((s1 = (String) map.get(CharacterCache.getCharacter(c))) == null)
			{
				stringbuffer.append(c);
			}
			else
			{
				stringbuffer.append(s1);
			}
		}

		return stringbuffer.toString();
	}
}
