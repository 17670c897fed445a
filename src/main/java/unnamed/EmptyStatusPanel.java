/*
 * Supplies an always-empty MonitorList array through the DiProvider interface, and is otherwise a
 * plain lifecycle component.
 */
package unnamed;

import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

public final class EmptyStatusPanel extends LifecycleComponent implements DiProvider
{
	public EmptyStatusPanel(final Descriptor descr)
	{
		super(descr);
	}

	public final MonitorList[] getItems2()
	{
		return new MonitorList[0];
	}
}
