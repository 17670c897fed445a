/*
 * Metal look-and-feel theme that replaces the default colours and fonts with fixed values held in
 * final fields. The getters only return those fields, with two exceptions: black and white come
 * from the parent, and the highlight colour is derived through getTextHighlightColor.
 */
package unnamed;

import java.awt.Font;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * Custom metal theme.
 */
final class AppMetalTheme extends DefaultMetalTheme
{
   /**
    * Metal theme with one plain 12-point Dialog font for every text role, plus fixed primary,
    * secondary and control colours.
    */
   public AppMetalTheme()
   {
      // Instance fields are initialised only after this call returns, so a getter called from
      // inside the parent constructor would see null.
      super();
   }

   public final String getName()
   {
      return "CustomMetal";
   }

   protected final ColorUIResource getBlack()
   {
      // Black and white are the default theme's values.
      return super.getBlack();
   }

   protected final ColorUIResource getWhite()
   {
      return super.getWhite();
   }

   /**
    * The primary colours run from dark to light: primary1 is the darkest and primary3 the
    * lightest.
    */
   protected final ColorUIResource getPrimary1()
   {
      return primary1;
   }

   protected final ColorUIResource getPrimary2()
   {
      return primary2;
   }

   protected final ColorUIResource getPrimary3()
   {
      return primary3;
   }

   /**
    * The control colour is defined here, so the value is set in this theme rather than taken from
    * the default.
    */
   protected final ColorUIResource getControlColor()
   {
      return controlColor;
   }

   protected final ColorUIResource getSecondary1()
   {
      return secondary1;
   }

   protected final ColorUIResource getSecondary2()
   {
      return secondary2;
   }

   protected final ColorUIResource getSecondary3()
   {
      return secondary3;
   }

   public final FontUIResource getControlTextFont()
   {
      // Every font getter returns this same FontUIResource instance, so all text roles share one
      // font. Being UIResource values, the fonts and colours count as look-and-feel defaults in
      // Swing.
      return defaultFont;
   }

   public final FontUIResource getMenuTextFont()
   {
      return defaultFont;
   }

   public final FontUIResource getSubTextFont()
   {
      return defaultFont;
   }

   public final FontUIResource getSystemTextFont()
   {
      return defaultFont;
   }

   public final FontUIResource getUserTextFont()
   {
      return defaultFont;
   }

   public final FontUIResource getWindowTitleFont()
   {
      return defaultFont;
   }

   /**
    * The colour that marks selected text, the lightest primary.
    */
   public final ColorUIResource getHighlightColor()
   {
      // Goes through the parent's getTextHighlightColor rather than reading a field, so it follows
      // whatever that method derives from the primaries.
      return getTextHighlightColor();
   }

   // common font
   private final FontUIResource defaultFont =
         new FontUIResource("Dialog", Font.PLAIN, 12);

   // colors for the theme
   private final ColorUIResource primary1 = new ColorUIResource(36, 97, 170);
   /**
    * Colours are red, green and blue from 0 to 255. primary2 lies between primary1 (36, 97, 170)
    * and primary3 in every component, keeping the dark-to-light order.
    */
   private final ColorUIResource primary2 = new ColorUIResource(130, 175, 228);
   private final ColorUIResource primary3 = new ColorUIResource(172, 202, 237);
   /**
    * A light grey with 236 on each channel, lighter than the lightest secondary at 221.
    */
   private final ColorUIResource controlColor =
         new ColorUIResource(236, 236, 236);
   /**
    * The secondary colours are greys, running from dark to light.
    */
   private final ColorUIResource secondary1 = new ColorUIResource(102, 102, 102);
   /**
    * The greys step 102, 153, 221 on each channel.
    */
   private final ColorUIResource secondary2 = new ColorUIResource(153, 153, 153);
   private final ColorUIResource secondary3 = new ColorUIResource(221, 221, 221);
}
