/*
 * Builds one panel holding two editable tables and a Reset button for a node. The tables are
 * backed by PublishedArrayTable wrappers over two port-default values taken from the shared
 * ComponentCache. Each table shows a key column and a Priority choice column. The same rows
 * objects feed both the displayed tables and the BandInitializer callbacks that Reset fires, so
 * edits and resets act on one set of rows. Everything is built once in the constructor, and
 * getPanel only returns the result.
 */
package unnamed;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The priority mapping of a node's ethernet switch: the priority each IEEE 802.1p user priority
 * and each IP DSCP value is queued with, one table each; Reset spreads them evenly over the
 * priorities.
 */
public final class Context implements Panel {
    /**
     * Created together with the field, so getPanel always returns the panel the constructor fills.
     */
    private final JPanel panel = new ToggleablePanel(new ColumnLayout());

    public Context(ComponentCache cache, ConfigNode node) {
        // The terminal packs the 8 IEEE priorities into a number and the 64 DSCP ones into bytes.
        final PublishedArrayTable ieeeRows = new PublishedArrayTable(new DataSource(
            cache.getOrCreateValue(BoundInstance.ofPortDefault(node, MibObjectRegistry.inuEsConfigPriMapIeee)),
            new TwoBitArrayCodec()));
        final PublishedArrayTable ipRows = new PublishedArrayTable(new DataSource(
            cache.getOrCreateValue(BoundInstance.ofPortDefault(node, MibObjectRegistry.inuEsConfigPriMapIp)),
            new TwoBitCodec()));

        final DataTablePanel ieeeTable = new DataTablePanel("IEEE 802.1p", ieeeRows);
        ieeeTable.addColumn(new FontAwareTableColumn("User Priority", DataTable.DEFAULT_SOURCE, false));
        ieeeTable.addColumn(new ChoiceColumn("Priority", PublishedArrayTable.arrayKey, PortPriority.PRIORITY_TYPE));
        // Unlike the IEEE table, the IP table uses the longer constructor; the extra arguments are
        // passed through unchanged.
        final DataTablePanel ipTable = new DataTablePanel("IP DSCP", ipRows, true, 8, true, false);
        ipTable.addColumn(new FontAwareTableColumn("DSCP", DataTable.DEFAULT_SOURCE, false));
        ipTable.addColumn(new ChoiceColumn("Priority", PublishedArrayTable.arrayKey, PortPriority.PRIORITY_TYPE));

        // Each initializer is bound to the same rows object that its table displays.
        final Callback2 ieeeDefaults = new BandInitializer(cache, ieeeRows);
        final Callback2 ipDefaults = new BandInitializer(cache, ipRows);
        final JButton reset = new JButton("Reset");
        reset.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A map not read from the terminal yet has no rows to reset.
                if (ieeeRows.isActive4()) {
                    ieeeDefaults.getItems2();
                }
                if (ipRows.isActive4()) {
                    ipDefaults.getItems2();
                }
            }
        });

        // The tables sit side by side in grid row 0, with a 12-pixel right inset between them and
        // 6 pixels below each. Reset sits in row 1 under the first table, anchored west.
        panel.add(ieeeTable.getComponent(), new GridBagHelper(0, 0).insets(new Insets(0, 0, 6, 12)).fillBoth().build());
        panel.add(ipTable.getComponent(), new GridBagHelper(1, 0).insets(new Insets(0, 0, 6, 0)).fillBoth().build());
        panel.add(reset, new GridBagHelper(0, 1).anchorWest().build());
    }

    public final JPanel getPanel() {
        return panel;
    }
}
