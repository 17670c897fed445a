/*
 * Wraps a FilterableListModel that serves as both the Swing list model and its selection model. It
 * keeps the item the list highlights apart from the item last confirmed as selected. Moving the
 * highlight or changing the filter only changes the list. reselect copies the highlight into the
 * selected value and notifies every value listener, and setSelected reaches reselect only after
 * making sure the item is in the filtered list.
 */
package unnamed;

import java.util.Collection;

import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

/**
 * A filterable list of items with one selected item; value listeners hear of each new selection.
 */
public final class SelectableListModel {
    private final FilterableListModel model;
    private final PrioritizedMultiMap listeners = new PrioritizedMultiMap();
    private Object selected;

    public SelectableListModel(Collection items) {
        this.model = new FilterableListModel(items);
        // The filter is applied before the highlighted item is read, so selected starts from the
        // state of the filtered list.
        this.model.applyFilter("");
        this.selected = this.model.getSelectedItem();
    }

    public final ListModel getListModel() {
        return this.model;
    }

    public final ListSelectionModel getSelectionModel() {
        return this.model;
    }

    public final void addListener(ValueListener listener) {
        // Every listener is added under priority 0.
        this.listeners.add(0, listener);
    }

    public final Object getSelected() {
        return this.selected;
    }

    /**
     * Selects the item in the list, clearing the filter when the filter hides it. An item that is
     * not in the list, or null, leaves the selection unchanged.
     */
    public final void setSelected(Object item) {
        if (item == null) {
            return;
        }
        if (this.model.filtered.indexOf(item) < 0) {
            this.model.applyFilter("");
        }
        if (this.model.filtered.indexOf(item) < 0) {
            return;
        }
        this.model.setSelectedItem(item);
        reselect();
    }

    /**
     * Makes the list's highlighted item the selected one and tells the listeners.
     */
    public final void reselect() {
        Object item = this.model.getSelectedItem();
        if (item == null) {
            return;
        }
        this.selected = item;
        this.listeners.forEach(new SinkAdapter(this));
    }

    public final void setFilter(String filter) {
        this.model.applyFilter(filter);
    }

    /**
     * Only the highlight moves; selected and the listeners wait until reselect is called.
     */
    public final void selectNext() {
        this.model.moveSelection(1);
    }

    public final void selectPrevious() {
        this.model.moveSelection(-1);
    }
}
