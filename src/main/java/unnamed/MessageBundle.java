package unnamed;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The MessageBundle class provides access to localized messages.
 * The default localization is used.
 *
 */
public final class MessageBundle {
	private static ResourceBundle bundle= null;

	static {
		// Any failure during loading is printed and leaves bundle null, so class initialization
		// never fails here.
		ResourceBundle thisBundle = null;
		try {
			thisBundle = loadBundle(Locale.getDefault(), "net.sourceforge.retroweaver.harmony.runtime." + "internal.nls.messages"); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Throwable e) {
			e.printStackTrace();
		}
		bundle = thisBundle;
	}

	/**
	 * Returns the message corresponding to a specified key from the message
	 * bundle.
	 *
	 * @param msg the key for the message in the message bundle
	 * @return the message corresponding to a specified key from the message
	 * bundle
	 */
	public static String getMessage(String msg) {
		// With no bundle loaded, the key itself is returned as the message.
		if (bundle == null){
			// No bundle was loaded, just return message string.
			return msg;
		}
		try {
			return bundle.getString(msg);
		} catch (MissingResourceException e) {
			// A key that is missing from a loaded bundle yields a prefixed placeholder instead of
			// throwing.
			return "Missing message: " + msg; //$NON-NLS-1$
		}
	}

	/**
	 * Load a resource bundle.
	 *
	 * @param locale the locale of interest
	 * @param bundleName the name of the bundle
	 * @return an appropriate resource bundle, or null if none was found
	 */
	private static ResourceBundle loadBundle(Locale locale, String bundleName) {
		try {
			return ResourceBundle.getBundle(bundleName, locale);
		} catch (MissingResourceException e) {
			return null;
		}
	}
}
