/*
 * Stores tributary configuration per CircuitKey and per MuxMode: capacity groups, terminal and
 * backplane mappings, capacity ranges, aliases, backplane ports and port indexes. The group list
 * is read through the OidSelection, so getItems2, getFirstFamily and containsFamily answer for
 * whichever MuxMode is selected at the time. Each mutator except setPortIndex ends with
 * notifyWith(true). Consistency checks in setBackplanePort and setPortIndex run only when
 * assertions are enabled for this class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import wmt.common.framework.BaseController;
import wmt.common.framework.CapacityType;
import wmt.common.framework.Descriptor;
import wmt.common.framework.ImpedanceType;
import wmt.common.framework.LineCodingType;
import wmt.common.framework.ModelElement;

public final class TributaryRegistry extends BaseController implements
        SelectionSource, TableSpec {

	/**
	 * As a TreeSet without a comparator it needs mutually comparable MuxMode values, and
	 * getFirstOid returns the smallest.
	 */
	private final SortedSet sortedKeys = new TreeSet();
	private final MultiValueMap tributaryMappings = new MultiValueMap();
	private final MultiValueMap backplaneMappings = new MultiValueMap();
	private final Map capacities = new HashMap();
	private final Map aliases = new HashMap();
	/**
	 * Maps a MuxMode to a list of CapacityType values without duplicates; every list has at least
	 * one entry, since addMember creates and fills it in one call.
	 */
	private final Map groups = new HashMap();
	private final Map backplanePorts = new HashMap();
	private final OidSelection selection;
	private final Map portIndexes = new HashMap();
	/**
	 * True when assertions are disabled, so each !topology guard below runs its check only when
	 * assertions are on.
	 */
	private static boolean topology = !(unnamed.TributaryRegistry.componentClass != null ? unnamed.TributaryRegistry.componentClass
	        : (unnamed.TributaryRegistry.componentClass = (new TributaryRegistry[0])
	                .getClass().getComponentType())).desiredAssertionStatus();
	private static Class componentClass;

	public TributaryRegistry(OidSelection selection, Descriptor desc) {
	    
		super(desc);
		Preconditions.checkNotNull(selection);
		this.selection = selection;
		// Registers the selection as a dependant of this controller.
		addDependant((ModelElement) selection);
    }

	public final CapacityType[] getItems2() {
	    
        List list = getText();
        return (CapacityType[]) list.toArray(new CapacityType[list.size()]);
    }

	private List getText() {
        // Returns null if the selected MuxMode was never passed to addMember; getItems2 and
        // containsFamily then throw NullPointerException.
        return (List)groups.get(selection.getItems2());
    }

	public final ImpedanceType[] getTerminals(CircuitKey key) {
		List list = (List) tributaryMappings.get(key);
		// An unknown key gives an empty array rather than null.
		if (list == null)
			return new ImpedanceType[0];
		else
			return (ImpedanceType[]) list.toArray(new ImpedanceType[list.size()]);
    }

	public final LineCodingType[] getBackplaneMappings(CircuitKey key) {
        // Unlike getTerminals, this rejects a null key.
        Preconditions.checkNotNull(key);
        List list = (List) backplaneMappings.get(key);
        if (list == null)
            return new LineCodingType[0];
        else
            return (LineCodingType[]) list.toArray(new LineCodingType[list.size()]);
    }

	public final int getCapacityStart(CircuitKey key) {
        // Both bound getters throw IllegalArgumentException for a key with no range; e.g. after
        // setCapacity(k, 1, 8), getCapacityStart(k) is 1 and getCapacityEnd(k) is 8.
        if (!hasCapacity(key))
            throw new IllegalArgumentException("TributaryCapacityType "
                    + key + " not known.");
        CapacityRange range = getCapacity(key);
        return range.getFirst();
    }

	public final int getCapacityEnd(CircuitKey key) {
        if (!hasCapacity(key))
            throw new IllegalArgumentException("TributaryCapacityType "
                    + key + " not known.");
        CapacityRange range = getCapacity(key);
        return range.getSecond();
    }

	public final boolean hasCapacity(CircuitKey key) {
        CapacityRange range = getCapacity(key);
        if (range != null)
            return true;
        else
            return false;
    }

	public final void releaseDependants() {
        // portIndexes is not cleared, so port indexes outlive a release while all other maps and
        // sortedKeys are emptied.
        capacities.clear();
        tributaryMappings.clear();
        backplaneMappings.clear();
        groups.clear();
        aliases.clear();
        backplanePorts.clear();
        sortedKeys.clear();
        notifyWith(true);
    }

	public final void addMember(CircuitKey key) {
		MuxMode oid = key.getQualifier();
		// Creates the group list on first use, then adds the key's first value only if it is
		// missing; the qualifier also joins sortedKeys.
		if (!groups.containsKey(oid))
			groups.put(oid, new ArrayList());
        List list;
		if (!(list = (List) groups.get(oid)).contains(key.getFirst()))
			list.add(key.getFirst());
		sortedKeys.add(oid);
		notifyWith(true);
    }

	public final void addTerminal(CircuitKey key, ImpedanceType type) {
		tributaryMappings.remove(key, type);
		tributaryMappings.add(key, type);
		notifyWith(true);
    }

	public final void addBackplane(CircuitKey key, LineCodingType type) {
        backplaneMappings.remove(key, type);
        backplaneMappings.add(key, type);
        notifyWith(true);
    }

	public final void setCapacity(CircuitKey key, int i, int j) {
        capacities.remove(key);
        capacities.put(key, new CapacityRange(i, j));
        notifyWith(true);
    }

	public final void setBackplanePort(CircuitKey key, CapacityType type, int i) {
        // With assertions on, throws if aliases already holds a different object, compared by
        // reference, for this exact key.
        if (!topology && aliases.get(key) != null
                && aliases.get(key) != type)
            throw new AssertionError();
        // The alias is stored under the key's first value with UNKNOWN in the second slot, so
        // getAlias finds it without the second value; e.g. after setBackplanePort on (A, B, m),
        // getAlias(A, m) returns B.
        CircuitKey akey = new CircuitKey(key.getFirst(),
                CapacityType.UNKNOWN, key.getQualifier());
        aliases.put(akey, key.getSecond());
        // With assertions on, a repeated call for the same key must give the same port, or the
        // error names the key, the new port and the stored one.
        if (!topology && backplanePorts.get(key) != null
                && !backplanePorts.get(key).equals(new Integer(i)))
            throw new AssertionError((new StringBuffer())
                    .append("For key: ").append(key)
                    .append(" and backplane ports: ").append(i)
                    .append(" found: ").append(backplanePorts.get(key))
                    .toString());
		backplanePorts.put(key, new Integer(i));
		notifyWith(true);
    }

	public final void setPortIndex(CircuitKey key, int i) {
        // The same consistency check as for backplane ports; unlike the other setters, no
        // notification follows.
        if (!topology && portIndexes.get(key) != null
                && !portIndexes.get(key).equals(new Integer(i)))
            throw new AssertionError();
		portIndexes.put(key, new Integer(i));
    }

	public final boolean hasGroups() {
        if (!groups.isEmpty())
            return true;
        else
            return false;
    }

	private CapacityRange getCapacity(CircuitKey key) {
        return (CapacityRange)capacities.get(key);
    }

	public final CapacityType getFirstFamily() {
        // Returns the first family added for the selected MuxMode.
        return getItems2()[0];
    }

	public final MuxMode[] getSortedKeys() {
        return (MuxMode[])sortedKeys.toArray(new MuxMode[sortedKeys
                .size()]);
    }

	public final boolean containsOid(MuxMode oid) {
        return sortedKeys.contains(oid);
    }

	public final MuxMode getFirstOid() {
        // Throws NoSuchElementException when no MuxMode has been added.
        return (MuxMode)sortedKeys.first();
    }

	public final CapacityType getAlias(CapacityType type, MuxMode oid) {
        CapacityType type1;
		// An unknown type and MuxMode pair gives UNKNOWN rather than null.
		if ((type1 = (CapacityType)aliases
                .get(new CircuitKey(type, CapacityType.UNKNOWN, oid))) == null)
            return CapacityType.UNKNOWN;
        else
            return type1;
    }

	public final int getBackplanePort(CircuitKey key) {
        // Unboxing makes an unknown key throw NullPointerException; getPortIndex behaves the same
        // way.
        return ((Integer)backplanePorts.get(key)).intValue();
    }

	public final int getPortIndex(CircuitKey key) {
        return ((Integer)portIndexes.get(key)).intValue();
    }

	public final boolean containsFamily(CapacityType type) {
        List list = this.getText();
        return list.contains(type);
    }
}
