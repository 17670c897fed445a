package wmt.radiodist.sensormodels;

import unnamed.ConfigStatus;

import wmt.common.framework.Named;

/**
 * Takes a reply that the terminal refused, with the component it was about.
 */
public interface ResultHandler {
    void handleResult(ConfigStatus status, Named component);
}
