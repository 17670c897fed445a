/*
 * Exports the contents of registered JTables to a CSV file through a single Export button. Tables
 * are added with a label, and the button is shown only while at least one of them is on screen,
 * refreshed by an ancestor listener. Pressing it runs exportTables, which asks for a file and
 * calls writeCsv. writeCsv writes each table in turn, then the optional extra key-value data, and
 * reports any failure in a dialog.
 */
package unnamed;

import java.awt.Component;
import java.awt.Insets;
import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

/**
 * Lets users export the table to a comma separated values (CSV) file.
 */
public final class CsvExportPanel
{
    List tables = new LinkedList();
    private JButton exportButton = new JButton("Export...");
    private ToggleablePanel panel = new ToggleablePanel(new ColumnLayout());
    /**
     * Optional source of key-value pairs written after all tables; when null, none are written.
     */
    private MapProvider extraData;

    public CsvExportPanel()
    {
        exportButton.setMnemonic('x');
        exportButton.setToolTipText("Exports the performance data to a comma separated value (CSV) file");
        exportButton.addActionListener(new ExportButtonListener(this));
        panel.add(exportButton, new GridBagHelper(0, 0).insets(new Insets(0, 0, 0, 0)).expand().build());
    }

    public final void addTable(JTable table, String label)
    {
        tables.add(new TableEntry(table, label));
        table.addAncestorListener(new AncestorRefreshListener(this));
        updateVisibility();
    }

    final void updateVisibility()
    {
        boolean show = false;
        Iterator i = tables.iterator();

        while(i.hasNext()) {
            if(((TableEntry) i.next()).table.isShowing()) {
                show = true;
                break;
            }
        }

        exportButton.setVisible(show);
    }

    public final JComponent getComponent()
    {
        return panel;
    }

    private void writeCsv(File file)
    {
        ReportWriter writer  = new ReportWriter();

        // Nothing is written when CSV export is not supported, and the method returns without
        // telling the user.
        if(!CsvPreferences.isCsvSupported()) {
            return;
        }

        try {
            Iterator iter = tables.iterator();

            while(iter.hasNext()) {
                TableEntry entry = (TableEntry) iter.next();

                // Each table block is its label row, a blank line, an upper-case header row, one
                // row per model row, then two blank lines.
                writer.writeRow(new String[] {
                                        entry.name
                                    }

                                   );
                writer.writeBlankLine();

                TableModel model = entry.table.getModel();
                int    rows  = model.getRowCount();
                int    cols  = model.getColumnCount();
                Object cells[] = new Object[cols];

                for(int c = 0; c < cols; c++) {
                    // Locale.US keeps the upper-casing the same whatever the default locale is.
                    cells[c] = model.getColumnName(c).toUpperCase(Locale.US);
                }

                writer.writeRow(cells);

                for(int r = 0; r < rows; r++) {
                    for(int c = 0; c < cols; c++) {
                        Object  cell = model.getValueAt(r, c);
                        Component comp;

                        // Each cell goes through the table's renderer, so the file holds the text
                        // shown on screen, such as a formatted number; a renderer that is not a
                        // JLabel or a text component leaves the raw model value.
                        comp = entry.table.getCellRenderer(r, c).getTableCellRendererComponent(entry.table, cell, false, false, r, c);

                        if(comp instanceof JLabel) {
                            cell =  ((JLabel) comp).getText();
                        }
                        else if(comp instanceof JTextComponent) {
                            cell =  ((JTextComponent) comp).getText();
                        }

                        cells[c] = cell;
                    }
                    writer.writeRow(cells);
                }

                writer.writeBlankLine();
                writer.writeBlankLine();
            }

            if(extraData != null) {
                Map values = extraData.getMap();

                Set ketSet = values.keySet();

                // Extra data is written as key, value rows in the map's iteration order.
                for(Iterator it = ketSet.iterator(); it.hasNext();) {
                    Object key = it.next();
                    Object value = values.get(key);
                    writer.writeRow(new Object[]
                            {
                                key, value
                            });
                }

            }

            writer.writeBlankLine();
            writer.writeBlankLine();
            writer.save(file);
        }
        catch(Exception e) {
            e.printStackTrace(System.out);
            JOptionPane.showMessageDialog(MainFrame.getInstance(),
                                          "Export failed:\n\n" + StringUtils.wrapText(e.toString(), 60));
        }
    }

    public final void setExtraData(MapProvider d)
    {
        extraData = d;
    }

    public static void addTimestamps(Map outputData, ModuleInfo moduleInfo)
    {
        // DateFormat style 2 is MEDIUM for the date and style 0 is FULL for the time, both in the
        // default locale; moduleInfo then adds its own entries.
        outputData.put("Date", DateFormat.getDateInstance(2).format(new Date(System.currentTimeMillis())));
        outputData.put("Time", DateFormat.getTimeInstance(0).format(new Date(System.currentTimeMillis())));

        moduleInfo.populate(outputData);
    }

    static void exportTables(CsvExportPanel exportPanel)
    {
        // With no tables, the assertion fails when assertions are enabled, and otherwise the call
        // does nothing.
        if(exportPanel.tables.isEmpty()) {
            assert false;
            return;
        }

        JFileChooser chooser = FileUtils.createFileChooser(FileType.CSV);
        // Zero is JFileChooser.APPROVE_OPTION; if the dialog is cancelled, nothing is saved.
        if(chooser.showSaveDialog(MainFrame.getInstance()) == 0) {
            File file = FileUtils.withExtension(chooser.getSelectedFile(), FileType.CSV.getExtension());
            FileUtils.saveLastDirectory(file);
            exportPanel.writeCsv(file);
        }
    }
}
