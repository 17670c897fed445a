/*
 * The two steps of a poll of a sensor model: writeConfig fills the request, and handleCommand
 * takes the objects of each reply.
 */
package wmt.radiodist.sensormodels;

import unnamed.ConfigStatus;

/**
 * Fills the poll request of a sensor model and takes the values that each reply brings.
 */
public interface CommandHandler {
    void writeConfig(ConfigStatus request);

    void handleCommand(Object[] values);
}
