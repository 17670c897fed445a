/*
 * Operation dispatcher that supplies a session component and concrete operations for a terminal.
 * createSession pairs a DeviceSelectionModel with a TerminalModuleConfig that knows that
 * component, then gives the component that config as its state. Each handle method returns a new
 * operation built from the caller's source, context, renderer, element and registry plus
 * getHost(). execute differs: it takes a TerminalBinding and passes getConfig() instead. Nothing
 * is cached, so every call yields a fresh object.
 */
package unnamed;

public final class TerminalViewFactory extends OperationDispatcher
{

    public TerminalViewFactory()
    {
    }

    public final wmt.common.framework.ActivityReporter createSession(wmt.common.framework.ExecutionHook context, wmt.common.framework.HasRenderer renderer)
    {
        // The component gets its own named config with a NullListener, under the same name that is
        // later given to the module config.
        DeviceSelectionModel terminalCapabilitiesModelComponent = new DeviceSelectionModel(new wmt.common.framework.NamedConfig("TerminalCapabilitiesModel", new wmt.common.framework.NullListener()));
        // The module config receives the component, and the next line makes the component refer
        // back to it, so the order is: component first, config second, then setState.
        TerminalModuleConfig terminalCapabilitiesModel = new TerminalModuleConfig("TerminalCapabilitiesModel", context, renderer, terminalCapabilitiesModelComponent);
        terminalCapabilitiesModelComponent.setState(terminalCapabilitiesModel);
        // The caller receives the component, which now holds the module config as its state.
        return terminalCapabilitiesModelComponent;
    }


    protected final AbstractOperation execute(ModelSource source, TerminalBinding associationModelComponent, wmt.common.framework.ExecutionHook context, wmt.common.framework.HasRenderer renderer, wmt.common.framework.ComponentRegistry registry)

    {
        // Unlike the handle methods, this passes getConfig() rather than getHost(), together with
        // the association component.
        return new TerminalModelFactory(source, associationModelComponent, getConfig(), context, renderer, registry);
    }

    protected final AbstractOperation handleInsert(ModelSource source, wmt.common.framework.ExecutionHook context, wmt.common.framework.HasRenderer renderer, wmt.common.framework.Element2 element, wmt.common.framework.ComponentRegistry registry)

    {
        return new DacComponentFactory(source, getHost(), context, renderer, element, registry);
    }

    protected final AbstractOperation handleTransfer(ModelSource source, wmt.common.framework.ExecutionHook context, wmt.common.framework.HasRenderer renderer, wmt.common.framework.Element2 element, wmt.common.framework.ComponentRegistry registry)

    {
        return new ScreenFactory(source, getHost(), context, renderer, element, registry);
    }

    protected final AbstractOperation handleEnd(ModelSource source, wmt.common.framework.ExecutionHook context, wmt.common.framework.HasRenderer renderer, wmt.common.framework.Element2 element, wmt.common.framework.ComponentRegistry registry)

    {
        return new DacEthernetComponentFactory(source, getHost(), context, renderer, element, registry);
    }

    protected final AbstractOperation handleFirst(ModelSource source, wmt.common.framework.ExecutionHook context, wmt.common.framework.HasRenderer renderer, wmt.common.framework.Element2 element, wmt.common.framework.ComponentRegistry registry)

    {
        return new Dac155omComponentFactory(source, getHost(), context, renderer, element, registry);
    }

    protected final AbstractOperation handleGroup(ModelSource source, wmt.common.framework.ExecutionHook context, wmt.common.framework.HasRenderer renderer, wmt.common.framework.Element2 element, wmt.common.framework.ComponentRegistry registry)

    {
        return new ComponentFactory8(source, getHost(), context, renderer, element, registry);
    }


    protected final AbstractOperation handleHold(ModelSource source, wmt.common.framework.ExecutionHook context, wmt.common.framework.HasRenderer renderer, wmt.common.framework.Element2 element, wmt.common.framework.ComponentRegistry registry)

    {
        return new SensorModelFactory(source, getHost(), context, renderer, element, registry);
    }

    protected final AbstractOperation handleInit(ModelSource source, wmt.common.framework.ExecutionHook context, wmt.common.framework.HasRenderer renderer, wmt.common.framework.Element2 element, wmt.common.framework.ComponentRegistry registry)

    {
        return new ComponentFactory7(source, getHost(), context, renderer, element, registry);
    }

    protected final AbstractOperation handleJoin(ModelSource source, wmt.common.framework.ExecutionHook context, wmt.common.framework.HasRenderer renderer, wmt.common.framework.Element2 element, wmt.common.framework.ComponentRegistry registry)

    {
        return new SensorModelFactory2(source, getHost(), context, renderer, element, registry);
    }

    protected final AbstractOperation handleKill(ModelSource source, wmt.common.framework.ExecutionHook context, wmt.common.framework.HasRenderer renderer, wmt.common.framework.Element2 element, wmt.common.framework.ComponentRegistry registry)

    {
        // handleKill and handleSelect both return a FrameworkView built from the same arguments,
        // so those two cases produce the same kind of operation.
        return new FrameworkView(source, getHost(), context, renderer, element, registry);
    }

    protected final AbstractOperation handleLoop(ModelSource source, wmt.common.framework.ExecutionHook context, wmt.common.framework.HasRenderer renderer, wmt.common.framework.Element2 element, wmt.common.framework.ComponentRegistry registry)

    {
        return new LoopFactory(source, getHost(), context, renderer, element, registry);
    }

    protected final AbstractOperation handleSelect(ModelSource source, wmt.common.framework.ExecutionHook context, wmt.common.framework.HasRenderer renderer, wmt.common.framework.Element2 element, wmt.common.framework.ComponentRegistry registry)

    {
        return new FrameworkView(source, getHost(), context, renderer, element, registry);
    }
}
