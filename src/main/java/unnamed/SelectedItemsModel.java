/*
 * Tracks, in a sorted set, the profiles of the current value holders that are not default
 * profiles. resetAll rebuilds the set before running the superclass reset, and displayMode selects
 * the local or remote capability key according to isLocal.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import wmt.common.framework.Descriptor;
import wmt.common.framework.HasRenderer;

/**
 * Keeps the modem profiles of the current values that are not default
 * profiles.
 */
public final class SelectedItemsModel extends ResultsPresenter implements ExtraView {

	/**
	 * A TreeSet stores each profile once, in natural order, so the profiles must be mutually
	 * comparable.
	 */
	private Set selectedValues = new TreeSet();

	ProfileKey displayMode;

	public SelectedItemsModel(Descriptor descriptor, ComponentCache dobService, HasRenderer rsConfig, boolean isLocal) {
		super(descriptor, dobService, rsConfig);
        
        this.displayMode = (isLocal) ? MibObjectRegistry.unityRmConfigModemProfileCapability
                : MibObjectRegistry.unityRmConfigModemProfileRemoteCapability;

		setSource(new CapabilityFactory(this, new ProcessCompletionAdapter(this)));
	}

	public void resetAll() {
		// Clearing first drops profiles that are no longer in the values.
		this.selectedValues.clear();
		for (Iterator it = ((Collection) getValues()).iterator(); it.hasNext();) {
			final ModemProfileHolder profilePair = (ModemProfileHolder) it.next();
			if (!profilePair.isDefaultProfile()) {
				this.selectedValues.add(profilePair.getProfile());
			}
		}
		// The superclass reset runs only after the set is rebuilt.
		super.resetAll();
	}

	public ModemProfile[] getSelectedValues() {
		// Returns a new array in the set's sorted order.
		return (ModemProfile[]) this.selectedValues.toArray(new ModemProfile[this.selectedValues.size()]);
	}
    
}
