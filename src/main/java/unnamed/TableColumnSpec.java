/*
 * Immutable description of one table column: a colour-coded label, one or two indexed source
 * functions and up to three unit formatters. The shorter constructors chain to the full one,
 * leaving the missing parts null, so getSecond, getSecondEditor and getThirdEditor may return
 * null.
 */
package unnamed;

import wmt.common.components.ColorCode;

public final class TableColumnSpec
{
   public TableColumnSpec(ColorCode label, IndexedSourceFunction first,
      UnitFormatter firstEditor)
   {
      // Single-source column: the second source and the second and third formatters are null.
      this(label, first, firstEditor, null, null, null);
   }

   public TableColumnSpec(ColorCode label, IndexedSourceFunction first,
      UnitFormatter firstEditor, IndexedSourceFunction second,
      UnitFormatter secondEditor)
   {
      // Two-source column without a third formatter.
      this(label, first, firstEditor, second, secondEditor, null);
   }

   public TableColumnSpec(ColorCode label, IndexedSourceFunction first,
      UnitFormatter firstEditor, IndexedSourceFunction second,
      UnitFormatter secondEditor, UnitFormatter thirdEditor)
   {
      this.label = label;
      this.first = first;
      this.firstEditor = firstEditor;
      this.second = second;
      this.secondEditor = secondEditor;
      this.thirdEditor = thirdEditor;
   }

   public final ColorCode getLabel()
   {
      return label;
   }

   public final IndexedSourceFunction getFirst()
   {
      return first;
   }

   public final IndexedSourceFunction getSecond()
   {
      return second;
   }

   public final UnitFormatter getFirstEditor()
   {
      return firstEditor;
   }

   public final UnitFormatter getSecondEditor()
   {
      return secondEditor;
   }

   public final UnitFormatter getThirdEditor()
   {
      return thirdEditor;
   }

   private final ColorCode label;
   private final IndexedSourceFunction first;
   private final UnitFormatter firstEditor;
   private final IndexedSourceFunction second;
   private final UnitFormatter secondEditor;
   private final UnitFormatter thirdEditor;
}
