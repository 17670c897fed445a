/*
 * Defines a table column whose cells are drawn by a combo renderer and edited through a combo
 * editor built from a fixed list of items, which can be taken from an enum binding's constants.
 */
package unnamed;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public final class ChoiceColumn extends ColumnDefinition {
  private final ComboCellRenderer     renderer;
  private final OptionComboCellEditor editor;

  public ChoiceColumn(String keyName,
                      Source keySource,
                      EnumBinding binding) {
      // Delegates to the array constructor with the binding's constants as the combo items.
      this(keyName, keySource, binding.getConstants());
  }

  public ChoiceColumn(String keyName,
                      Source valueSource,
                      Object[] items) {
    super(keyName, valueSource, true);

    renderer = new ComboCellRenderer();
    editor = new OptionComboCellEditor(items);
  }

  public final TableCellRenderer getRenderer() {
    return renderer;
  }

  public final TableCellEditor getEditor() {
    return editor;
  }
}
