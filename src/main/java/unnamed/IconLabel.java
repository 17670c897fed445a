/*
 * Builds a JLabel with a warning icon and a hand cursor whose initial visibility follows the given
 * preference; clicks run a ClickAction that receives this wrapper and the preference key.
 */
package unnamed;

import java.awt.Cursor;

import javax.swing.JComponent;
import javax.swing.JLabel;

import wmt.common.app.AppPreferences;
import wmt.common.app.PreferenceKey;

public final class IconLabel
{
  private final JLabel label = new JLabel();
  
  public IconLabel(String paramString, PreferenceKey paramPreferenceKey)
  {
    label.setText(paramString);
    label.setIcon(Icons.warning14Icon.getIcon());
    // Cursor type 12 is Cursor.HAND_CURSOR.
    label.setCursor(new Cursor(12));
    label.addMouseListener(new ClickAction(this, paramPreferenceKey));
    label.setVisible(AppPreferences.isOn(paramPreferenceKey));
  }
  
  public final JComponent getComponent()
  {
    return label;
  }
}
