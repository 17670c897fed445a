/*
 * Change listener that ends its editor's edit through access$100 whenever the field reports any
 * change.
 */
package unnamed;

/**
 * Ends the address cell's edit once its field commits.
 */
final class PanelEditListener implements ValueListener4 {
    private final PanelCellEditor editor;

    PanelEditListener(PanelCellEditor editor) {
        this.editor = editor;
    }

    public final void onChange(ConfigChangeEvent event) {
        PanelCellEditor.access$100(editor);
    }
}
