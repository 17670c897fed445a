package wmt.radiodist.sensormodels;

import unnamed.ConfigStatus;

/**
 * Callback that receives request senders.
 */
public interface SensorCallback
{
    /**
     * Receives a sender holding a result.
     */
    void onData(ConfigStatus sender);

    void onFinish();

    /**
     * Receives a sender that reports an error.
     */
    void onError(ConfigStatus sender);
}
