/*
 * Table cell renderer for status values. It picks the background from selection, group rows,
 * per-cell styles and context colours, shows an ArrayValue's values through the row's column
 * format, marks nonzero editable numbers in the error colour and shades alternate rows. The same
 * component is returned for every cell, so each call sets foreground, background, border, text and
 * tooltip anew.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

final class StatusCellRenderer extends DefaultTableCellRenderer {
    private final ItemTableModel rowStyles;
    private final DataContext contextSource;
    
    public StatusCellRenderer(final ItemTableModel rowStyles, final DataContext contextSource)
    {
        this.contextSource = contextSource;
        this.rowStyles = rowStyles;
        setHorizontalAlignment(SwingConstants.RIGHT);
    }
    
    public final Component getTableCellRendererComponent(JTable table, 
            Object value, 
            boolean isSelected,
            boolean hasFocus, 
            int row, int column) {
        
        // Only an ArrayValue with isActive4 true supplies a value; anything else, or an inactive
        // ArrayValue, renders blank.
        final ArrayValue arrayValue = (value instanceof ArrayValue) ? (ArrayValue)value : null;
        final Object objValue = ((arrayValue == null) || arrayValue.isActive4()) ? 
                ((arrayValue == null) ? null : arrayValue.getValues()) : null;
        final boolean isGroupRow = rowStyles.isGroupRow(row);
        
        if (isSelected) {
            if(isGroupRow) {
                super.setBackground(Color.LIGHT_GRAY);
            } else {
                super.setBackground(table.getSelectionBackground());
            }
            super.setForeground(table.getSelectionForeground());
        }
        else {
            super.setForeground(table.getForeground());
            final Color bg;
            if(isGroupRow) { 
                bg = Color.LIGHT_GRAY;
            } else if(arrayValue == null) {
                // A cell that is not an ArrayValue takes the result view colour, and an ArrayValue
                // without its own cell style takes the search view colour.
                bg = contextSource.getResultView().getColor();                
            } else {
                final ColorProvider style = rowStyles.getCellStyle(row, column);
                if(style == null) {
                    bg = contextSource.getSearchView().getColor();                
                } else { 
                    bg = style.getColor(); 
                }   
            }
            super.setBackground( bg );
        }
        setFont(table.getFont());
        
        final ColumnDef colDef = rowStyles.itemAt(row);
        
        if(hasFocus) {
            setBorder(UIManager.getBorder("Table.focusCellHighlightBorder")); //$NON-NLS-1$
            // Focus colours replace the others only on editable cells outside group rows.
            if(table.isCellEditable(row, column) && !isGroupRow) {
                super.setForeground(UIManager.getColor("Table.focusCellForeground")); //$NON-NLS-1$
                super.setBackground(UIManager.getColor("Table.focusCellBackground")); //$NON-NLS-1$
            }
        }
        else {
            setBorder(noFocusBorder);
        }
        
        if(objValue == null) {
            setValue("");
        } else {
            try {
                // In an editable column, any BigNumber other than zero is drawn in the Error
                // colour.
                if(colDef.isEditable() && (objValue instanceof BigNumber)) {
                    if(((BigNumber)objValue).compareTo(new BigNumber(0.0)) != 0) { 
                        super.setForeground(UiTheme.getColor("Error"));
                    }
                }
                    
                setValue(colDef.getFormat().format(objValue));
            }
            catch(IllegalArgumentException e) {
                setValue(String.valueOf(objValue));
            }
        }
        
        if(colDef.getTooltip() == null) {
            setToolTipText("");
        } else {
            setToolTipText(StringUtils.toHtml(colDef.getTooltip()));
        }
        
        // Alternating background
        if(!isSelected && !isGroupRow) {
            // Shading is applied last, on top of the background already chosen, any focus colour
            // included; selected and group rows keep a flat colour.
            setBackground(RestartAwarePanel.shadeForRow(getBackground(), row));
        }
        
        return this;
    }
}
