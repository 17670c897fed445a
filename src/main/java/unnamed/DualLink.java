/*
 * Event source built over one required provider and an optional second, each registered as a
 * dependant and a child. Every event it handles clears its registrations and then notifies its own
 * listeners, while results are ignored.
 */
package unnamed;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Marker2;

public final class DualLink extends EventSourceBase implements PartArrayProvider {
    public DualLink(String name, PartArrayProvider initialLink, PartArrayProvider alternateLink, Descriptor descriptor) {
        super(descriptor);

        // A null initial link fails here before anything is registered; a null alternate is simply
        // skipped.
        Preconditions.checkNotNull(initialLink);
        addDependant((ConnectionHandler) initialLink, true);
        addChild((ActivityReporter) initialLink);

        if (alternateLink != null) {
            addDependant((ConnectionHandler) alternateLink, true);
            addChild((ActivityReporter) alternateLink);
        }
    }

    protected final void handleEvent(Attributes2 l) {
        clearRegistrations();
        notifyUpdate();
    }

    public final void onResult(Marker2 result) {
    }
}
