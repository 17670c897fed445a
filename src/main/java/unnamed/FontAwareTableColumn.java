/*
 * Extends ColumnDefinition with a shared renderer and a text-field cell editor, both set up at
 * construction. The editor's PlainDocument trims each insertion so the total length never exceeds
 * maxLength, and the field uses the same font as the renderer.
 */
package unnamed;

import java.awt.Font;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text column drawn in the user text font; when editable, its text is edited in a field that
 * takes at most the given number of characters (0 for no limit).
 */
public final class FontAwareTableColumn extends ColumnDefinition {
    final Font font = UiTheme.getUserTextFont();
    /**
     * Field initialisers run in declaration order, so font is already set when this renderer is
     * given the column.
     */
    private final TableCellRenderer renderer = new ConfiguredCellRenderer(this);
    private final TableCellEditor editor;

    public FontAwareTableColumn(String title, Source key, boolean editable) {
        this(title, key, editable, 0);
    }

    public FontAwareTableColumn(String title, Source key, boolean editable, final int maxLength) {
        super(title, key, editable);
        JTextField field = new JTextField(new PlainDocument() {
            public void insertString(int offset, String text, AttributeSet attributes)
                    throws BadLocationException {
                // Example: with maxLength 5 and 3 characters present, inserting "abcd" keeps "ab".
                // Once the field is full, max(0, ...) makes the insertion empty instead of passing
                // a negative end to substring.
                if (text != null && maxLength > 0 && getLength() + text.length() > maxLength) {
                    text = text.substring(0, Math.max(0, maxLength - getLength()));
                }
                super.insertString(offset, text, attributes);
            }
        }, null, 0);
        field.setFont(this.font);
        this.editor = new DefaultCellEditor(field);
    }

    public final TableCellRenderer getRenderer() {
        return this.renderer;
    }

    public final TableCellEditor getEditor() {
        return this.editor;
    }

    /**
     * Draws the column's cells, while not selected, in the given colour.
     */
    public final void setForeground(java.awt.Color color) {
        ((ConfiguredCellRenderer) this.renderer).setForeground(color);
    }
}
