/*
 * Wraps one component and sets its enabled state from a local flag combined with its validity
 * group's enabled and active flags; it can also end an edit in progress.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

final class ComponentController {
  private final Component component;
  private boolean enabled;
  private ValidityGroup state;

  public ComponentController(ValidityGroup state, Component component) {
    this.state = state;
    this.enabled = true;
    Preconditions.checkNotNull(component);
    this.component = component;
  }

  public final void setEnabled(boolean a) {
    this.enabled = a;
  }

  public final void apply() {
    // All three flags must be true for the component to be enabled.
    boolean enable = this.enabled && this.state.enabled && this.state.active;
    ValidityGroup.setScrollPaneEnabled(this.component, enable);
  }

  public final void stopEditing() {
    if (this.component instanceof Callback) {
      ((Callback) this.component).execute();
      return;
    }

    TableCellEditor cellEditor;
    // If no editor is active, the call does nothing.
    if (this.component instanceof JTable && (cellEditor = ((JTable) this.component).getCellEditor()) != null) {
      cellEditor.stopCellEditing();
    }
  }
}
