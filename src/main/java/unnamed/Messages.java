/*
 * Looks up UI text in the "lang" resource bundle for the US locale, loaded once when the class
 * initialises, and fills numbered placeholders in it.
 */
package unnamed;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.regex.Matcher;

public final class Messages {
  private static final Locale LOCALE = Locale.US;
  private static final ResourceBundle BUNDLE;

  static {
    BUNDLE = ResourceBundle.getBundle("lang", LOCALE);
  }

  public static String getText(String key) {
    // A missing key prints the stack trace and returns the key in brackets: "title" becomes
    // "[title]".
    try {
      return BUNDLE.getString(key);
    } catch (MissingResourceException e) {
      e.printStackTrace(System.out);
      return '[' + key + ']';
    }
  }

  public static String format(String message, String... tokens) {
    String inserted = getText(message);
    for (int i = 0; i < tokens.length; i++) {
      // Replaces each {i} with tokens[i]. quoteReplacement keeps $ and \ in tokens literal, so "Hi
      // {0}" with "A$1" gives "Hi A$1".
      inserted = inserted.replaceAll("\\{" + i + "\\}", Matcher.quoteReplacement(tokens[i]));
    }
    return inserted;
  }
}
