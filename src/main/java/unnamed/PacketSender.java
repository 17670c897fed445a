/*
 * Sensor callback that, when asked for data, adds one integer value for the fault link test reset
 * registers object on the model's target. That value carries m_whatToReset as its third
 * constructor argument and is set to 1. Error and finish callbacks do nothing.
 */
package unnamed;

import wmt.radiodist.sensormodels.SensorCallback;

final class PacketSender
    implements SensorCallback
{
    public PacketSender(ModelLoader model, int port)
    {
        m_modelLoader = model;
        m_whatToReset = port;
    }

    public final void onError(ConfigStatus request)
    {
    }

    public final void onFinish()
    {
    }

    public final void onData(ConfigStatus request)
    {
        boolean reset = true;

        IntegerValue value = new IntegerValue(
            m_modelLoader.model.getTarget(),
            MibObjectRegistry.tribFaultLinkTestResetRegisters,
            m_whatToReset);

        // reset is fixed at true, so the value written is always 1.
        value.setValue(reset ? 1 : 2);

        request.add(value);
    }

    private ModelLoader m_modelLoader;
    private int m_whatToReset;
}
