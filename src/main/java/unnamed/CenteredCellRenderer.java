package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

final class CenteredCellRenderer implements TableCellRenderer {

    private TableCellRenderer delegate;

    CenteredCellRenderer(CalendarPanel calendarpanel, TableCellRenderer tablecellrenderer) {
        delegate = tablecellrenderer; //stores a reference to a TableCellRenderer passed as a parameter into the member delegate
    }

    public final Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j) {
        //selection is only shown on non-empty cells, the focus flag follows the selection and label text is centered
        Component component = delegate.getTableCellRendererComponent(jtable, obj, flag && obj != null, flag, i, j);
        if(component instanceof JLabel)
            ((JLabel)component).setHorizontalAlignment(0);
        return component; //returns component
    }
}
