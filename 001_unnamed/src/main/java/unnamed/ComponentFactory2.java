package unnamed;

public abstract class ComponentFactory2 extends ComponentFactory
{

    public ComponentFactory2(Resources resources, TerminalInfo context, wmt.common.framework.FrameFactory frameFactory, wmt.common.framework.AppContext appContext, wmt.common.framework.ObserverRegistry observerRegistry, wmt.common.framework.PropertySupport propertyAccessor)
    {
        super(resources, context, frameFactory, appContext, observerRegistry, propertyAccessor);
    }

    /**
     * Builds a hardware view or a default component. Any other kind returns null.
     */
    protected final wmt.common.framework.UiComponent createComponent(ComponentKind typeName, wmt.common.framework.ParentComponent parentType)
    {
        wmt.common.framework.UiComponent component = null;
        if(typeName == ComponentKind.HARDWARE_VIEW)
        {
            // The hardware interface must already be registered, because the hardware view is
            // created on top of it.
            wmt.common.sensormodels.HardwareInterface hardwareInterface = (wmt.common.sensormodels.HardwareInterface)lookup(ComponentKind.HARDWARE_INTERFACE);
            component = new wmt.common.components.HardwareComponent(parentType, hardwareInterface);
        } else
        if(typeName == ComponentKind.STANDARD)
        {
            component = createDefault();
        }
        return component;
    }
}
