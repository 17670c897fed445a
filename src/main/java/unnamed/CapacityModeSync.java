/*
 * Keeps a capacity selector and a port mode setting consistent with the capacity type reported by
 * a mode component. The constructor registers all three components as dependants and the source
 * and selector as children. onEvent reacts only to changes from the source, and only once both the
 * source and the selector are connected. It first aligns the selected capacity, then forces the
 * mode to transparent when the current mode cannot run at the new capacity. Each forced change is
 * reported as a one-line result.
 */
package unnamed;

import wmt.common.components.ProtectionComponent;
import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.CapacityType;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.Result;

public final class CapacityModeSync
	extends LifecycleComponent
	implements MarkerView2
{
	private final ModeComponent capacitySource;
	private final OptionSelector capacityTarget;
	private final ProtectionComponent modeTarget;

	public CapacityModeSync(Descriptor context,
							ModeComponent source,
							OptionSelector target,
							ProtectionComponent modeTarget)
	{
		super(context);
		this.modeTarget = modeTarget;
		this.capacitySource = source;
		this.capacityTarget = target;
		addDependant((ConnectionHandler )capacitySource);
		addChild((ActivityReporter)capacitySource);
		addDependant((ConnectionHandler )capacityTarget);
		addDependant((ConnectionHandler)this.modeTarget);
		addChild((ActivityReporter)capacityTarget);
	}

	protected final void onEvent(Attributes2 change)
	{
		if (!capacitySource.isConnected() || !capacityTarget.isConnected()) return;

		if (change.getSource() == capacitySource)
		{
			//------capacity type
			CapacityType capacityValue = capacitySource.getItems2().getType();
			// A capacity that the selector does not allow leaves the selection unchanged, but the
			// mode check below still runs.
			if (capacityTarget.isAllowed(capacityValue))
			{
				//if the current capacity value is different the value the user
				//selected we need to update the capacity value
				if (capacityTarget.getItems2() != capacitySource.getItems2().getType())
				{
					String s = "Capacity type changed from " + capacityTarget.getItems2().getName() + " to " + capacitySource.getItems2().getType();
					capacityTarget.setSelected(capacitySource.getItems2().getType());
					report(Result.fromStrings(new String[]{s}));
				}
				capacityTarget.setSelected(capacityValue);
			}

			//-------EthPortTypeComponent
			EthPortType currentTypeFilter = modeTarget.getText();
			if (currentTypeFilter.hasFilter() && !modeTarget.canEnter(capacityValue))
			{
				String s = "Mode of Operation changed from " + currentTypeFilter.getLabel() + " to Transpent";
				modeTarget.setCurrentState(EthPortType.transparent);
				report( Result.fromStrings( new String[]{s}));
			}
		}
	}
}
