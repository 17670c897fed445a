/*
 * Shows label text with the mnemonic letter underlined when the text is HTML, and colors that text
 * with the look-and-feel's disabled color while the label is disabled. Each overridden setter
 * changes state through JLabel and then calls updateDisplay. updateDisplay rebuilds the shown text
 * from the raw text kept in the text field, so markup added by earlier calls never piles up.
 */
package unnamed;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.plaf.metal.MetalLookAndFeel;

/* Label that underlines the mnemonic in HTML text and, when disabled,
 * draws HTML text in the look-and-feel's disabled color.
 */

public final
class MnemonicLabel extends JLabel
{
   private String text;

   public MnemonicLabel()
   {
      super();
   }

   public final
   void setText(final String newtext)
   {
      text=newtext;

      super.setText(newtext);
      updateDisplay();
   }

   public final
   void setEnabled(final boolean enabled)
   {
      super.setEnabled(enabled);
      updateDisplay();
   }

   public final
   void setDisplayedMnemonic(final int key)
   {
      super.setDisplayedMnemonic(key);
      updateDisplay();
   }


   private //helper
   void updateDisplay()
   {
      String newtext = text;

      if (newtext.startsWith("<html>") && newtext.endsWith("</html>")) {
         final int nchar = this.getDisplayedMnemonic();

         int index = -1;
         final String oldtext = newtext.toLowerCase();
         final char mark = Character.toLowerCase((char)nchar);

         boolean tagged = false;

         // Scans a lower-case copy and skips everything between '<' and '>', so the mnemonic
         // matches only visible characters, ignores case, and the first match wins.
         for (int i = 0; i < oldtext.length(); ++i) {
            final char c = oldtext.charAt(i);

            if (tagged) {
               if (c == '>') {
                  tagged = false;
               }
            }
            else {
               if (mark == c) {
                  index = i;
                  break;
               }
               else if (c == '<') {
                  tagged = true;
               }
            }
         }

         // For the text <html>Save</html> with mnemonic S, index is 6 and the result is
         // <html><u>S</u>ave</html>; the character keeps its original case.
         newtext =
            index < 0
            ?
            newtext
            :
            newtext.substring(0, index)
            + "<u>"
            + newtext.charAt(index)
            + "</u>"
            + newtext.substring(index + 1);

         if (!this.isEnabled()) {
            final Color color = MetalLookAndFeel.getControlDisabled();
            final StringBuffer colorString = new StringBuffer("color: ");

            colorString.append("#")
               .append(toPaddedHex(color.getRed(), 2))
               .append(toPaddedHex(color.getGreen(), 2))
               .append(toPaddedHex(color.getBlue(), 2));

            // The first 6 and last 7 characters are the <html> and </html> tags, so the div wraps
            // only the body.
            newtext =
               newtext.substring(0, 6)
               + "<div style=\""
               + colorString.toString()
               + "\">"
               + newtext.substring(6, newtext.length() - 7)
               + "</div>"
               + newtext.substring(newtext.length() - 7);
         }
      }

      super.setText(newtext);
   }

   private static //helper
   String toPaddedHex(int value, int colen)
   {
      // Pads with leading zeros up to colen digits, so a red value of 10 becomes 0a and the color
      // always reads as six hex digits.
      String paddedHex = Integer.toHexString(value);

      while (paddedHex.length() < colen) {
         paddedHex = "0" + paddedHex;
      }

      return paddedHex;
   }

}
