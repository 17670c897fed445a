package unnamed;

public abstract class ComponentFactory2 extends AbstractComponentFactory
{

    public ComponentFactory2(ModelSource resources, TerminalBinding context, wmt.common.framework.ExecutionHook frameFactory, wmt.common.framework.HasRenderer appContext, wmt.common.framework.Element2 observerRegistry, wmt.common.framework.ComponentRegistry propertyAccessor)
    {
        super(resources, context, frameFactory, appContext, observerRegistry, propertyAccessor);
    }

    /**
     * Builds the parts view (the hardware view) or the component information model (the plug-in
     * itself). Any other id goes to the base factory, which returns null for an id it does not
     * know.
     */
    protected wmt.common.framework.ActivityReporter execute(ModelId typeName, wmt.common.framework.Descriptor parentType)
    {
        wmt.common.framework.ActivityReporter component = null;
        if(typeName == ModelId.partsViewModel)
        {
            // The hardware interface must already be registered, because the hardware view is
            // created on top of it.
            wmt.common.sensormodels.AbstractStatisticsSensor hardwareInterface = (wmt.common.sensormodels.AbstractStatisticsSensor)sendDefault(ModelId.manufactureDetailsSensor);
            component = new wmt.common.components.PartInfoComponent(parentType, hardwareInterface);
        } else
        if(typeName == ModelId.logicalComponentInfoModel)
        {
            component = getTerminal();
        } else
        {
            component = super.execute(typeName, parentType);
        }
        return component;
    }
}
