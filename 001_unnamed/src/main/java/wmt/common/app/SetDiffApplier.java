package wmt.common.app;

import java.util.Iterator;
import java.util.Set;

import unnamed.ProtectionPair;
import unnamed.TransferCallback;

/**
 * Tells a listener how the protection pairs changed from one set to the next: each pair that is
 * gone is unmerged, then each new pair is merged.
 */
public final class SetDiffApplier {
    private final Set next;
    private final Set current;

    public SetDiffApplier(Set current, Set next) {
        this.next = next;
        this.current = current;
    }

    public final void apply(TransferCallback listener) {
        for (Iterator i = current.iterator(); i.hasNext();) {
            ProtectionPair pair = (ProtectionPair) i.next();
            if (!next.contains(pair)) {
                listener.unmerge(pair.getPrimaryContext(), pair.getSecondContext(), pair.getFirstContext());
            }
        }
        for (Iterator i = next.iterator(); i.hasNext();) {
            ProtectionPair pair = (ProtectionPair) i.next();
            if (!current.contains(pair)) {
                listener.merge(pair.getFirstContext(), pair.getPrimaryContext(), pair.getSecondContext());
            }
        }
    }
}
