/*
 * Presents the alarms of a changing set of contexts as one read-only table whose rows live in
 * listenerSupport. The port type model supplies the contexts. refreshContexts syncs alarmsByKey so
 * it holds one FilteredTableData per matching context, then passes the new list of views to
 * listenerSupport. refreshAlarms flattens the alarm column of those tables into ValueResolver
 * rows, which back getValueAt and getRowCount. Listener registration and activity state are
 * delegated to listenerSupport.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public final class ActiveAlarmsModel implements DataTable, PropertyNotifier
{
	final PortTypeModel portTypeModel;
	final DefaultObservableValue listenerSupport;
	private Callback2 contextCallback;
	/**
	 * A TreeMap keyed by ContextId, so views and rows always come out in key order; each value is
	 * that context's FilteredTableData.
	 */
	final Map alarmsByKey;
	private final ComponentCache context;
	private final Callback2 alarmCallback;
	public static final Source CONTEXT_TYPE = new EmptyText("Context");
	public static final Source ALARM_TYPE = new EmptyText("Alarm");
	public static final Source SUGGESTION_TYPE = new EmptyText("Suggestion");
	
	public ActiveAlarmsModel(ComponentCache aComponentCache)
	{
		super();
		listenerSupport = new DefaultObservableValue();
		alarmsByKey = new TreeMap();
		context = aComponentCache;
		portTypeModel = new PortTypeModel(context);
		contextCallback = new AlarmContextRefreshCallback(this);
		alarmCallback = new TimeoutHandler(this);
		// At first only the port type model is registered; the per-context tables join later, when
		// refreshContexts passes buildViews to updateEntries.
		DefaultObservableValue value = listenerSupport;
		value.addEntry(portTypeModel, contextCallback);
	}
	
	/**
	 * Makes the map's key set equal aSet while keeping tables that already exist. set holds the
	 * keys to add (in aSet but not in the map) and set1 holds the keys to drop (in the map but not
	 * in aSet). For example, a map over {A,B} with aSet {B,C} removes A, keeps B's table and
	 * creates one for C. New keys are cast to ContextId, so aSet must hold only those.
	 */
	private void syncAlarms(Set aSet)
	{
		Set set = new TreeSet(aSet);
		set.removeAll(alarmsByKey.keySet());
		Set set1 = new TreeSet(alarmsByKey.keySet());
		set1.removeAll(aSet);
		Iterator iterator = set1.iterator();
		
		while (iterator.hasNext())
		{
			Object object = iterator.next();
			alarmsByKey.remove(object);
		}
		
		Iterator iterator1 = set.iterator();
		
		while (iterator1.hasNext())
		{
			wmt.common.framework.ContextId contextId = (wmt.common.framework.ContextId)iterator1.next();
			alarmsByKey.put(contextId, new FilteredTableData(context, new ConfigNode(contextId, "")));
		}
	}
	
	/**
	 * Builds one ScopedPair per watched source. Slot 0 pairs the port type model with
	 * contextCallback. Each later slot pairs one context's table, in key order, with
	 * alarmCallback, so three contexts give an array of four.
	 */
	final ScopedPair[] buildViews()
	{
		ScopedPair[] scopedPairs = new ScopedPair[alarmsByKey.size() + 1];
		scopedPairs[0] = new ScopedPair(portTypeModel, contextCallback);
		int count = 1;
		Iterator iterator = alarmsByKey.keySet().iterator();
		
		do
		{
			if (!iterator.hasNext())
			{
				break;
			}
			
			scopedPairs[count] = new ScopedPair((ElementListener)alarmsByKey.get(iterator.next()), alarmCallback);
			++count;
		}
		while (true);
		
		return scopedPairs;
	}
	
	/**
	 * Row anInt is the ValueResolver at that index in listenerSupport's value list, and the column
	 * key is resolved against it. An index out of range throws, as List.get does.
	 */
	public final Object getValueAt(int anInt, Source aSource)
	{
		return ((ValueResolver)((List)listenerSupport.getValues()).get(anInt)).resolve(aSource);
	}
	
	public final boolean setValueAt(int anInt, Source aSource, Object anObject)
	{
		// Edits are not accepted; this always returns false.
		return false;
	}
	
	public final void clear()
	{
	}
	
	public final void removeRow(int anInt)
	{
	}
	
	public final int getRowCount()
	{
		return ((List)listenerSupport.getValues()).size();
	}
	
	public final int getColumnCount()
	{
		return ((List)listenerSupport.getValues()).size();
	}
	
	public final boolean isActive4()
	{
		return listenerSupport.isActive4();
	}
	
	public final boolean isReady()
	{
		return false;
	}
	
	public final ValidationErrors getSnapshot()
	{
		return listenerSupport.getSnapshot();
	}
	
	public final void onAdded(Callback2 aCallback)
	{
		listenerSupport.onAdded(aCallback);
	}
	
	public final void onRemoved(Callback2 aCallback)
	{
		listenerSupport.onRemoved(aCallback);
	}
	
	public final void onChanged(Callback2 aCallback)
	{
		listenerSupport.onChanged(aCallback);
	}
	
	public final boolean isActive()
	{
		return listenerSupport.isActive();
	}
	
	public final String getLabel()
	{
		return "AllActiveAlarms";
	}
	
	public final Object[] getChildren()
	{
		ArrayList list = new ArrayList();
		list.add(portTypeModel);
		list.addAll(alarmsByKey.values());
		return list.toArray();
	}
	
	// Rebuilds the per-context tables when the set of contexts has changed.
	static void refreshContexts(ActiveAlarmsModel aModel)
	{
		if (aModel.portTypeModel.isActive4())
		{
			// The matching contexts are copied into a TreeSet, so the comparison with the map's
			// sorted key set is by content.
			TreeSet set = new TreeSet(aModel.portTypeModel.contextsMatching(new ContextCollector(aModel)));
			
			// Views are rebuilt only when the set of contexts differs, so an unchanged set never
			// reaches updateEntries.
			if (!aModel.alarmsByKey.keySet().equals(set))
			{
				aModel.syncAlarms(set);
				aModel.listenerSupport.updateEntries(aModel.buildViews());
			}
			
			return;
		}
		
		aModel.listenerSupport.clearValue();
	}
	
	// Collects the alarms of every context into one list of rows.
	static void refreshAlarms(ActiveAlarmsModel aModel)
	{
		// Rows are built only when every entry in listenerSupport is satisfied; otherwise the
		// value is cleared.
		if (aModel.listenerSupport.allSatisfied())
		{
			List list = new ArrayList();
			Iterator iterator = aModel.alarmsByKey.keySet().iterator();
			
			while (iterator.hasNext())
			{
				wmt.common.framework.ContextId contextId = (wmt.common.framework.ContextId)iterator.next();
				FilteredTableData tableData = (FilteredTableData)aModel.alarmsByKey.get(contextId);
				
				// Each row of a context's table becomes one output row. The total is the sum of
				// the tables' row counts, grouped by context in key order.
				for (int count = 0; count < tableData.getRowCount(); ++count)
				{
					list.add(new ValueResolver(contextId,
							(wmt.common.framework.EventDescriptor)tableData.getValueAt(count, FilteredTableData.ALARM_COLUMN)));
				}
			}
			
			aModel.listenerSupport.setValues(list);
			return;
		}
		
		aModel.listenerSupport.clearValue();
	}
}
