package wmt.common.components;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListDataEvent;

import unnamed.MenuEntry;
import unnamed.MuxMode;

import wmt.common.framework.AlarmSet;
import wmt.common.framework.CapacityType;

/**
 * Main handler for combo box models.
 */
public final class ComboBoxModels {
    /**
     * Model for the item sub-combo.
     */
    final DefaultComboBoxModel itemModel = new DefaultComboBoxModel();

    /**
     * Model for the option sub-combo.
     */
    final DefaultComboBoxModel optionModel = new DefaultComboBoxModel();

    /**
     * Generic listener.
     */
    private final ListDataForwarder listener = new ListDataForwarder(this);

    /**
     * Protection status provider.
     */
    final ProtectionStatus provider;

    /**
     * Create a new instance of ComboBoxModels class.
     *
     * @param provider Provider of the indexed protection status
     */
    public ComboBoxModels(ProtectionStatus provider) { super(); this.provider = provider; }

    /**
     * Return the option list model.
     *
     * @return Option list model
     */
    public ComboBoxModel getOptionModel() { return this.optionModel; }

    /**
     * Return the item list model.
     *
     * @return Item list model
     */
    public ComboBoxModel getItemModel() { return this.itemModel; }

    /**
     * Refresh the combo boxes from the provider.
     */
    public void refresh() {
        // The listener is removed while the models are rebuilt so that
        // no selection changes are forwarded to the provider.

        // Muxed mode choice section.
        this.itemModel.removeListDataListener(this.listener);
        // The listener was detached above, so clearing and refilling the model does not push
        // transient selections into the filter.
        this.itemModel.removeAllElements();

        if (this.provider.isActive()) {
            MuxMode[] modes = this.provider.getFilter().getMuxModes();
            for (int i = 0; i < modes.length; i++) {
                MuxMode mode = modes[i];
                this.itemModel.addElement(mode);
            } // for
        } else {
            // When inactive, the only choice is the current channel config, so the combo shows the
            // current value but offers no alternatives.
            this.itemModel.addElement(this.provider.getFilter().getChannelConfig());
        } // if
        // The selected item is set even when the config is missing from the mode list;
        // DefaultComboBoxModel accepts an item that is not among its elements.
        this.itemModel.setSelectedItem(this.provider.getFilter().getChannelConfig());
        this.itemModel.addListDataListener(this.listener);

        // Line section.
        this.optionModel.removeListDataListener(this.listener);

        CapacityType[] items2 = this.provider.getFilter().getItems2();
        CapacityType current1   = this.provider.getFilter().describe();
        int count          = this.provider.getFilter().getComboBoxModel();

        this.optionModel.removeAllElements();
        for (int i = 0; i < items2.length; i++) {
            CapacityType c = items2[i];

            assert (c != null);

            // Label example: a count of 4 and a label of E1 give "4xE1".
            String line = new StringBuffer().append(count).append("x").append(c.getLabel()).toString();
            MenuEntry entry = new MenuEntry(c, line, new AlarmSet());
            this.optionModel.addElement(entry);
            // Identity comparison: the entry is selected only if it holds the same instance that
            // describe() returned.
            if (entry.getValue() == current1) {
                this.optionModel.setSelectedItem(entry);
            } // if
        } // for

        // Reattached last, so only user changes after the rebuild reach onListDataEvent.
        this.optionModel.addListDataListener(this.listener);
    }

    /**
     * Respond to a list data event.
     *
     * @param event Event to be processed
     */
    void onListDataEvent(ListDataEvent event) {
        Object source = event.getSource();
        if (source == this.itemModel) {
            // Item model elements are expected to be MuxMode; in the inactive branch the element
            // is the channel config, so the cast relies on that value also being a MuxMode.
            MuxMode selected = (MuxMode) this.itemModel.getSelectedItem();
            this.provider.getFilter().setMuxMode(selected);
        } // if
        if (source == this.optionModel) {
            MenuEntry selected = (MenuEntry) this.optionModel.getSelectedItem();
            this.provider.getFilter().setCurrentChannel((CapacityType) selected.getValue());
        } // if
    }
}
