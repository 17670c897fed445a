/*
 * Factory for two ring models, chosen by comparing the id by identity. The settings model is built
 * on the terminal's clock and the ring's parent and then given its state batch. The connections
 * model is built on the settings model fetched through sendDefault, together with the ring's group
 * and primary view.
 */
package unnamed;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.CombinedListener;
import wmt.common.framework.ComponentRegistry;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.LinkComponent;
import wmt.common.sensormodels.DateAndTimeValueInterface;

/**
 * Builds the models of a ring, the protection group of two link cards (RING and RING_ALT): its
 * wrap and unwrap settings (ringModel), read and written as the ring configuration objects, and
 * its circuit connections over the ring's two cards (ringConnectionsModel). Any other id goes to
 * the base factory.
 */
public final class LoopFactory extends AbstractComponentFactory
{
    public LoopFactory(ModelSource source, TerminalBinding binding, ExecutionHook context, HasRenderer renderer, Element2 element, ComponentRegistry registry)
    {
        super(source, binding, context, renderer, element, registry);
    }

    protected final ActivityReporter execute(ModelId id, Descriptor descriptor)
    {
        // Identity comparison, so id must be the ModelId constant itself; for ringModel, a
        // terminal that is not a LinkComponent throws ClassCastException.
        if (id == ModelId.ringModel)
        {
            // The element this factory serves is the ring itself, a link component of two cards,
            // and its protection type tells a ring from a paired ring.
            LinkComponent ring = (LinkComponent) getTerminal();
            // The time-of-day unwrap is kept in the terminal's clock time, so the clock comes first.
            DateAndTimeValueInterface clock = (DateAndTimeValueInterface) send(ModelId.dateTimeSensor, ServerType.TERMINAL);
            RingWrapSettings settings = new RingWrapSettings(descriptor, clock, ring.getParent2());
            // The state needs the ring circuits, which only the constructed settings can supply,
            // so construction comes before setState.
            settings.setState(new ComponentBatch(descriptor.getName(), getAddress(), getDevice(), settings.getRingCircuits()));
            return settings;
        }
        if (id == ModelId.ringConnectionsModel)
        {
            LinkComponent ring = (LinkComponent) getTerminal();
            // Built on the settings model returned by sendDefault(ModelId.ringModel); the ring's
            // group and primary view are cast to CombinedListener without a check.
            RingWrapSettings settings = (RingWrapSettings) sendDefault(ModelId.ringModel);
            return new RingConnectionNode(settings, (CombinedListener) ring.getGroup(), (CombinedListener) ring.getPrimaryView(),
                    getDevice(), descriptor);
        }
        return super.execute(id, descriptor);
    }
}
