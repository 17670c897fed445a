/*
 * Keeps the component statuses of each location of the selected device in a LocationStatusTable
 * and combines them with readings from the radio sensor model. Changes arrive through select,
 * setValues, onPrepare and sensor-model events in onEvent. Each of these records pending changes
 * in the table, and updatePending then pushes a snapshot into every registered ChangeSet, clears
 * the pending set and, when asked, calls notifyWith. Per-location queries such as isVisible and
 * isSelected pair a sensor state with the table's second flag, and the array getters return sorted
 * copies of the stored statuses. Context names are kept as well, with a fixed placeholder for IDU
 * until it is set.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BooleanValues;
import unnamed.Callback2;
import unnamed.DeviceSelectionModel;
import unnamed.ModelView;
import unnamed.Preconditions;
import unnamed.PrioritizedMultiMap;
import unnamed.RefreshTrigger;
import unnamed.StatusKind;
import unnamed.TerminalType;
import wmt.radiodist.sensormodels.RadioSensorDataModel;

public final class Workspace extends BaseController implements ModelView, ProtectionSessionListener, UpdateListener, ItemCollection {
  private final LocationStatusTable store;
  private final RadioSensorDataModel sensorModel;
  private final DeviceSelectionModel context;
  private final Map handlers2;
  private final Map names;
  private final PrioritizedMultiMap pendingEvents;
  /**
   * Only RAC-card channel variants are cached, and a missing entry counts as a change.
   */
  private Map cachedValues; // Key = PhysicalLocation, Value = Boolean

  public Workspace(Descriptor descriptor, DeviceSelectionModel selection, RadioSensorDataModel sensor) {
    super(descriptor);

    this.store = new LocationStatusTable();
    this.handlers2 = new HashMap();
    this.names = new HashMap();
    this.pendingEvents = new PrioritizedMultiMap();
    this.cachedValues = new HashMap();
    Preconditions.checkNotNull(selection, sensor);
    this.sensorModel = sensor;
    this.context = selection;
    addDependant((ConnectionHandler)this.context);
    addDependant((ConnectionHandler)this.sensorModel);
    addChild((ActivityReporter)this.sensorModel);
  }

  public final void attachListener(Marker2 listener) {
    Preconditions.checkNotNull(listener);
  }

  public final PhysicalLocation[] getItems2() {
    return this.store.getLocations();
  }

  public final PhysicalComponent getInfo(PhysicalLocation id) {
    return this.store.getSecondaryStatus(id);
  }

  public final PhysicalComponent getDetails(PhysicalLocation id) {
    return this.store.getStatus(id);
  }

  public final PhysicalComponent getStoredValue(PhysicalLocation id) {
    return this.store.getTertiaryStatus(id);
  }

  public final boolean isDirty(PhysicalLocation id) {
    return this.store.isFirstFlagSet(id);
  }

  /**
   * Must not run while changes are pending; it refreshes one location and then publishes with
   * notification.
   */
  public final void select(PhysicalLocation id) {
    checkPublished();
    this.store.refreshLocation(id);
    updatePending(true, true);
  }

  /**
   * A variant location reads its parent's flag, so every variant of one slot gives the same
   * answer.
   */
  private boolean hasChanged(PhysicalLocation key) {
    if (key.isVariant()) {
      return this.store.isSecondFlagSet(key.getParent());
    } else {
      return this.store.isSecondFlagSet(key);
    }
  }

  /**
   * Replaces the location set from the current device selection, then publishes to state listeners
   * without calling notifyWith.
   */
  protected final void onPrepare() {
    checkPublished();
    this.store.setLocations(this.context.getItems2().getLocations());
    updatePending(false, false);
  }

  public final void setValues(PhysicalComponent[] values) {
    checkPublished();
    this.store.applyStatuses(values);
    updatePending(true, true);
  }

  public final PhysicalComponent[] getItems() {
    PhysicalComponent primary;
    PhysicalLocation[] keys;
    List values;

    values = new ArrayList();
    keys = this.store.getLocations();
    for (int i = 0; i < keys.length; i++) {
      if ((primary = this.store.getSecondaryStatus(keys[i])) != null) {
        values.add(primary);
      }
    }

    return sortedValues(values);
  }

  public final TerminalType getMode() {
    return this.context.getItems2().getTerminalType();
  }

  /**
   * Returns true as soon as any location has its second flag clear; it returns false when every
   * location has the flag set or there are no locations.
   */
  public final boolean reset() {
    PhysicalLocation[] keys;

    keys = this.store.getLocations();
    for (int i = 0; i < keys.length; i++) {
      if (!hasChanged(keys[i])) {
        return true;
      }
    }
    return false;
  }

  /**
   * Re-selects each location whose second flag is clear, so each one is published and notified
   * separately.
   */
  public final void refresh3() {
    PhysicalLocation[] keys;

    keys = this.store.getLocations();
    for (int i = 0; i < keys.length; i++) {
      if (!hasChanged(keys[i])) {
        select(keys[i]);
      }
    }
  }

  public final PhysicalLocation findKey(String name) {
    Preconditions.checkNotNull(name);
    return this.context.getItems2().findLocation(name);
  }

  private StatusKind getSensor(PhysicalLocation id) {
    return this.sensorModel.getValue(id);
  }

  public final boolean isVisible(PhysicalLocation id) {
    if (getSensor(id).isPending() && hasChanged(id)) {
      return true;
    } else {
      return false;
    }
  }

  public final boolean canEdit(PhysicalLocation id) {
    return getSensor(id).isTransient();
  }

  public final boolean canDelete(PhysicalLocation id) {
    return getSensor(id).isAlert();
  }

  public final HasIcon resolve(PhysicalLocation id) {
    return getSensor(id);
  }

  public final boolean isSelected(PhysicalLocation id) {
    if (getSensor(id).isReady() && hasChanged(id)) {
      return true;
    } else {
      return false;
    }
  }

  public final void releaseDependants() {
    this.sensorModel.releaseDependants();
  }

  protected final void onEvent(Attributes2 e) {
    PhysicalComponent component;
    PhysicalLocation key;
    PhysicalComponent[] values;
    StatusKind state;
    boolean puller, missing;

    // Only events from the sensor model are handled, and the updating flag is held for the whole
    // pass.
    if (e.getSource() == this.sensorModel) {
      setUpdating(true);
      checkPublished();

      values = this.sensorModel.getItems2();

      this.store.applySecondaryStatuses(values);

      puller = false;
      for (int i = 0; i < values.length; i++) {
        component = values[i];
        // The assert expects the sensor model to have a state for every component it reports.
        state = this.sensorModel.getValue(component.getAddress());
        assert state != null;

        key = component.getAddress();
        // Check if the primary state has changed.
        if (!(missing = this.store.setFlag(key, state.isReady()))) {
          // Primary state has not changed, check if secondary state does.
          if (component.getType().isRacCard()) {
            // Both variant checks always run, since the second is evaluated before the OR, so both
            // caches stay current; e.g. primary unchanged and secondary flipped gives true.
            missing = updateCache(key.withVariant(Channel.PRIMARY));
            missing = updateCache(key.withVariant(Channel.SECONDARY)) || missing;
            puller = puller || missing;
          }
        }
        // A primary flag change counts toward the refresh only while the location is ready, but a
        // RAC channel change has already set puller whatever the ready state.
        if (state.isReady() && missing) {
          puller = true;
        }
      }

      // Runs at most once per event, however many locations changed.
      if (puller) {
        this.pendingEvents.remove2(new RefreshTrigger());
      }

      // Publishes to state listeners without notifyWith, then sends the update notice before
      // clearing the updating flag.
      updatePending(false, true);
      publishChanges();
      setUpdating(false);
    }
  }

  /**
   * Checked only when assertions are enabled; it stops a new change from starting while an earlier
   * one is still unpublished.
   */
  private void checkPublished() {
    assert !this.store.hasPending() : "Previous changes have occurred!";
  }

  /**
   * Tells the listeners that an update of the sensor model has been applied.
   */
  private void publishChanges() {
    notifyUpdate();
  }

  /**
   * assume is forwarded to notifyWith; notify=false publishes to the state listeners but skips
   * notifyChanged.
   */
  private void updatePending(boolean assume, boolean notify) {
    ChangeSet projected;
    Iterator iter;
    Set locations;
    boolean primary, secondary;

    // Without pending changes nothing is published and notifyWith is not called.
    if (this.store.hasPending()) {
      // Take snapshot of last changes.
      locations = this.store.getPendingLocations();
      primary = this.store.isChanged();
      secondary = this.store.isSecondaryChanged();

      final boolean firstChanged = primary;
      final Set snapshot = locations;
      final boolean secondChanged = secondary;

      // Publish incremental changes.
      iter = this.handlers2.keySet().iterator();
      StateListener3 callback;

      while (iter.hasNext()) {
        callback = (StateListener3)iter.next();
        projected = (ChangeSet)this.handlers2.get(callback);
        // Each listener's own ChangeSet is updated in place with the same snapshot and then handed
        // to it.
        ChangeSet.update(projected, snapshot, firstChanged, secondChanged);
        callback.onStateChanged(projected);
      }

      // Pending state is cleared only after every listener has seen the snapshot.
      this.store.clearPending();

      if (notify) {
        notifyWith(assume);
      }
    }
  }

  private boolean updateCache(PhysicalLocation key) {
    Boolean value;
    StatusKind state;
    boolean changed;

    value = (Boolean)this.cachedValues.get(key);
    state = this.sensorModel.getValue(key);
    // A first sighting counts as a change and seeds the cache; e.g. cached true with the sensor
    // now not ready returns true and stores false.
    if (changed = value == null || state.isReady() != value.booleanValue()) {
      this.cachedValues.put(key, BooleanValues.box(state.isReady()));
    }
    return changed;
  }

  public final PhysicalComponent[] getSetValues() {
    PhysicalComponent tertiary;
    PhysicalLocation[] keys;
    List values;

    values = new ArrayList();
    keys = this.store.getLocations();
    for (int i = 0; i < keys.length; i++) {
      if ((tertiary = this.store.getTertiaryStatus(keys[i])) != null) {
        values.add(tertiary);
      }
    }

    return sortedValues(values);
  }

  public final PhysicalLocation[] getMissingKeys() {
    List keys;
    PhysicalLocation[] ids;
    PhysicalLocation id;

    keys = new ArrayList();
    ids = this.store.getLocations();
    for (int i = 0; i < ids.length; i++) {
      id = ids[i];
      // Lists every location, except ODU option slots, that has a sensor entry but no tertiary
      // status.
      if (id.getKind() != SlotType.OPTION_SLOT_ODU &&
          this.store.getTertiaryStatus(id) == null &&
          this.sensorModel.getSensor(id) != null) {
        keys.add(id);
      }
    }

    return (PhysicalLocation[])(PhysicalLocation[])keys.toArray(new PhysicalLocation[keys.size()]);
  }

  /**
   * Registering the same callback twice trips the assert; with assertions off the existing
   * ChangeSet is returned unchanged.
   */
  public final EventSource getHandler(StateListener3 callback) {
    if (this.handlers2.containsKey(callback)) {
      assert false;
      return (EventSource)this.handlers2.get(callback);
    } else {
      ChangeSet projected;

      projected = new ChangeSet();
      this.handlers2.put(callback, projected);
      return projected;
    }
  }

  /**
   * Sorts the caller's list in place by natural order before copying it into an array.
   */
  private static PhysicalComponent[] sortedValues(List primary) {
    Collections.sort(primary);
    final PhysicalComponent[] values = new PhysicalComponent[primary.size()];
    primary.toArray(values);
    return values;
  }

  public final String getProperty(ContextId id) {
    // IDU gets the fixed placeholder until set; other contexts return null until set.
    if (id == ContextId.IDU && !this.names.containsKey(id)) {
      return "<insert name here>";
    } else {
      return (String)this.names.get(id);
    }
  }

  /**
   * Null is stored as the empty string, and a change event fires only when the value differs; e.g.
   * setting IDU to null stores "", and getProperty then returns "" instead of the placeholder.
   */
  public final void setProperty(ContextId key, String value) {
    if (value == null) {
      value = "";
    }
    if (!value.equals(this.names.get(key))) {
      this.names.put(key, value);
      fireChange(true, "ContextNameChanged", key); //NON-NLS
    }
  }

  /**
   * Listens for a particular untyped event type.
   *
   * @param callback A callback for events.
   */
  public final void addListener(Callback2 callback) {
    // These callbacks share the multimap from which onEvent removes a RefreshTrigger.
    this.pendingEvents.add(0, callback);
  }
}
