/*
 * Edits a RoutingTable through a single-selection table with five columns: destination, subnet
 * mask, interface, next hop and a computed Ok column. Cell values are read from and written to
 * routeModel on demand. The table rows are only null placeholders, rebuilt in onEvent whenever the
 * route count changes. Actions add an empty route, delete the selected route, cut or copy it into
 * a one-entry clipboard, or paste it back as a new route. Each action ends with updateSelection,
 * which keeps a valid row selected. The columns exist only after onDependantsReady.
 */
package wmt.common.components;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.Value;
import unnamed.DeviceSelectionModel;
import unnamed.FlaggedArray;
import unnamed.InterfaceType;
import unnamed.Ipv4Address;
import unnamed.PanelHost;
import unnamed.Preconditions;
import unnamed.RouteEntry;
import unnamed.RoutingTable;
import unnamed.SortableItem;
import unnamed.ValueWrapper;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

public final class RouteTable extends LifecycleComponent implements Selectable {

    private final RoutingTable routeModel;

    /**
     * True from onDependantsReady until onStopped.
     */
    private boolean active = false;

    private ComponentTable routeTableView = ModelFactory.create(new RowTableAdapter(this));

    /**
     * Holds the last cut or copied route. It is never cleared, so it can be pasted any number of
     * times.
     */
    private RouteEntry clipboard = null;

    private DeviceSelectionModel settings;

    /**
     * While set, refreshIfAllowed skips notifyUpdate. notifyManager uses it to send a single
     * notification after its removal.
     */
    private boolean suppressRefresh;

    public RouteTable(Descriptor descriptor, RoutingTable routes, DeviceSelectionModel deviceSettings) {
        super(descriptor);
        Preconditions.checkNotNull(routes, deviceSettings);
        routeModel = routes;
        settings = deviceSettings;
        // 0 is ListSelectionModel.SINGLE_SELECTION, so at most one route row is selected.
        getItems2().setSelectionMode(0);
        addDependant((ConnectionHandler) routeModel);
        addDependant((ConnectionHandler) settings);
        addChild((ActivityReporter) routeModel);
    }

    public final boolean isActive6() {
        return active;
    }

    public final void clearRegistrations() {
        // Appends a blank route. The selection moves to the last row only if the current one is
        // empty or out of range.
        routeModel.addEmptyRoute();
        updateSelection();
    }

    public final void releaseDependants() {
        int selectedIndex;
        // routeModel.reset() serves as the route count here and below. Checking the index against
        // it ignores a stale selection past the end.
        if ((selectedIndex = routeTableView.getSelectedIndex()) != -1 && selectedIndex < routeModel.reset()) {
            routeModel.removeRoute(selectedIndex);
            // Reselecting the same index puts the following route under the selection.
            // updateSelection corrects it when the removed route was last.
            routeTableView.setSelectedIndex(selectedIndex);
            updateSelection();
        }
    }

    /**
     * Example: with three routes and index 2 removed, the count is 2 and 2 >= 2, so index 1 is
     * selected. With no routes left the selection is cleared. A valid selection is left alone.
     */
    private void updateSelection() {
        boolean needsSelection;
        if (getItems2().isSelectionEmpty() || routeTableView.getSelectedIndex() >= routeModel.reset()) {
            needsSelection = true;
        } else {
            needsSelection = false;
        }
        if (needsSelection) {
            if (routeModel.reset() > 0) {
                routeTableView.setSelectedIndex(routeModel.reset() - 1);
            } else {
                getItems2().clearSelection();
            }
        }
    }

    public final void notifyManager() {
        suppressRefresh = true;
        int selectedIndex = routeTableView.getSelectedIndex();
        if (selectedIndex != -1 && selectedIndex < routeModel.reset()) {
            // removeRoute hands back the removed route, which becomes the clipboard.
            clipboard = routeModel.removeRoute(selectedIndex);
            routeTableView.setSelectedIndex(selectedIndex);
        }
        updateSelection();
        suppressRefresh = false;
        refreshIfAllowed();
    }

    /**
     * Copies the selected route into the clipboard as a new RouteEntry; the route stays in the
     * table.
     */
    public final void cutSelected() {
        int selectedIndex = routeTableView.getSelectedIndex();
        if (selectedIndex != -1 && selectedIndex < routeModel.reset()) {
            clipboard = new RouteEntry(routeModel.getDestination(selectedIndex), routeModel.getNetmask(selectedIndex), routeModel.getGateway(selectedIndex), routeModel.getMetric(selectedIndex));
        }
        routeTableView.refresh();
        refreshIfAllowed();
    }

    /**
     * True once a route has been cut or copied, that is, whenever pasteRoute will not throw.
     */
    public final boolean reset() {
        return clipboard != null;
    }

    public final void pasteRoute() {
        // Callers should check reset() first, since an empty clipboard throws here.
        if (clipboard == null) {
            throw new IllegalStateException("There is no route to paste!");
        }
        setBatching(true);
        // The index of the new route is what the four setters write to.
        int index = routeModel.addEmptyRoute();
        routeModel.setDestination(index, clipboard.getFrom());
        routeModel.setNetmask(index, clipboard.getTo());
        routeModel.setGateway(index, clipboard.getRouter());
        routeModel.setMetric(index, clipboard.getGateway());
        setBatching(false);
        updateSelection();
    }

    public final boolean isValidIndex(int i) {
        return routeTableView.isValidIndex(i);
    }

