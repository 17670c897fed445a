/*
 * Static helpers over status sources and capability tables. combine merges the snapshots of the
 * non-null sources into one ValidationErrors, starting from EMPTY. allSatisfied checks that every
 * non-null source is active. The create methods get the context's generic capability table from
 * the cache and filter it to rows whose capability id equals the given value. They then bind the
 * value column, optionally wrapped in a boolean converter or paired with the object-type column.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import wmt.common.framework.ContextId;

public final class SourceFactory {
	/**
	 * Columns requested for every capability table (id, value and object type); forKey combines
	 * them with the context id to name the table.
	 */
	private static final ProfileKey[] defaultTypes = new ProfileKey[] { MibObjectRegistry.genericCapId,
			MibObjectRegistry.genericCapValue, MibObjectRegistry.genericCapObjType };

	public static ValidationErrors combine(StatusSource[] bks) {
		return combine(Arrays.asList(bks));
	}

	public static ValidationErrors combine(Collection sources) {
		ValidationErrors errors = ValidationErrors.EMPTY;
		Iterator itr = sources.iterator();

		while (itr.hasNext()) {
			try {
				StatusSource source;
				// Null elements are skipped; an element that is not a StatusSource has its
				// ClassCastException printed, and the loop continues with the next one.
				if ((source = (StatusSource) itr.next()) != null) {
					errors = errors.merge(source.getSnapshot());
				}
			} catch (ClassCastException ex) {
				ex.printStackTrace();
			}
		}

		return errors;
	}

	public static boolean allSatisfied(StatusSource[] bks) {
		for (int i = 0; i < bks.length; ++i) {
			// Null entries count as satisfied, so an empty or all-null array gives true.
			if (bks[i] != null && !bks[i].isActive4()) {
				return false;
			}
		}

		return true;
	}

	public static boolean allSatisfied(Collection collection) {
		return allSatisfied((StatusSource[]) collection.toArray(new StatusSource[0]));
	}

	public static ArrayValue createSingle(ComponentCache cache,
			ContextId contextId, NamedValue value) {
		SharedPropertyStore table = cache.getOrCreateTableFor(TableRadioObjectKey.forKey(contextId,
				defaultTypes));
		FilteredPublishedTable filtered = new FilteredPublishedTable(table,
				MibObjectRegistry.genericCapId, new BigNumber(value.getValue()));				
		// Binds the value column at row 0 of the filtered table.
		return new BoundProperty(filtered, 0, MibObjectRegistry.genericCapValue);
	}

	public static ArrayValue createSingleFromNode(ComponentCache cache,
			ConfigNode node, NamedValue value) {
		NamedValue valueCopy = value;
		ConfigNode nodeCopy = node;
		ComponentCache cacheCopy = cache;
		return new DataSource(createSingle(cache, nodeCopy.getType(), valueCopy),
				new BooleanConverter());
	}

	public static ArrayValue createSwitched(ComponentCache cache,
			ContextId contextId, NamedValue value) {
		return new DataSource(createSingle(cache, contextId, value),
				new BooleanConverter());
	}

	public static ArrayValue createPair(ComponentCache cache,
			ConfigNode node, NamedValue value) {
		NamedValue valueCopy = value;
		ConfigNode nodeCopy = node;
		ComponentCache cacheCopy = cache;
		SharedPropertyStore table = cache.getOrCreateTableFor(TableRadioObjectKey.forKey(nodeCopy.getType(),
				defaultTypes));
		FilteredPublishedTable filtered = new FilteredPublishedTable(table,
				MibObjectRegistry.genericCapId, new BigNumber(valueCopy.getValue()));
		
		IndexedSlot slot = new IndexedSlot(filtered, 0);
		BoundProperty newValue = new BoundProperty(slot, MibObjectRegistry.genericCapValue);
		BoundProperty oldValue = new BoundProperty(slot, MibObjectRegistry.genericCapObjType);
		
		// The composite holds both properties plus a TypedValueFunction given the object-type
		// property first and the value property second.
		return new CompositeSource4(newValue, oldValue, new TypedValueFunction(oldValue, newValue));
	}
}
