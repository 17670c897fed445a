/*
 * Answers every selection change by telling the table panel to select its first row; the event's
 * contents are not read.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionChangeListener
   implements ListSelectionListener
{
   SelectionChangeListener(TablePanel listener)
   {
      target = listener;
   }

   public final void valueChanged(ListSelectionEvent event)
   {
      target.selectFirstRow();
   }

   private TablePanel target;
}
