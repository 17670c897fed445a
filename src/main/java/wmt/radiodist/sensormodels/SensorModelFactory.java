package wmt.radiodist.sensormodels;

import unnamed.ProfileKey;

import wmt.common.framework.ControlId;
import wmt.common.framework.Token;

/**
 * Builds the timed controls that the radio models poll.
 */
final class SensorModelFactory {
    private SensorModelFactory() {
    }

    static ControlEntry create(Token control, ProfileKey timeKey, ProfileKey stateKey, ValueExtractor extractor) {
        return new ControlEntry(new ControlId(control), timeKey, stateKey, extractor);
    }
}
