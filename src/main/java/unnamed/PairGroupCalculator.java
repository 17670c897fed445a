/*
 * Groups the source's connections into bundles by their unordered pair of end poles, and rates
 * each bundle with the alarm severities of its poles. When the model is ready it asks for the
 * alarm-severity sensor model. onDone then maps every range handle of each interface descriptor to
 * that interface's active severity value and rebuilds the bundles. Each later event rebuilds them
 * again and fires a state change, and getItems2 hands out the latest bundle array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.Attributes2;
import wmt.common.framework.Connection;
import wmt.common.framework.Connection2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.FetchingController;
import wmt.common.sensormodels.SeverityValueInterface;

public final class PairGroupCalculator extends FetchingController implements CircuitBundleProvider
{
	private final CircuitModel source;
	/**
	 * Empty until the first rebuild, then replaced as a whole each time rather than edited in
	 * place.
	 */
	private CircuitBundle[] groups;
	private final static ModelIdentifier valueKey = new ModelIdentifier(
		ModelId.alarmSeveritySensor, ServerType.LOCAL_ONLY);
	/**
	 * Maps each pole handle to its interface's severity value; refilled on every onDone.
	 */
	private final Map valueByHandle;
	
	public PairGroupCalculator(Descriptor descriptor, CircuitModel source, 
		SelectionPanel dependantProvider, SessionPanel sessionModel)
	{	
		super(descriptor, dependantProvider, sessionModel, false);
		this.groups = new CircuitBundle[0];
		this.valueByHandle = new HashMap();
		this.source = source;
        addDependant((ConnectionHandler) this.source);
        addReporter((ActivityReporter) this.source);
	}
	
	/**
	 * Only the severity sensor model is requested.
	 */
	protected final void onModelReady(OperationRunner runner)
    {        
        runner.executeAll(new ModelIdentifier[] { 
            PairGroupCalculator.valueKey });        
    }

	protected final void onDone()
	{		
		ActivityReporter[] reporters = getModel().getReporters();
		for (int i = 0; i < reporters.length; ++i)
		{
		    addReporter(reporters[i]);
		}
		
		// Cleared first so that handles of interfaces gone since the last pass do not keep stale
		// severities.
		this.valueByHandle.clear(); 		
	    BindingRegistry model = getModel();
	    Element2[] descs = getModels();
	    for (int i = 0; i < descs.length; ++i)
	    {
	        Element2 element;
	        if ((element = descs[i]) instanceof InterfaceDescriptor)
	        {
                SeverityValueInterface severityValue = (SeverityValueInterface) model
                .findByModelAndView(valueKey, element);                
                InterfaceDescriptor interfaceDescriptor = (InterfaceDescriptor) element;
                // Interfaces without an active severity value add no handles, so their poles rate
                // INDETERMINATE.
                if (severityValue != null && severityValue.isActive6())
                {
                    Connection2[] handles = interfaceDescriptor.getRanges();
                    for (int p = 0; p < handles.length; ++p)
                    {
                        this.valueByHandle.put(handles[p], 
                            severityValue);
                    }
                }
                else
                {
                    assert false;
                }
	        }
	    }	
	    
		releaseDependants();
	}
	
	protected final void clearRegistrations()
	{
	    ActivityReporter[] reporters = getModel().getReporters();
        for (int i = 0; i < reporters.length; ++i)
        {
            removeChild(reporters[i]);
        }        
	}

	public CircuitBundle[] getItems2()
	{
		return groups;
	}

	protected void onEvent(Attributes2 topic)
	{
	    releaseDependants();
	    fireStateChanged();
	}

	// Groups the connections by their pair of poles and rates each group
	// with the higher severity of its two poles.
	private void releaseDependants()
	{
		Map map = new HashMap();
		Connection[] connections = this.source.getItems();
		for (int i = 0; i < connections.length; ++i)
		{
			// Using an unordered set as the key puts A to B and B to A in one group. A connection
			// from A to A gives a one-element key.
			Set poles = new HashSet();
			poles.add(connections[i].getFromPole());
			poles.add(connections[i].getToPole());
			Set group;
			if (!map.containsKey(poles))
			{
				group = new HashSet();
				map.put(poles, group);
			}
			else
			{
				group = (Set) map.get(poles);
			}
			group.add(connections[i]);
		}
		List temp = new ArrayList();
		for (Iterator it = map.values().iterator(); it.hasNext(); )
		{
			Set group = (Set) it.next();
			Connection[] members = (Connection[]) group.toArray(
				new Connection[0]);
			CircuitBundle bundle;
			if (members != null && members.length >= 1)
			{
				// The poles come from the group's first member, and the order within a HashSet is
				// unspecified. So a group with mixed directions may report either pole as from.
				Connection2 from = members[0].getFromPole();
				Connection2 to = members[0].getToPole();
				AlarmSeverity severity1 = severityOf(from);
				AlarmSeverity severity2 = severityOf(to);
				// The more severe by compareTo wins; on a tie severity2 is taken, which is equal
				// anyway.
				AlarmSeverity alarm = severity1.compareTo(severity2) > 0 
					? severity1 : severity2;
				bundle = new CircuitBundle(members, from, to, 
						alarm, severity1, severity2);
			}
			else
			{
				assert false;
				bundle = null;
			}
			temp.add(bundle);
		}
		this.groups = (CircuitBundle[]) temp
		.toArray(new CircuitBundle[0]);
	}
	
	private AlarmSeverity severityOf(Connection2 pole)
	{
	    SeverityValueInterface v = (SeverityValueInterface) this.
			valueByHandle.get(pole);
		if (v != null && v.isActive6())
		{
			return v.getSeverity();
		}
		// A pole with no active value maps to INDETERMINATE.
		return AlarmSeverity.INDETERMINATE;
	}
}
