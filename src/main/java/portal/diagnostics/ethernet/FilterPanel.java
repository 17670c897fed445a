/*
 * Lets the user narrow the shared MAC snapshot model by one criterion at a time: VLAN ID, MAC
 * address, port members or status. A check box turns filtering on and off, and a type selector
 * picks which input is shown. Every change reaches actionPerformed, which re-runs updateVisibility
 * and then applyFilter, and applyFilter pushes the type, the values and the check box state into
 * the model through setFilter.
 */
package portal.diagnostics.ethernet;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import unnamed.ToggleablePanel;
import unnamed.MacAddressField;
import unnamed.GridBagHelper;
import unnamed.MacAddressTablePanel;
import unnamed.IpAssignmentMode;
import unnamed.SpacerPanel;
import unnamed.ColumnLayout;
import unnamed.VlanIdField;
import unnamed.Component2;

/**
 * Snapshot filter panel.
 */
public final class FilterPanel implements ActionListener, Component2 { 

    /**
     * Holds FilterType entries filled by populateTypes; applyFilter and updateVisibility cast its
     * selection back to FilterType.
     */
    private JComboBox typeSelector = new JComboBox();
    private final JLabel vlanIdLabel = new JLabel("VLAN ID");
    private VlanIdField vlanIdInput = new VlanIdField();
    private final JLabel macLabel = new JLabel("MAC ADDRESS-HEX");
    private MacAddressField macInput = new MacAddressField();
    private final JLabel portsLabel = new JLabel("PORT MEMBERS");
    private PortSelector portSelector = new PortSelector();
    private final JLabel statusLabel = new JLabel("STATUS");
    /**
     * Created in the constructor because it needs the IpAssignmentMode values; VlanComboBox
     * already starts disabled with DYNAMIC selected.
     */
    private VlanComboBox statusSelector;
    private MacAddressTablePanel model = null;
    private JPanel panel;
    /**
     * Holds the per-type inputs; it is disabled until the check box is selected.
     */
    private ToggleablePanel filterPanel;
    private final JCheckBox filterCheckBox = new JCheckBox("Filter Snapshot By:", false);
    
