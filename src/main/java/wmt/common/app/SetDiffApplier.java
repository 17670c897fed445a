/*
 * Matches pairs of the two sets by primary context through isPrimaryContext, not by equals. The
 * first pass walks the current set: a context with no pair in the next set is unmerged, and a
 * context whose next pair is not equal is transferred, while an equal pair is left alone. The
 * second pass merges each next pair whose context had no pair before. Lookups are linear scans, so
 * the cost grows with the product of the set sizes.
 */
package wmt.common.app;

import java.util.Iterator;
import java.util.Set;

import unnamed.ProtectionPair;
import unnamed.TransferCallback;

/**
 * Tells a listener how the protection pairs changed from one set to the next: a pair whose
 * protection context holds another pair now is transferred, each other pair that is gone is
 * unmerged, then each other new pair is merged.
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
            // Example: current holds P and next holds Q under P's context with Q not equal to P;
            // this pass calls transfer from P's primary context to Q's, and the second pass skips
            // Q because its context was already present.
            ProtectionPair now = under(next, pair);
            if (now == null) {
                listener.unmerge(pair.getPrimaryContext(), pair.getFirstContext(), pair.getSecondContext());
            } else if (!now.equals(pair)) {
                listener.transfer(pair.getPrimaryContext(), now.getPrimaryContext());
            }
        }
        for (Iterator i = next.iterator(); i.hasNext();) {
            ProtectionPair pair = (ProtectionPair) i.next();
            if (under(current, pair) == null) {
                listener.merge(pair.getFirstContext(), pair.getSecondContext(), pair.getPrimaryContext());
            }
        }
    }

    /** The pair of the set under the same protection context as the pair, or null. */
    private static ProtectionPair under(Set pairs, ProtectionPair pair) {
        for (Iterator i = pairs.iterator(); i.hasNext();) {
            ProtectionPair other = (ProtectionPair) i.next();
            // The first match wins; other pairs answering for the same context are never looked
            // at.
            if (other.isPrimaryContext(pair.getPrimaryContext())) {
                return other;
            }
        }
        return null;
    }
}
