/*
 * StateListener adapter: each attribute change is handed, with the loader it was built for, to the
 * static SoftwareLoader.handleEvent.
 */
package unnamed;

import wmt.common.framework.Attributes2;
import wmt.common.framework.StateListener;

/**
 * Passes watch attribute changes on to the software loader.
 */
final class SoftwareLoaderWatchListener implements StateListener {

    private SoftwareLoader owner;

    SoftwareLoaderWatchListener(SoftwareLoader owner) {
        this.owner = owner;
    }

    public final void onChange(Attributes2 attributes) {
        SoftwareLoader.handleEvent(owner, attributes);
    }

}
