/*
 * When the table is active, an action fires the summary action for the alarm in the row the event
 * names, with the context the screen resolves from that row.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.framework.ContextId;
import wmt.common.framework.EventDescriptor;

final class EventDispatchListener implements ActionListener {

  private DataTable table;
  private SystemFunctionsScreen screen;

  EventDispatchListener(SystemFunctionsScreen screen, DataTable table) {
    this.screen = screen;
    this.table = table;
  }

  public final void actionPerformed(ActionEvent e) {
    if (this.table.isActive()) {
      // The event's ID is read as a table row index, not as an AWT event type.
      int index = e.getID();
      ActionRegistry.getInstance().fireActionWithArgument(DiagnosticType.summaryOf((EventDescriptor) this.table.getValueAt(index, ActiveAlarmsModel.ALARM_TYPE)), SystemFunctionsScreen.access$1200(this.screen, (ContextId) this.table.getValueAt(index, ActiveAlarmsModel.CONTEXT_TYPE)), this);
    }

  }
}
