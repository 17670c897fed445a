/*
 * Wraps the binder's right field in a bordered panel and keeps the binder and owner for
 * SelectablePanel to read.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JComponent;

final class ItemPanel
{
    private final ToggleablePanel panel = new ToggleablePanel(new BorderLayout());
    final FieldPairBinder model;
    final DataPortSet owner;

    public ItemPanel(final FieldPairBinder inputModel, final DataPortSet ownerInstance) {
        model = inputModel;
        owner = ownerInstance;
        ZoomablePanel rightPanel;

        panel.add(rightPanel = model.getRightField(), BorderLayout.CENTER);
        // This border has the same 2-pixel width as the selected border, so selecting the item
        // only swaps the colour.
        panel.setBorder(SelectablePanel.unselectedBorder);
    }

    public final JComponent getPanel() {
        return panel;
    }
}
