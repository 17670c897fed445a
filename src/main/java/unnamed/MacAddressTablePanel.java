/*
 * Shows MAC address rows from an IndexedStore in a scrollable table inside a column-layout panel.
 * setSource loads the rows into the EthernetTableModel and binds the store to the panel through a
 * ComponentBinder. The binding uses a layout callback that points back to this object.
 * refreshLayout stays inert until setBusy has run once. After that it reloads rows from the stored
 * source and notifies model listeners. Filtering is passed through to the model.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import portal.diagnostics.ethernet.EthernetTableModel;
import portal.diagnostics.ethernet.FilterType;

public final class MacAddressTablePanel implements Component2 {

    private IndexedStore                      source;   
    private JScrollPane             scrollPane     = new JScrollPane();
    private JTable                     table               = new JTable();
    private ComponentBinder    binder;
    private ToggleablePanel         footerPanel;
    private ToggleablePanel         panel;
    private EthernetTableModel  model            = new EthernetTableModel();
    /**
     * True until setBusy is first called; while it is true, refreshLayout returns at once.
     */
    private boolean                        firstTime;

    public MacAddressTablePanel()
    {
        panel           = new ToggleablePanel(new ColumnLayout());
        firstTime       = true;
        binder          = new ComponentBinder();
        new ComponentBinder();
        model = new EthernetTableModel();
        table = new JTable(model);
        table.setName("listtable");
        table.setPreferredScrollableViewportSize(new Dimension(380, 100));
        scrollPane = new JScrollPane(table);
        footerPanel             = new ToggleablePanel(new FlowLayout(2));
        footerPanel.add(new JLabel("MAC Address Count"));
        panel.add(scrollPane, (new GridBagHelper(0, 0)).fillBoth().build());
    }
    public final EthernetTableModel getTableModel()
    {
        return model;
    }
    public final JComponent getComponent()
    {
        return panel;
    }
    public final void setSource(IndexedStore addressManager)
    {
        source  = addressManager;
        model.loadRows(addressManager);
        ComponentBinder componentbinder = binder;
        componentbinder.bind(addressManager, panel, new MacAddressLayoutCallback(this));
    }
    /**
     * setSource must have run before this gets past the firstTime check, or source.entryCount()
     * fails on a null source. With zero entries the footer is disabled and the table is made
     * non-opaque.
     */
    final void refreshLayout()
    {
        if(firstTime)
            return;
        boolean flag = source.entryCount() > 0;
        MacAddressTablePanel configuratorcontroller1 = this;
        panel.setChildEnabled(configuratorcontroller1.footerPanel, flag);
        configuratorcontroller1.table.setOpaque(flag);
        model.loadRows(source);
        model.notifyListeners();
    }
    public final boolean isFiltered()
    {
        return model.isFiltered();
    }
    public final void setFilter(FilterType type, Object aobj[], boolean flag)
    {
        model.applyFilter(type, aobj, flag);
    }
    public final int getCount()
    {
        return model.size();
    }
    public final int getFilteredCount()
    {
        return model.getRowCount();
    }
    /**
     * Whatever the flag, this clears firstTime, enables the panel and then refreshes, so it is the
     * call that lets refreshLayout do work.
     */
    public final void setBusy(boolean flag)
    {
        firstTime = false;
        panel.setEnabled(true);
        refreshLayout();
    }
    public final void clearRows()
    {
        model.clearRows();
    }
}
