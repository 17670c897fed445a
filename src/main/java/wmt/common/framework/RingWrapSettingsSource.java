/*
 * One getter that gives a ring's wrap and unwrap settings as a RingWrapSettings.
 */
package wmt.common.framework;

import unnamed.RingWrapSettings;

/**
 * Something that holds a ring's wrap and unwrap settings.
 */
public interface RingWrapSettingsSource {
    RingWrapSettings getItems2();
}
