/*
 * Turns the slot configuration table, kept by a ContextTypeManager over the cache, into one
 * PhysicalComponent per occupied location of the selected chassis. refreshTask is registered with
 * the table in doStart and while the model is active. reset2 rebuilds the whole map from the
 * table, swaps it in under the lock, then tells listeners. getSensor and getItems2 read the map,
 * while getValue answers slot and ODU status straight from the table.
 */
package wmt.radiodist.sensormodels;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import unnamed.ComponentCache;
import unnamed.ContextTypeManager;
import unnamed.DeviceSelectionModel;
import unnamed.NameFormatter;
import unnamed.PluginStatus;
import unnamed.Preconditions;
import unnamed.StatusKind;

import wmt.common.framework.CardType;
import wmt.common.framework.ContextId;
import wmt.common.framework.Descriptor;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.PhysicalComponent;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.SlotType;
import wmt.common.framework.TimedComponent;

/**
 * The plug-ins that the terminal detects in the slots of its chassis, and the status of each slot
 * and of its ODUs, read from the terminal's slot configuration table.
 */
public final class RadioSensorDataModel extends TimedComponent
{
    private final DeviceSelectionModel selection;
    private final ComponentCache cache;
    /**
     * Gives each detected component its display name from its card type.
     */
    private final NameFormatter names;
    private final ContextTypeManager slots;
    private final ModelRefreshTask refreshTask;
    /**
     * The detected plug-in of each slot location; an empty slot has none.
     */
    private Map components = new HashMap(); // Key = PhysicalLocation, Value = PhysicalComponent

    /**
     * The renderer is not kept: the slot table is read through the cache.
     */
    public RadioSensorDataModel(Descriptor descriptor, DeviceSelectionModel selection,
            ComponentCache cache, HasRenderer renderer, NameFormatter names)
    {
        super(descriptor);
        Preconditions.checkNotNull(selection, cache);
        this.selection = selection;
        this.cache = cache;
        this.names = names;
        this.slots = new ContextTypeManager(cache);
        this.refreshTask = new ModelRefreshTask(this);
        // The chassis type decides which slot locations there are.
        addDependant(selection);
    }

    /**
     * A slot whose status counts as on reports the status of its ODUs where its card has them.
     */
    public static boolean isOn(PluginStatus status)
    {
        // Only OK counts as on; every other status, UNKNOWN included, counts as off.
        return status == PluginStatus.OK;
    }

    /**
     * True once the slot table has been read.
     */
    public final boolean isLoaded()
    {
        return this.slots.isActive4();
    }

    /**
     * The detected plug-ins, in slot order.
     */
    public final synchronized PhysicalComponent[] getItems2()
    {
        // Builds a new array on each call, sorted by PhysicalComponent's natural order, so callers
        // may keep or change it.
        PhysicalComponent[] values = (PhysicalComponent[]) this.components.values().toArray(
                new PhysicalComponent[this.components.size()]);
        Arrays.sort(values);
        return values;
    }

    /**
     * The detected plug-in at the location, or null for an empty or unknown slot.
     */
    public final synchronized PhysicalComponent getSensor(PhysicalLocation location)
    {
        return (PhysicalComponent) this.components.get(location);
    }

    /**
     * The status of the slot, or of the ODU, at the location; UNKNOWN until the table is read and
     * for a location the table has no row for.
     */
    public final StatusKind getValue(PhysicalLocation location)
    {
        // Before the table has been read, every location is UNKNOWN, the node controller included.
        if (location == null || !isLoaded()) {
            return StatusKind.UNKNOWN;
        }
        if (location.getKind() == SlotType.NCC_SLOT) {
            // The node controller answers the program, so it is ready.
            return StatusKind.OK;
        }
        ContextId context = location.getLookupKey();
        // The row checked is ContextId.slot of the context's number; the status itself comes from
        // getTypeAttributes with the location's own context.
        if (!this.slots.getContexts().contains(ContextId.slot(context.getNumber()))) {
            return StatusKind.UNKNOWN;
        }
        return this.slots.getTypeAttributes(context);
    }

    /**
     * Reads the detected plug-ins again from the slot table and tells the listeners.
     */
    final void reset2()
    {
        if (!isLoaded()) {
            // Until the table has been read, the previous map stays, which is empty at first.
            return;
        }
        Map found = new HashMap();
        // The chassis of the current selection decides which locations are checked.
        PhysicalLocation[] locations = this.selection.getItems2().getLocations();
        for (int i = 0; i < locations.length; i++) {
            ContextId context = locations[i].getLookupKey();
            CardType type = CardType.NONE;
            // The node controller is the unit the program talks to: it has no slot row. Option
            // slots have a row of their own; an ODU shares its slot's row and is there where the
            // slot's card has one.
            if (locations[i].getKind() == SlotType.NCC_SLOT) {
                type = CardType.NCC;
            } else if (context.isSlot() && this.slots.getContexts().contains(context)) {
                type = this.slots.getTypeFor(context);
                if (locations[i].isOduKind()) {
                    // For example, an ODU location whose slot holds a ring or link card gets an
                    // ODU component; under any other card it gets none.
                    type = type.isRingOrLink() ? CardType.ODU : CardType.NONE;
                }
            }
            if (type != CardType.NONE) {
                found.put(locations[i], new PhysicalComponent(type,
                        this.names.format(type), this.cache, locations[i]));
            }
        }
        // The new map is built outside the lock and swapped in whole, so readers see either the
        // old map or the new one, never a mix.
        synchronized (this) {
            this.components = found;
        }
        markUpdated();
        fireChanged();
    }

    protected final void doStart()
    {
        // Registered before the first reset2, so a table change that comes after this read is not
        // missed.
        this.slots.onAdded(this.refreshTask);
        reset2();
    }

    protected final void describe()
    {
        // Stops following the table; the components found last stay in place.
        this.slots.onRemoved(this.refreshTask);
    }

    /**
     * The slot table keeps its own polling rate; a new rate reads the plug-ins again at once.
     */
    protected final void onRateChanged(int rate)
    {
        // The rate value itself is not used here.
        reset2();
    }

    /**
     * An inactive model stops following the slot table until it is active again.
     */
    protected final void onActiveChanged(boolean active)
    {
        if (active) {
            this.slots.onAdded(this.refreshTask);
        } else {
            this.slots.onRemoved(this.refreshTask);
        }
    }
}
