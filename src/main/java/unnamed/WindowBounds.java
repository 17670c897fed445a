/*
 * Stores a window rectangle in one preference as text such as x10,y20,w800,h600 and reads it back,
 * adding a fixed offset to x and y. Input that is not exactly four comma-separated tokens, or that
 * fails to parse, yields a centred default.
 */
package unnamed;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.StringTokenizer;

import wmt.common.app.AppPreferences;
import wmt.common.app.PreferenceKey;

public final class WindowBounds {
	private final PreferenceKey settings;
	private int offset;

	public WindowBounds(PreferenceKey setting, int offset) {
		this.offset = offset;
		assert (setting != null);
		this.settings = setting;
	}

	public final Rectangle loadBounds() {
		String loaded = AppPreferences.getSetting(this.settings, "");
		StringTokenizer tokenizer = new StringTokenizer(loaded, ",");
		// With offset 20, the text x10,y20,w800,h600 loads as x 30, y 40, width 800, height 600.
		if (tokenizer.countTokens() != 4) {
			return defaultBounds();
		}

		try {
			int x = parseCoordinate(tokenizer.nextToken()) + this.offset;
			int y = parseCoordinate(tokenizer.nextToken()) + this.offset;
			int width = parseCoordinate(tokenizer.nextToken());
			int height = parseCoordinate(tokenizer.nextToken());
			return new Rectangle(x, y, width, height);
		} catch (Exception ex) {
			return defaultBounds();
		}
	}

	private static Rectangle defaultBounds() {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		int screenWidth = toolkit.getScreenSize().width;
		int screenHeight = toolkit.getScreenSize().height;
		// The default size is at most 880 by 660, capped to the screen and centred. On a 1024-wide
		// screen, x is 512 - 440 = 72.
		int width = Math.min(screenWidth, 880);
		int height = Math.min(screenHeight, 660);
		int x = screenWidth / 2 - width / 2;
		int y = screenHeight / 2 - height / 2;
		return new Rectangle(x, y, width, height);
	}

	private static int parseCoordinate(String coord) {
		// Drops each token's one-letter prefix before parsing; the letter itself is never checked.
		return Integer.parseInt(coord.substring(1));
	}

	public final void saveBounds(Rectangle rect) {
		if (rect == null) {
			assert (false);
		} else {
			StringBuffer buffer = new StringBuffer();
			buffer.append("x");
			buffer.append(rect.x);
			buffer.append(",y");
			buffer.append(rect.y);
			buffer.append(",w");
			buffer.append(rect.width);
			buffer.append(",h");
			buffer.append(rect.height);
			AppPreferences.putSetting(this.settings, buffer.toString());
		}
	}

}
