package wmt.radiodist.sensormodels;

import unnamed.RequestSender;

/**
 * Callback that receives request senders.
 */
public interface SensorCallback
{
    /**
     * Receives a sender holding a result.
     */
    void onData(RequestSender sender);

    void onFinish();

    /**
     * Receives a sender that reports an error.
     */
    void onError(RequestSender sender);
}
