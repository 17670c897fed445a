package unnamed;

import javax.swing.DefaultCellEditor;

final class ValueCellEditorDelegate extends DefaultCellEditor.EditorDelegate {
  private SpinnerCellEditor owner;

  ValueCellEditorDelegate(SpinnerCellEditor owner) {
    owner.super();
    this.owner = owner;
  }

  @Override
  public final Object getCellEditorValue() {
    return owner.spinner.getValue();
  }

  @Override
  public final void setValue(Object value) {
    // The spinner only expects Integer values.
    assert value instanceof Integer;
    owner.spinner.setValue(value);
  }
}
