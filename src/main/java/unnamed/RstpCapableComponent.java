/*
 * Controller that exposes an RSTP capability flag to the framework: the flag is a BooleanParameter
 * at index 0, set to true and then registered with a dispatcher that forwards state to this
 * controller. getItems2 returns that dispatcher, and reset reports the parameter's current state
 * rather than clearing anything.
 */
package unnamed;

import wmt.common.framework.BaseController;
import wmt.common.framework.Descriptor;
import wmt.common.framework.StateForwarder;

public final class RstpCapableComponent extends BaseController implements FrameworkObserver
{
    private Dispatcher dispatcher = new Dispatcher(new StateForwarder(this));
    private BooleanParameter rstpCapable = new BooleanParameter("RstpCapable", MibObjectRegistry.inuEsConfigRstpCapability, new DottedNumber(0), false, false, true);

    public RstpCapableComponent(Descriptor descriptor)
    {
        super(descriptor);
        // The value is set before the parameter is registered with the dispatcher.
        rstpCapable.setValue(true);
        dispatcher.register(rstpCapable);
    }

    public final boolean reset()
    {
        return rstpCapable.isState();
    }

    public final Dispatcher getItems2()
    {
        return dispatcher;
    }
}
