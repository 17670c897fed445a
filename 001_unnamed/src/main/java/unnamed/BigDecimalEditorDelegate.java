package unnamed;

import java.math.BigDecimal;

import javax.swing.DefaultCellEditor;

final
class BigDecimalEditorDelegate extends DefaultCellEditor.EditorDelegate
{
   private BigDecimalCellEditor field;

   BigDecimalEditorDelegate(final BigDecimalCellEditor field)
   {
      // Qualified superclass construction: the delegate is an inner class of DefaultCellEditor, so
      // the editor serves as its enclosing instance.
      field.super();
      this.field = field;
   }

   public Object getCellEditorValue()
   {
      // The spinner holds a BigDecimal, which is wrapped back into the table's BigNumber type.
      return new BigNumber((BigDecimal)field.spinner.getValue());
   }

   public void setValue(final Object value)
   {
      // Only BigNumber cell values are expected here.
      assert(value instanceof BigNumber);

      field.spinner.setValue(((BigNumber)value).bigDecimalValue());
   }
}