    /**
     * Constructs a Filter Panel, references model.
     * @param md snapshot model
     */
    public FilterPanel(MacAddressTablePanel md) { 
        // Both selectors start disabled; the text fields share one RefreshListener so edits in
        // either reach this panel.
        model = md;
        statusSelector = new VlanComboBox(IpAssignmentMode.values());
        statusSelector.addActionListener(this);
        statusSelector.setEnabled(false);
        typeSelector.addActionListener(this);
        typeSelector.setEnabled(false);
        portSelector.setActionListener(this);
        macInput.addActionListener(this);
        macInput.setMinimumSize(new Dimension(150, 5));
        macInput.setSize(new Dimension(150, 5));
        macInput.setPreferredSize(new Dimension(150, 5));
        RefreshListener refreshListener = new RefreshListener(this);
        macInput.addTextListener(refreshListener);
        vlanIdInput.setMinimumSize(new Dimension(150, 5));
        vlanIdInput.setSize(new Dimension(150, 5));
        vlanIdInput.setPreferredSize(new Dimension(150, 5));
        vlanIdInput.addTextListener(refreshListener);
        panel = new JPanel(new ColumnLayout());
        // The blank titled border reserves a title strip that the check box covers through its
        // negative top inset below.
        panel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder(6, 0, 0, 0),
            BorderFactory.createTitledBorder("                                             ")
            )
        );
        // Must run before the selector is placed, so MAC_ADDRESS is already the selected type.
        populateTypes();
        filterCheckBox.setFocusPainted(true);
        filterCheckBox.addActionListener(this);
        filterCheckBox.setMnemonic('l');
        filterCheckBox.setContentAreaFilled(false);
        filterPanel = new ToggleablePanel(new ColumnLayout());
        filterPanel.add(typeSelector,
            new GridBagHelper(1, 1)
                .insets(new Insets(4, 12, 6, 6))
                .fillHorizontal().build());
        filterPanel.add(vlanIdInput,
            new GridBagHelper(2, 1)
                .insets(new Insets(4, 6, 6, 6))
                .fillBoth().build());
        filterPanel.add(macInput,
            new GridBagHelper(2, 1)
                .insets(new Insets(3, 6, 6, 6))
                .fillBoth().build());
        filterPanel.add(portSelector.getComponent(),
            new GridBagHelper(2, 1)
                .insets(new Insets(0, 6, 6, 6))
                .fillHorizontal().build());
        filterPanel.add(statusSelector,
            new GridBagHelper(2, 1)
                .insets(new Insets(4, 6, 6, 6))
                .fillHorizontal().build());
        filterPanel.add(new SpacerPanel(),
            new GridBagHelper(4, 1).fillVertical().build());
        // An inset of -24 lifts the check box into the border's title area, so it reads as the
        // group's title.
        panel.add(filterCheckBox,
            new GridBagHelper(1, 0)
            .insets(new Insets(-24, 2, 0, 6)).anchorNorth().build());
        panel.add(new SpacerPanel(),
            new GridBagHelper(2, 0)
                .span(2, 1).fillBoth().build());
        panel.add(new SpacerPanel(),
            new GridBagHelper(1, 0)
                .span(2, 1).anchorEast().build());
        panel.add(filterPanel,
            new GridBagHelper(1, 2)
                .span(2, 1).anchorNorth().build());
        panel.add(new SpacerPanel(),
            new GridBagHelper(3, 2).fillBoth().build());
        // Fixed minimum and preferred size of 480 by 72, so the layout cannot shrink the filter
        // area when inputs are hidden.
        Dimension dim = new Dimension(480, 72);
        panel.setMinimumSize(dim);
        panel.setPreferredSize(dim);
        panel.validate();
        filterPanel.setEnabled(false);
        filterCheckBox.addActionListener(this);
    }

    /**
     * Populates filter type selector combobox.
     */
    private void populateTypes() { 
        // The order sets the default: index 0, MAC_ADDRESS, is selected after filling.
        FilterType[] types = {
            FilterType.MAC_ADDRESS,
            FilterType.PORT_MEMBERS,
            FilterType.STATUS,
            FilterType.VLAN_ID,
        };
        // Fills only an empty selector, so a second call neither duplicates the types nor resets
        // the selection.
        if (typeSelector.getItemCount() == 0) {
            for (int i = 0; i < types.length; i++) {
                typeSelector.addItem(types[i]);
            }
            typeSelector.setSelectedIndex(0);
        }
    }
    
    /**
     * Updates panel visibility and layout.
     */
    private void updateVisibility() { 
        // Moves focus to the input of the selected type, then shows only that type's input and
        // label and hides the other three pairs.
        FilterType filterType = (FilterType) typeSelector.getSelectedItem();
        if (filterType.equals(FilterType.VLAN_ID)) {
            vlanIdInput.grabFocus();
        } else if (filterType.equals(FilterType.MAC_ADDRESS)) {
            macInput.grabFocus();
        } else if (filterType.equals(FilterType.PORT_MEMBERS)) {
            portSelector.requestFocus();
        } else if (filterType.equals(FilterType.STATUS)) {
            statusSelector.grabFocus();
        } else {
            statusSelector.setVisible(true);
        }
        FilterType shown = filterType;
        FilterPanel self = this;
        vlanIdLabel.setVisible(shown.equals(FilterType.VLAN_ID));
        self.vlanIdInput.setVisible(shown.equals(FilterType.VLAN_ID));
        self.macInput.setVisible(shown.equals(FilterType.MAC_ADDRESS));
        self.macLabel.setVisible(shown.equals(FilterType.MAC_ADDRESS));
        self.portSelector.setVisible(shown.equals(FilterType.PORT_MEMBERS));
        self.portsLabel.setVisible(shown.equals(FilterType.PORT_MEMBERS));
        self.statusSelector.setVisible(shown.equals(FilterType.STATUS));
        self.statusLabel.setVisible(shown.equals(FilterType.STATUS));
        // updateUI followed by repaint refreshes the layout after the visibility changes.
        self.panel.updateUI();
        panel.repaint();
    }

    /**
     * Updates property forms based on filter
     * and value selection.
     * @param ev action event
     */
    public final void actionPerformed(ActionEvent ev) {
        // Check box events enable or disable the inputs and either clear the model's filter or
        // apply the current one; events from any other input re-apply the filter with the current
        // check box state.
        if (ev.getSource() == filterCheckBox) {
            updateVisibility();
            boolean checkBoxState = filterCheckBox.isSelected();
            FilterPanel self = this;
            self.filterPanel.setEnabled(checkBoxState);
            if (!checkBoxState) {
                // Clearing uses NO_FILTER with null values, so no stale criteria remain in the
                // model.
                self.model.setFilter(FilterType.NO_FILTER, null, false);
            } else {
                self.applyFilter();
            }
        } else {
            updateVisibility();
            applyFilter();
        }
    }

    /**
     * Applies sub filters on the dataset in snapshot model.
     */
    final void applyFilter() {
        // Reads the type and the check box state, then sends setFilter only when the selected
        // input holds usable values, with the check box state as the last argument.
        FilterType filterType = (FilterType) typeSelector.getSelectedItem();
        boolean checkBoxState = filterCheckBox.isSelected();
        boolean applied = false;
        // A null selection leaves the model's filter as it is.
        if (filterType != null) {
             if (filterType.equals(FilterType.VLAN_ID)) {
                VlanIdField vlanField;
                // Applied only when the field yields at least one VLAN id; an empty field falls
                // through to NO_FILTER.
                if ((vlanField = this.vlanIdInput).getVlanIds().length > 0) {
                    applied = true;
                    this.model.setFilter(filterType, 
                        this.vlanIdInput.getVlanIds(), checkBoxState);
                }
            } else if (filterType.equals(FilterType.MAC_ADDRESS)) {
                MacAddressField macField;
                // MacAddress is valid once separators are stripped and at most 12 hex digits
                // remain, so a partial entry such as 00:1a counts, but an empty field fails the
                // hex parse.
                if ((macField = this.macInput).getMacAddress().isValid()) {
                    applied = true;
                    MacAddressTablePanel target = this.model;
                    MacAddressField macSource = this.macInput;
                    target.setFilter(filterType, new MacAddress[] {
                        macSource.getMacAddress() }, checkBoxState);
                }
            } else if (filterType.equals(FilterType.PORT_MEMBERS)) {
                // Port members and status always apply, even when no port is selected.
                applied = true;
                this.model.setFilter(filterType, portSelector.getSelectedPorts(), checkBoxState); 
            } else if (filterType.equals(FilterType.STATUS)) {
                applied = true;
                MacAddressTablePanel target = this.model;
                VlanComboBox combo;
                // Status filters on a single mode, the one selected in the combo box, wrapped in a
                // one-element array.
                IpAssignmentMode selectedItem = (IpAssignmentMode) (combo =
                    this.statusSelector).getSelectedItem();
                IpAssignmentMode[] modes;
                target.setFilter(filterType, modes = 
                    new IpAssignmentMode[] { selectedItem }, checkBoxState); 
            } else {
                this.model.setFilter(filterType, null, false);
            }
            // Any case that set no criteria ends with NO_FILTER, so an emptied VLAN or MAC field
            // clears the previous filter rather than keeping it.
            if (!applied) {
                this.model.setFilter(FilterType.NO_FILTER, null, false);
            }
        }
    }

    /** {@inheritDoc} */
    public final JComponent getComponent() { 
        return panel;
    }
}
