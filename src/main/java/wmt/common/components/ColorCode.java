/*
 * Gives a named colour a creation-order id and a fixed one-pixel stroke, and derives a pale
 * highlight and a faint fill from it for drawing. A code built without a colour draws in black and
 * fills with fully transparent paint.
 */
package wmt.common.components;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

public final class ColorCode implements Comparable {

   private static int nextId = 0;
   private final String name;
   private final Color color;
   private final Stroke stroke;
   private final int id;
   private static final Color transparent = new Color(0, true);

   public ColorCode(String name) {
      this(name, (Color)null);
   }

   public ColorCode(String name, Color color) {
      this(name, color, 1.0F);
   }

   private ColorCode(String name, Color color, float width) {
      this.name = name;
      this.color = color;
      // Ids come from the shared static counter, so the first code built gets 0 and the next gets
      // 1, and compareTo orders codes by when they were built.
      this.id = nextId++;
      this.stroke = new BasicStroke(1.0F);
   }

   public final String getName() {
      return this.name;
   }

   public final Color getColor() {
      if(this.color == null) {
         return Color.BLACK;
      } else {
         return this.color;
      }
   }

   public final Color getLightColor() {
      Color base = this.getColor();
      // Each channel is squeezed into 208..255 at alpha 224: a channel of 0 gives 208, while 255
      // gives 208 + 12240/256 = 208 + 47 = 255.
      return new Color(208 + base.getRed() * 48 / 256, 208 + base.getGreen() * 48 / 256, 208 + base.getBlue() * 48 / 256, 224);
   }

   public final int getId() {
      return this.id;
   }

   public final int compareTo(Object other) {
      ColorCode code = (ColorCode)other;
      return this.id - code.id;
   }

   public final Color getFillColor() {
      if(this.color == null) {
         return transparent;
      } else {
         return new Color(this.color.getRed(), this.color.getGreen(), this.color.getBlue(), 32);
      }
   }

   public final Stroke getStroke() {
      return this.stroke;
   }
}
