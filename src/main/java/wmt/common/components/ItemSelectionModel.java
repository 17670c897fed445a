/*
 * Keeps a cached SensorEvent in step with a single-selection list model, whose mapping between
 * index and item subclasses supply through getItemAt and indexOfItem. setSelectedItem finds the
 * item's position and selects it, or clears the selection when the item is absent or null. Each
 * value change goes through fireValueChanged, which refreshes the cache before listeners run. The
 * public clearSelection does nothing, so clearing happens only through super.clearSelection inside
 * this class.
 */
package wmt.common.components;

import javax.swing.DefaultListSelectionModel;

/**
 * Single-selection model that remembers the selected item and tolerates
 * index errors while resolving the current selection.
 */
abstract class ItemSelectionModel extends DefaultListSelectionModel {
    private wmt.common.sensormodels.SensorEvent selected = null;

    public ItemSelectionModel(EventBrowser modelBrowser) {
        setSelectionMode(SINGLE_SELECTION);
    }


    /**
     * A no-op so that general clear requests keep the chosen item; clearSelectedItem is the way to
     * clear it.
     */
    public void clearSelection() {
        // intentionally blank
    }

    /**
     * Returns the selected item, null if none is selected
     */
    public wmt.common.sensormodels.SensorEvent getSelectedItem() {
        return selected;
    }

    public void setSelectedItem(wmt.common.sensormodels.SensorEvent item, boolean forceEventFire) {
        selectItem(item, forceEventFire);
    }

    public void clearSelectedItem() {
        // Passing null clears the list selection and the cached selected item.
        selectItem(null, false);
    }

    protected abstract wmt.common.sensormodels.SensorEvent getItemAt(int position);

    protected abstract int indexOfItem(wmt.common.sensormodels.SensorEvent existingCollection);

    private void selectItem(wmt.common.sensormodels.SensorEvent item, boolean forceEventFire) {
        if (item != null) {
            wmt.common.sensormodels.SensorEvent sel = null;
            if (!isSelectionEmpty()) {
                try {
                    // An index that no longer maps to an item is treated as no current selection,
                    // so the requested item is selected again.
                    sel = getItemAt(getMinSelectionIndex());
                } catch (IndexOutOfBoundsException indexOutOfBoundsExc) {
                    // treated as no current selection
                }
            }
            // Compared by identity. If the same object is already selected, the selection is left
            // as is: it either re-fires the event or only re-syncs the cache.
            if (sel != item) {
                int position = indexOfItem(item);
                // An item missing from the list clears the selection rather than leaving the
                // previous row selected.
                if (position == -1) {
                    super.clearSelection();
                } else {
                    setSelectionInterval(position, position);
                }
            } else if (forceEventFire) {
                fireValueChanged(getMinSelectionIndex(), getMinSelectionIndex(), getValueIsAdjusting());
            } else if (selected != sel) {
                selected = sel;
            }
        } else {
            super.clearSelection();
        }
    }

    protected void fireValueChanged(int firstIndex, int lastIndex, boolean isAdjusting) {
        if (isSelectionEmpty()) {
            selected = null;
        } else {
            wmt.common.sensormodels.SensorEvent sel = null;
            try {
                sel = getItemAt(getMinSelectionIndex());
            } catch (IndexOutOfBoundsException indexOutOfBoundsExc) {
                // Clearing fires a nested value change that sets the cache to null; the outer call
                // then stores null as well.
                super.clearSelection();
            }
            selected = sel;
        }
        // The cache is updated first, so listeners calling getSelectedItem see the new item.
        super.fireValueChanged(firstIndex, lastIndex, isAdjusting);
    }

}
