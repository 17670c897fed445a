/*
 * Keeps, for each Destination, a set of alarm definitions (EventDescriptor) in a SetMap and sends
 * notifyWith(true) to dependants whenever that mapping changes. An entry is created with addItem,
 * filled with addAlarm, moved with replaceItem, reset with refresh and dropped with removeItem or
 * releaseDependants. applyCondition turns catalog indexes into definitions through the
 * EventCatalog before adding them. Condition filters are not supported: conditionFor returns null
 * and a non-null filter is rejected. The constructor registers the catalog as a dependant.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import wmt.common.framework.EventOID;

public final class AlarmCollection extends wmt.common.framework.BaseController implements DestinationSupport, TributaryHandler {
  /**
   * Destination-to-alarm-set store; it is given this controller when it is created.
   */
  private final SetMap alarms = new SetMap(this);
  private final wmt.common.components.EventCatalog alarmDefinitions;
  /**
   * Only the constructor assigns this array, and the public constructor passes an empty one, so
   * refreshState looks up nothing on that path.
   */
  private EventOID[] eventIds;

  public AlarmCollection(wmt.common.components.EventCatalog alarmDefinitions, wmt.common.framework.Descriptor descriptor) {
    this(alarmDefinitions, new EventOID[0], descriptor);
  }

  private AlarmCollection(wmt.common.components.EventCatalog alarmDefinitions, EventOID[] eventIds, wmt.common.framework.Descriptor descriptor) {
    super(descriptor);
    // Rejects a null catalog or id array before any field is set.
    Preconditions.checkAllNotNull(alarmDefinitions, eventIds);
    this.alarmDefinitions = alarmDefinitions;
    this.eventIds = eventIds;
    // The catalog must also be a ConnectionHandler, or this cast throws ClassCastException during
    // construction.
    addDependant((wmt.common.framework.ConnectionHandler) this.alarmDefinitions);
  }

  /**
   * Looks up each event id in the catalog and skips ids that have no descriptor, then runs the
   * base refresh.
   */
  protected final void refreshState() {
    List nodes = new ArrayList();

    for (int i = 0; i < eventIds.length; i++) {
      wmt.common.framework.EventDescriptor node = alarmDefinitions.getByEvent(eventIds[i]);
      if (node != null) {
        nodes.add(node);
      }
    }

    super.refreshState();
  }

  public final void releaseDependants() {
    // Clears and notifies only when there is at least one entry, so clearing an empty collection
    // sends no notification.
    if (alarms.size() > 0) {
      alarms.clear();
      notifyWith(true);
    }
  }

  /**
   * Resolves every index before it adds anything, so the call is all or nothing: for indexes {3,
   * 7} where 7 is unknown, it throws and adds no alarm.
   */
  public final void applyCondition(Destination destination, int[] indexes, wmt.common.framework.ComparisonCondition filter) {
    // Filters are not supported; conditionFor always returns null.
    if (filter != null) {
      throw new IllegalArgumentException("");
    }
    wmt.common.framework.EventDescriptor[] definitions = new wmt.common.framework.EventDescriptor[indexes.length];
    for (int i = 0; i < indexes.length; i++) {
      definitions[i] = alarmDefinitions.getByIndex(indexes[i]);
      if (definitions[i] == null) {
        throw new IllegalArgumentException("Invalid alarm definition: " + definitions[i]);
      }
    }
    addAlarms(destination, definitions);
  }

  private void addAlarms(Destination destination, wmt.common.framework.EventDescriptor[] definitions) {
    // Creating the entry first means the destination is registered even when the definitions array
    // is empty.
    addItem(destination);
    for (int i = 0; i < definitions.length; i++) {
      addAlarm(destination, definitions[i]);
    }
  }

  public final Iterator conditions() {
    return alarms.keys().iterator();
  }

  public final wmt.common.framework.EventDescriptor[] getAlarms(Destination destination) {
    return (wmt.common.framework.EventDescriptor[])alarms.getItems(destination).toArray(new wmt.common.framework.EventDescriptor[0]);
  }

  public final wmt.common.framework.ComparisonCondition conditionFor(Destination destination) {
    return null;
  }

  public final void addItem(Destination destination) {
    // A destination that already has an entry is left alone, and no notification is sent.
    if (!hasAlarms(destination)) {
      alarms.setItems(destination, new wmt.common.framework.EventDescriptor[0]);
      notifyIfChanged(true);
    }
  }

  public final void addAlarm(Destination destination, wmt.common.framework.EventDescriptor alarm) {
    Set existing = alarms.getItems(destination);
    // A duplicate alarm returns early, without calling setItems or notifying.
    if (existing.contains(alarm)) {
      return;
    }
    alarms.setItems(destination, new wmt.common.framework.EventDescriptor[] {alarm});
    notifyIfChanged(true);
  }

  public final void removeAlarm(Destination destination, wmt.common.framework.EventDescriptor alarm) {
    // Destinations with no entry are skipped. Otherwise a notification is sent only when the
    // remove call reports that the set changed.
    if (hasAlarms(destination)) {
      Set existing = alarms.getItems(destination);
      notifyIfChanged(existing.remove(alarm));
    }
  }

  public final void removeItem(Destination destination) {
    // Notifies only when the SetMap reports that an entry was actually removed.
    notifyIfChanged(alarms.remove(destination));
  }

  public final void refresh(Destination destination) {
    // The old set is read before the remove. The refresh then notifies if the entry existed or
    // still held alarms, and ends with an empty entry in both cases.
    Set existing = alarms.getItems(destination);
    boolean presentBefore = alarms.remove(destination);
    alarms.setItems(destination, new wmt.common.framework.EventDescriptor[0]);
    notifyIfChanged(presentBefore || !existing.isEmpty());
  }

  public final boolean lacksItem(Destination destination) {
    return !hasAlarms(destination);
  }

  public final void replaceItem(Destination oldDestination, Destination destination) {
    // Renaming a destination to itself, or moving one that has no entry, does nothing and sends no
    // notification.
    if (oldDestination.equals(destination) || !hasAlarms(oldDestination)) {
      return;
    }
    // The set is read before the old key is removed, so the same alarms move to the new key.
    Set alarms2 = this.alarms.getItems(oldDestination);
    this.alarms.remove(oldDestination);
    this.alarms.put(destination, alarms2);
    notifyIfChanged(true);
  }

  private boolean hasAlarms(Destination key) {
    return alarms.contains(key);
  }

  private void notifyIfChanged(boolean changed) {
    if (changed) {
      notifyWith(true);
    }
  }

  public final Set getDestinations() {
    return alarms.keys();
  }

  /** The alarms routed to the destination, as the tributary handler reads them. */
  public final wmt.common.framework.EventDescriptor[] descriptorsFor(Destination destination) {
    return getAlarms(destination);
  }

  /** Drops every destination and its alarms. */
  public final void refreshTributaries() {
    releaseDependants();
  }

  /** The destinations that have an entry, as the item registry reads them. */
  public final Set getItems2() {
    return getDestinations();
  }
}
