/*
 * Opens a URL in an external browser, choosing how from the os.name system property: a browser
 * override from the preferences wins, then the Mac file manager reached by reflection, then
 * rundll32 on Windows, and otherwise the first browser from a fixed list that the which command
 * can find. Any failure on the way, including finding no browser, is caught and shown in a message
 * dialog, and isUnixLike decides whether that message also points to the preferences override.
 */
package unnamed;

import java.lang.reflect.Method;

import javax.swing.JOptionPane;

public final class BrowserLauncher
{
  /**
   * Anything that is neither Mac OS nor Windows counts as Unix-like, so an unrecognised system
   * name returns true.
   */
  public static boolean isUnixLike()
  {
    String str = System.getProperty("os.name");
    if ((str.startsWith("Mac OS")) || (str.startsWith("Windows"))) {
      return false;
    }
    return true;
  }
  
  public static void openUrl(String paramString)
  {
    String str = System.getProperty("os.name");
    try
    {
      if (wmt.common.app.AppPreferences.hasBrowserOverride()) {
        Runtime.getRuntime().exec(new String[] { wmt.common.app.AppPreferences.getBrowserOverride(), paramString });
      } else if (str.startsWith("Mac OS")) {
        // Looked up by name at run time, so the class is needed only when this branch runs.
        Method localMethod = Class.forName("com.apple.eio.FileManager").getDeclaredMethod("openURL", new Class[] { String.class });
        localMethod.invoke(null, new Object[] { paramString });
      } else if (str.startsWith("Windows")) {
        Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + paramString);
      } else {
        String str1 = null;
        String[] localObject = { "firefox", "opera", "konqueror", "epiphany", "mozilla", "netscape" };
        // Stops at the first name for which which exits with status 0, so the list order is the
        // order of preference.
        for (int i = 0; (i < localObject.length) && (str1 == null); i++) {
          if (Runtime.getRuntime().exec(new String[] { "which", localObject[i] }).waitFor() == 0) {
            str1 = localObject[i];
          }
        }
        if (str1 != null)
        {
          Runtime.getRuntime().exec(new String[] { str1, paramString });
        }
        else
        {
          System.out.println("Can't find a supported browser");
          // Thrown to reach the catch below, so a missing browser is reported the same way as any
          // other launch failure.
          throw new Exception("Could not find web browser.");
        }
      }
    }
    catch (Exception localException)
    {
      String str2 = "Error attempting to launch web browser:\n" + localException.getLocalizedMessage();
      if(isUnixLike()) {
        if (wmt.common.app.AppPreferences.hasBrowserOverride()) {
          str2 = str2 + "\nPerhaps you should change the browser override in Edit/Preferences";
        } else {
          str2 = str2 + "\nPerhaps you should set the browser override in Edit/Preferences";
        } 
      }
      JOptionPane.showMessageDialog(null, str2);
    }
  }
}
