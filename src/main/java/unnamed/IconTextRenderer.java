/*
 * Supplies a read-only table column whose cells are drawn by one shared label. The constructor
 * puts each enum constant's text and icon on that label in turn and keeps the widest preferred
 * size as the label's fixed size. getEditor returns null, so the column offers no editor.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public final class IconTextRenderer extends ColumnDefinition {
    private final ValueCellRenderer cellLabel = new ValueCellRenderer(this);

    public IconTextRenderer(final String s,
                            final Source source,
                            final EnumBinding enumbinding) {
        super(s, source, false);
        final CodedEnum[] acodedenum = enumbinding.getConstants();
        Dimension dimension = null;
        int i = 0;

        for (int j = 0; j < acodedenum.length; j++) {
            final CodedEnum codedenum = acodedenum[j];
            cellLabel.setText(codedenum.getName2());
            cellLabel.setIcon(codedenum.getIcon());
            final Dimension dimension1 = cellLabel.getPreferredSize();

            // The strict comparison keeps the first of equally wide constants. With no constants,
            // dimension stays null, and setPreferredSize(null) lets the label compute its own size
            // again.
            if (dimension1.width > i) {
                dimension = dimension1;
                i = dimension1.width;
            }
        }

        cellLabel.setPreferredSize(dimension);
    }

    public final TableCellRenderer getRenderer() {
        return cellLabel;
    }

    public final TableCellEditor getEditor() {
        return null;
    }
}
