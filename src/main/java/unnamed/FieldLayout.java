/*
 * Describes how one component is placed in a grid-bag form: a key, a width, the component, fill,
 * insets and an optional icon. constraints places it at any cell, and rowConstraints places it in
 * the first column without the left inset. The shorter constructors supply defaults and chain to
 * the full one.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public final class FieldLayout
{
   public FieldLayout(String key, JComponent component)
   {
      // A width of 0 is used when none is given.
      this(key, 0, component);
   }

   public FieldLayout(String key, int width, JComponent component)
   {
      // Defaults to horizontal fill with a 6-pixel left and bottom gap and no icon.
      this(key, width, component, GridBagConstraints.HORIZONTAL,
         new Insets(0, 6, 6, 0));
   }

   public FieldLayout(String key, int width, JComponent component,
      int fill, Insets insets)
   {
      this(key, width, component, fill, insets, null);
   }

   public FieldLayout(String key, int width, JComponent component,
      int fill, Insets insets, ImageIcon icon)
   {
      tag = key;
      // The tag starts out equal to the key and is not changed anywhere in this class.
      this.key = key;
      this.width = width;
      this.component = component;
      this.fill = fill;
      this.insets = insets;
      this.icon = icon;
   }

   public final ImageIcon getIcon()
   {
      return icon;
   }

   public final String getKey()
   {
      return key;
   }

   public final int getWidth()
   {
      return width;
   }

   public final JComponent getComponent()
   {
      return component;
   }

   public final LayoutParams constraints(int column, int row)
   {
      // One grid cell at the given column and row with no extra weight, anchored top-left, using
      // the stored fill and insets.
      return new LayoutParams(column, row, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
         fill, insets, 0, 0);
   }

   public final LayoutParams rowConstraints(int row)
   {
      // The row starts in the first column, so the left inset is dropped.
      Insets rowInsets = new Insets(insets.top, 0, insets.bottom, insets.right);
      // With the default insets (0, 6, 6, 0) the row cell gets (0, 0, 6, 0).
      return new LayoutParams(0, row, 1, 1, 0.0, 0.0,
         GridBagConstraints.NORTHWEST, fill, rowInsets, 0, 0);
   }

   public final Object getTag()
   {
      return tag;
   }

   private final String key;
   private final int width;
   private final JComponent component;
   private final int fill;
   private final Insets insets;
   private final ImageIcon icon;
   private Object tag;
}