    /**
     * For column 2 the choices are the model's interfaces. Items of kind UNKNOWN are dropped
     * unless settings.isUnknownModel() holds. Other columns use the table's own column values.
     */
    public final Value getValueAt2(int i) {
        if (i == 2) {
            SortableItem[] interfaces = routeModel.getGateways();
            if (!settings.isUnknownModel()) {
                List filtered = new ArrayList();
                for (int i2 = 0; i2 < interfaces.length; i2++) {
                    SortableItem item = interfaces[i2];
                    if (item.getKind() != InterfaceType.UNKNOWN) {
                        filtered.add(item);
                    }
                }
                interfaces = (SortableItem[]) filtered.toArray(new SortableItem[filtered.size()]);
            }
            return new FlaggedArray(interfaces);
        }
        return routeTableView.getColumnValues(i);
    }

    /**
     * Returns a per-column check of row i; the column 4 result fills the Ok column. A row that
     * forms a default RouteEntry gives false for every column.
     */
    public final boolean isCellEditable(int i, int i2) {
        // Values are read through the table model, which calls getCellValue. Column 2 holds the
        // interface and column 3 the next hop.
        Ipv4Address destination = (Ipv4Address) getComboBoxModel().getValueAt(i, 0);
        Ipv4Address mask = (Ipv4Address) getComboBoxModel().getValueAt(i, 1);
        Ipv4Address nextHop = (Ipv4Address) getComboBoxModel().getValueAt(i, 3);
        SortableItem routeInterface = (SortableItem) getComboBoxModel().getValueAt(i, 2);
        if (new RouteEntry(destination, mask, routeInterface, nextHop).isDefault()) {
            return false;
        } else if (i2 == 0) {
            return destination.isPrivate();
        } else if (i2 == 1) {
            return mask.contains(destination);
        } else if (i2 != 3) {
            if (i2 != 4) {
                return false;
            }
            // Column 4 combines the column 0 and 1 checks with a next-hop check. That check
            // applies only to Ethernet interfaces; for other interfaces any next hop passes.
            boolean nextHopValid;
            if (getRouteType(i).isEthernet()) {
                nextHopValid = nextHop.isInRange(routeModel.getResolvedAddress(i), routeModel.getResolvedMask(i), destination);
            } else {
                nextHopValid = true;
            }
            if (destination.isPrivate() && mask.contains(destination) && nextHopValid) {
                return true;
            }
            return false;
        } else {
            return nextHop.isInRange(routeModel.getResolvedAddress(i), routeModel.getResolvedMask(i), routeModel.getDestination(i));
        }
    }

    protected final Object getCellValue(int i, int i2) {
        if (i2 == 0) {
            return routeModel.getDestination(i);
        } else if (i2 == 1) {
            return routeModel.getNetmask(i);
        } else if (i2 == 2) {
            return routeModel.getGateway(i);
        } else if (i2 == 3) {
            return routeModel.getMetric(i);
        } else if (i2 == 4) {
            // The Ok column shows the combined column 4 check as a Boolean.
            return new Boolean(isCellEditable(i, i2));
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    protected final void setValueAt2(Object obj, int i, int i2) {
        if (i2 == 0) {
            // Destination and next hop are parsed with Ipv4Address.parse, while the mask uses the
            // constructor. obj must not be null, since toString is called on it. Column 4 cannot
            // be written and throws.
            routeModel.setDestination(i, Ipv4Address.parse(obj.toString()));
        } else if (i2 == 1) {
            routeModel.setNetmask(i, new Ipv4Address(obj.toString()));
        } else if (i2 == 2) {
            routeModel.setGateway(i, (SortableItem) obj);
        } else if (i2 == 3) {
            routeModel.setMetric(i, Ipv4Address.parse(obj.toString()));
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    protected final void onDependantsReady() {
        routeTableView.clearAll();
        routeTableView.addColumn("Destination", true, new ValueWrapper(PanelHost.ADDRESS));
        routeTableView.addColumn("Subnet Mask", true, new ValueWrapper(PanelHost.MASK));
        routeTableView.addColumn("Interface", true, new FlaggedArray(new SortableItem[0]));
        routeTableView.addColumn("Next Hop", true, new ValueWrapper(PanelHost.ADDRESS));
        routeTableView.addColumn("Ok", false, null);
        // Row 0 is tried first, and updateSelection moves or clears the selection when that row
        // does not exist.
        routeTableView.setSelectedIndex(0);
        updateSelection();
        active = true;
        super.onDependantsReady();
    }

    protected final void onStopped() {
        active = false;
        super.onStopped();
    }

    private void refreshIfAllowed() {
        if (!suppressRefresh) {
            notifyUpdate();
        }
    }

    protected final void onEvent(Attributes2 event) {
        if (event.getSource() == routeModel) {
            // Rows are rebuilt only when the counts differ. Each row is five nulls, one per
            // column, because getCellValue supplies the real values.
            if (routeModel.reset() != getComboBoxModel().getRowCount()) {
                routeTableView.clearRows();
                int count = routeModel.reset();
                for (int i = 0; i < count; i++) {
                    routeTableView.addRow(new Object[]{null, null, null, null, null});
                }
                routeTableView.refresh();
            }
            routeTableView.refresh();
            // Held back while notifyManager is removing a route, so that action sends only its own
            // notification.
            refreshIfAllowed();
        }
    }

    public final TableModel getComboBoxModel() {
        return routeTableView.getModel();
    }

    public final ListSelectionModel getItems2() {
        return routeTableView.getSelectionModel();
    }

    final InterfaceType getRouteType(int i) {
        return routeModel.getRouteType(i);
    }

}
