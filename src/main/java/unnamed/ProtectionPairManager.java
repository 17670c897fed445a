/*
 * Keeps the terminal's plug-in protection pairs as an ordered list, together with one unit-wide
 * protection type and a map of context display names. Each pair holds a first and a second member
 * context, a mode, min and max amounts, and a generated ring or prot primary context. Pairs and
 * unit protection exclude each other: addEntry refuses while unit protection is set, and
 * setUnitProtectionType refuses while any pair exists. A member may itself be another pair's
 * primary context, and addEntry and removePair rewrite the outer pair and flip its mode to match.
 * Most mutators end with notifyWith(true), but releaseDependants clears without it.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import wmt.common.framework.BaseController;
import wmt.common.framework.CardType;
import wmt.common.framework.ContextId;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Named;
import wmt.common.framework.ProtectionType;
import wmt.common.framework.Workspace;

public final class ProtectionPairManager extends BaseController implements PairingSource, CompositeHandler2,
        ObserverMarker, ProfileListener
{
    /**
     * Order matters: addEntry inserts a new pair right after any pair whose primary context it
     * contains, and getAmount and setAmount act on the first match in this order.
     */
    final List pairs = new ArrayList();
    private final DeviceSelectionModel terminal;
    /**
     * NON_PROTECTED here means unit protection is off, which addEntry requires before any pair can
     * be added.
     */
    private ProtectionType unitProtection = ProtectionType.NON_PROTECTED;
    /**
     * Maps a ContextId to its display text; filled only by setProperty.
     */
    private Map contextNames = new HashMap();

    public ProtectionPairManager(Descriptor descriptor, Workspace workspace, DeviceSelectionModel terminal) 
    {
        super(descriptor);

        // workspace is only checked here and is not kept.
        Preconditions.checkNotNull(workspace, terminal);
        this.terminal = terminal;

        addDependant(this.terminal);
    }

    public final Iterator iterator()
    {
        return new TrackingIterator(this);
    }

    public final ProtectionType getProtectionType(Named context)
    {
        Preconditions.checkNotNull(context);

        ProtectionPair what = findPairFor(context);
        // A context that no pair has as its primary context reports NON_PROTECTED.
        return what == null ? ProtectionType.NON_PROTECTED : what.getMode();
    }

    public final void addPair(Named primaryContext, Named context, ProtectionType type)
    {
        // The terminal's clearRegistrations result gates pairing here, in onPrepare and
        // in canStart; false means protection is unsupported.
        if (!terminal.clearRegistrations()) {
            throw new IllegalStateException("Cannot add protection pair! Protection is not supported by this terminal.");
        }

        // The new pair's primary context is the lowest free ring or prot id for its type, from
        // nextFreeContext; all other checks happen in addEntry.
        addEntry(new ProtectionPair(nextFreeContext(type), primaryContext, context, type));
    }

    public final void removePair(Named context)
    {
        Preconditions.checkNotNull(context);

        ProtectionPair what = findPairFor(context);
        if (what == null) {
            throw new IllegalArgumentException("Attempting to remove non-existent pairing " + context);
        }

        // If the removed pair's primary id is a member of an outer pair, that outer pair gets the
        // removed pair's first context back in its place. Its mode is then re-evaluated with
        // isPrimary false, which undoes the rebind done in addEntry.
        if (hasPair(what.getPrimaryContextId())) {
            ProtectionPair pair = findPair(what.getPrimaryContextId());
            ContextId primary = what.getPrimaryContext();
            swapContext(pair, primary, what.getFirstContext());
            updateProtectionType(pair, false);
        }

        pairs.remove(what);
        notifyWith(true);
    }

    public final BigDecimal getAmount(Named context)
    {
        ProtectionPair pair;

        for (Iterator i = pairs.iterator(); i.hasNext();) {
            pair = (ProtectionPair) i.next();
            // The first member's amount is the min value and the second member's is the max. The
            // first pair in list order that contains the context wins, and an unknown context
            // throws.
            if (pair.getFirstContext().equals(context)) {
                return pair.getMinValue();
            } else if (pair.getSecondContext().equals(context)) {
                return pair.getMaxValue();
            }
        }

        throw new IllegalArgumentException("Can't find protection pair for: " + context);
    }

    public final void setAmount(Named context, BigDecimal amount)
    {
        ProtectionPair pair;

        // Same lookup as getAmount; only the matching bound is changed, and listeners are notified
        // once.
        for (Iterator i = pairs.iterator(); i.hasNext();) {
            pair = (ProtectionPair) i.next();
            if (pair.getFirstContext().equals(context)) {
                pair.setMinValue(amount);
                notifyWith(true);
                return;
            } else if (pair.getSecondContext().equals(context)) {
                pair.setMaxValue(amount);
                notifyWith(true);
                return;
            }
        }

        throw new IllegalArgumentException("Can't find protection pair for: " + context);
    }

    /**
     * Matches any pair that contains the context as a member, unlike findPairFor, which matches on
     * the primary context.
     */
    private ProtectionPair findPair(Named context)
    {
        for (Iterator i = pairs.iterator(); i.hasNext();) {
            ProtectionPair pair;

            pair = (ProtectionPair) i.next();
            if (pair.isInPair(context)) return pair;
        }

        return null;
    }

    public final void reversePair(Named context)
    {
        Preconditions.checkNotNull(context);

        ProtectionPair what = findPairFor(context);
        if (what == null) {
            throw new IllegalArgumentException("Can only modify pairings that already exist.");
        }

        // Members and bounds are swapped together so each context keeps its own amount. First A
        // with min 1 and second B with max 5 becomes first B with min 5 and second A with max 1,
        // and getAmount(A) still returns 1.
        ContextId secondContext = what.getFirstContext();
        ContextId firstContext = what.getSecondContext();
        BigDecimal min = what.getMinValue();
        BigDecimal max = what.getMaxValue();

        what.setPrimaryContext(firstContext);
        what.setSecondaryContext(secondContext);
        what.setMinValue(max);
        what.setMaxValue(min);

        notifyWith(true);
    }

    /**
     * Resets to an empty, unprotected state without calling notifyWith, unlike the other mutators.
     */
    public final void releaseDependants()
    {
        pairs.clear();
        unitProtection = ProtectionType.NON_PROTECTED;
        CardType.refreshProtectionNames(unitProtection);
    }

    public final void applyUnitProtection(ContextId context, ProtectionType type)
    {
        // These asserts run only when assertions are enabled; otherwise the context argument is
        // ignored, and setUnitProtectionType applies its own checks.
        assert type.isHotStandbyTributary();
        assert (ContextId.PROT0.equals(context))  : "Unit protection should be in the prot0 context";
        setUnitProtectionType(type);
    }

    public final void addEntry(final ProtectionPair entry)
    {
        // The checks run in this order: unit protection must be off, the mode must be a real
        // protection mode, and the two members must not both be paired already.
        Preconditions.checkState(unitProtection == ProtectionType.NON_PROTECTED, "Plug-in protection cannot co-exist with unit protection");

        if (entry.getMode() == ProtectionType.NON_PROTECTED) {
            throw new IllegalArgumentException("Protection type " + entry.getMode() + " is not allowed!");
        }

        boolean had1 = hasPair(entry.getFirstContext());
        boolean had2 = hasPair(entry.getSecondContext());

        if (had1 && had2) {
            throw new IllegalArgumentException(
                    "Protection pair already exists for either "
                    + entry.getFirstContext() + " (" + had1 + ") or "
                    + entry.getSecondContext() + " (" + had2 + ")!");
        }

        // A member that already sits in another pair is nested. That pair's reference to the
        // member is replaced by the new entry's primary context, and its mode switches to its
        // partner. At most one member reaches this point, since both being paired was rejected
        // above.
        if (hasPair(entry.getFirstContext())) {
            rebindPair(findPair(entry.getFirstContext()), entry.getFirstContext(), entry.getPrimaryContext());
        }

        if (hasPair(entry.getSecondContext())) {
            rebindPair(findPair(entry.getSecondContext()), entry.getSecondContext(), entry.getPrimaryContext());
        }

        // indexOfPair matches primary contexts, so the entry goes right after the later pair it
        // nests. With primaries [prot0, prot1] and a new pair whose members are prot1 and a plain
        // context, the indices are 1 and -1, so insertAt is 2. With no nested members both are -1,
        // and the entry goes to the front.
        int index1 = indexOfPair(entry.getFirstContext());
        int index2 = indexOfPair(entry.getSecondContext());

        int insertAt = 1 + Math.max(index1, index2);
        pairs.add(insertAt, entry);

        notifyWith(true);
    }

    private void rebindPair(ProtectionPair entry, ContextId oldBinding, ContextId newBinding)
    {
        swapContext(entry, oldBinding, newBinding);
        updateProtectionType(entry, true);
    }

    /**
     * A context that is neither member throws IllegalArgumentException, so callers must pass one
     * of the entry's current members.
     */
    private static void swapContext(ProtectionPair entry, ContextId oldBinding, ContextId newBinding)
    {
        if (entry.getFirstContext().equals(oldBinding)) {
            entry.setPrimaryContext(newBinding);
        } else if (entry.getSecondContext().equals(oldBinding)) {
            entry.setSecondaryContext(newBinding);
        } else {
            throw new IllegalArgumentException("Context ID " + oldBinding + " is not in " + entry);
        }
    }

    private void updateProtectionType(ProtectionPair entry, boolean isPrimary)
    {
        // When nesting (isPrimary true) the mode always moves to its partner. When un-nesting it
        // moves to the inverse partner only once neither member is a protection context.
        if (isPrimary) {
            entry.setMode(entry.getMode().getPartner());
            return;
        }

        boolean stillHaveProtectionContext = entry.getFirstContext().isProtection() || entry.getSecondContext().isProtection();

        if (!stillHaveProtectionContext) {
            entry.setMode(entry.getMode().getInversePartner());
        }
    }

    private int indexOfPair(Named context)
    {
        // Converting with ContextId.of lets any Named be compared with the stored primary ids; the
        // method returns -1 when none matches.
        ContextId find = ContextId.of(context);

        for (int i=0; i<pairs.size(); i++) {
            ProtectionPair pair = (ProtectionPair) pairs.get(i);
            if (find.equals(pair.getPrimaryContextId())) {
                return i;
            }
        }

        return -1;
    }

    private int getItems() { return pairs.size(); }

    private ProtectionPair pairAt(int index) { return (ProtectionPair) pairs.get(index); }

    protected final void onPrepare()
    {
        super.onPrepare();
        // When protection is unsupported, pairs held from earlier are dropped before preparation
        // continues.
        if (!terminal.clearRegistrations()) {
            pairs.clear();
        }
    }

    protected final boolean canStart()
    {
        // Starting is allowed when protection is supported, or otherwise when terminal.onOk()
        // returns true.
        return terminal.clearRegistrations() || terminal.onOk();
    }

    private boolean hasPair(Named context)
    {
       for (Iterator i = pairs.iterator(); i.hasNext();) {
            ProtectionPair pair = (ProtectionPair) i.next();
            if (pair.isInPair(context)) return true;
        }

        return false;
    }

    private ContextId nextFreeContext(ProtectionType type)
    {
        // Used ids are split by family so that ring and prot numbers are allocated independently:
        // ring-type modes go to ringTypeList and every other mode goes to olpTypeList.
        List ringTypeList = new ArrayList();
        List olpTypeList = new ArrayList();

        for (int i=0; i<getItems(); i++) {
            if (pairAt(i).getMode().isRingType()) {
                ringTypeList.add(pairAt(i).getPrimaryContextId().getName());
            } else {
                olpTypeList.add(pairAt(i).getPrimaryContextId().getName());
            }
        }

        // Both prefixes are four letters long, so substring(4,5) is the single digit after them,
        // and only ids 0 to 9 are handed out. The lowest unused digit wins: with ring0 and ring2
        // taken, a ring type gets ring1. When all ten are taken, the method returns null.
        for(int i=0; i<10; i++) {
            if(type.isRingType()) {
                boolean used = false;

                for (int k=0; k<ringTypeList.size(); k++) {
                    String contextRing = (String)ringTypeList.get(k);
                    if(Integer.parseInt(contextRing.substring(4,5)) == i) {
                        used = true;
                    }
                }

                if(!used) {
                    return ContextId.of("ring"+i);
                }
            }
            else {
                boolean used = false;

                for (int k=0; k<olpTypeList.size(); k++) {
                    String contextProt = (String)olpTypeList.get(k);
                    if(Integer.parseInt(contextProt.substring(4,5)) == i) {
                        used = true;
                    }
                }

                if(!used) {
                    return ContextId.of("prot"+i);
                }
            }
        }

        return null;
    }

    public final void describeContext(String contextKey, ProtectionContextSink sink)
    {
        Preconditions.checkNotNull(contextKey, sink);
        // For prot0, an active unit protection takes precedence over any pair. Otherwise the pair
        // whose primary context is contextKey is described, and an unknown key leaves the sink
        // untouched.
        boolean unitProtectionAvailable = ContextId.same("prot0", contextKey) && unitProtection != ProtectionType.NON_PROTECTED;
        if (unitProtectionAvailable) {
            sink.setItem(unitProtection);
            return;
        }
        if (findPairByContext(contextKey) != null) {
            ProtectionPair p = findPairByContext(contextKey);
            if (p == null) {
                assert false;
                return;
            }
            sink.setPair(p.getFirstContext(), p.getSecondContext());
            sink.setItem(p.getMode());
            sink.setDecimalRange(p.getMinValue(), p.getMaxValue());
            // The text comes from contextNames keyed by the primary context, so it is null until
            // setProperty has been called for that context.
            sink.setText(getProperty(p.getPrimaryContext()));
        }
    }

    public final ProtectionPair getPair(Named context)
    {
        return findPairFor(context);
    }

    private ProtectionPair findPairByContext(String context)
    {
        return findPairFor(ContextId.of(context));
    }

    private ProtectionPair findPairFor(Named context)
    {
        for (Iterator i = pairs.iterator(); i.hasNext();) {
            ProtectionPair pair = (ProtectionPair) i.next();
            if (pair.isPrimaryContext(context))  return pair;
        }

        return null;
    }

    public final ProtectionType getUnitProtectionType()
    {
        return unitProtection;
    }

    public final void setUnitProtectionType(ProtectionType type)
    {
        // Unit protection is accepted only while the pair list is empty, mirroring the check in
        // addEntry, and only the four listed types pass.
        Preconditions.checkState(getItems() == 0, "Unit protection cannot co-exist with plug-in protection");

        Preconditions.checkArgument(type == ProtectionType.NON_PROTECTED
                || type == ProtectionType.HOT_STANDBY_OR_SPACE_Y_CABLE
                || type == ProtectionType.HOT_STANDBY_OR_SPACE_ALWAYS_ON
                || type == ProtectionType.HOT_STANDBY_OR_SPACE_NON_PROTECTED,
                "Invalid unit protection type: " + type + "!");

        // Names are refreshed and listeners told only on an actual change, so setting the same
        // type again does nothing further.
        boolean changed = unitProtection != type;
        unitProtection = type;

        if (changed) {
            CardType.refreshProtectionNames(unitProtection);
            notifyWith(true);
        }
    }

    public final String getProperty(ContextId contextId)
    {
        return (String) contextNames.get(contextId);
    }

    public final void setProperty(ContextId contextId, String text)
    {
        // Null is stored as the empty string. An event fires only when the text differs, so
        // storing "" for an id never set still fires once, because current is null, while
        // repeating it does not.
        if (text == null) text = "";
        String current = (String) contextNames.get(contextId);

        if (!text.equals(current)) {
            contextNames.put(contextId, text);

            fireChange(true, "ContextNameChanged", contextId);
        }
    }
}
