/*
 * Sorts terminal contexts by card type and current protection action, and decides whether each
 * context is accepted. For a pair of accepted contexts it works out which protection types they
 * may share. getAllowedActions first calls accepts on both contexts and checks that the pair is
 * compatible. It then intersects the two contexts' items and removes types that PairRules, shared
 * children or correlation do not allow. The device selection model supplies the terminal type for
 * PairRules, and a KeyFilter judges active-state contexts.
 */
package wmt.common.framework;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import unnamed.DeviceSelectionModel;

/**
 * Decides which terminal contexts are accepted and which protection types
 * two of them may share.
 */
public final class AlarmPolicy extends LifecycleComponent implements Tagged {

    /**
     * Read on each PairRules check for the terminal type, and registered as a dependant in the
     * constructor.
     */
    private final DeviceSelectionModel model;
    /**
     * Consulted only for active-state contexts whose status is OK, keyed by first range and
     * standard-range capacity.
     */
    private final KeyFilter seenEvents = new KeyFilter();

    public AlarmPolicy(Descriptor definition, DeviceSelectionModel model)
    {
        super(definition);
        this.model = model;

        // The cast requires the model to also implement Dependant; otherwise construction fails
        // with ClassCastException.
        addDependant((Dependant) this.model);
    }

    /**
     * Null is rejected. The branches are tried in order and the first matching category decides,
     * so a DAC context with a HOT_STANDBY action is judged as active state and never as a clearing
     * action. Active-state contexts with a non-OK status pass without the filter, and suppressed
     * ones depend on PairRules for the terminal and mode type. Anything matching no category is
     * rejected.
     */
    public final boolean accepts(TerminalContext ctx)
    {
        if(ctx == null)
        {
            return false;
        }

        boolean accept;

        if(isActiveState(ctx))
        {
            if(ctx.getStatus().isOk())
            {
                CapacityType slot = ctx.getFirstRange();
                int position = ctx.getRange(ConnectionType.STANDARD).getCapacity();

                accept = seenEvents.isAllowed(new ConnectionLimit(slot, position));
            }
            else
            {
                accept = true;
            }
        }
        else if(isOperatorSuppressed(ctx))
        {
            accept = PairRules.allowsKey(model.getItems2().getTerminalType(), ctx.getModeType());
        }
        else if(isRaiseState(ctx))
        {
            accept = true;
        }
        else if(isClearingAction(ctx))
        {
            accept = true;
        }
        else if(isPendingDisplay(ctx))
        {
            accept = true;
        }
        else
        {
            accept = false;
        }

        return accept;
    }

    /**
     * Returns an empty array when either context is rejected, when both share a mode type and the
     * first is not RAC_SPE, or when no compatibility rule holds. Example: two DAC contexts with OK
     * status, different mode types, equal first range and equal standard capacity are compatible.
     * Items {HOT_STANDBY, RING_PROTECTION} and {HOT_STANDBY} intersect to {HOT_STANDBY}, which is
     * removed unless PairRules allows the pair and they share a child.
     */
    public final ProtectionType[] getAllowedActions(TerminalContext first, TerminalContext second)
    {
        if(!accepts(first) || !accepts(second))
        {
            return new ProtectionType[0];
        }

        if(first.getModeType().equals(second.getModeType()) && first.getConfig() != CardType.RAC_SPE)
        {
            return new ProtectionType[0];
        }

        // A suppressed context paired with a raise-state one yields only RING_PROTECTION, skipping
        // the intersection and all pruning below.
        if(isRaiseClearPair(first, second))
        {
            return new ProtectionType[]{ProtectionType.RING_PROTECTION};
        }

        boolean compatible =
                (isOperatorSuppressed(first) && isOperatorSuppressed(second)) ||
                (isActiveState(first) && isActiveState(second) && isSameSource(first, second)) ||
                (isRaiseState(first) && isRaiseState(second) && isSameSource(first, second)) ||
                isRaiseClearPair(first, second) ||
                isCorrelated(first, second) ||
                (isMutedAction(first) && isMutedAction(second)) ||
                (isMutedAction(first) && isOperatorSuppressed(second)) ||
                (isOperatorSuppressed(first) && isMutedAction(second)) ||
                (first.equals(second) && first.getParent2() == ProtectionType.NON_PROTECTED);

        if(!compatible)
        {
            return new ProtectionType[0];
        }

        Set allowed;
        // Two pending-display contexts are offered DUAL_ODU_PROTECTION alone instead of the
        // intersection of their items.
        if(isPendingDisplay(first) && isPendingDisplay(second))
        {
            allowed = new HashSet(Arrays.asList(ProtectionType.DUAL_ODU_PROTECTION));
        }
        else
        {
            allowed = new HashSet(Arrays.asList(first.getItems()));
            allowed.retainAll(new HashSet(Arrays.asList(second.getItems())));

            if(isRaiseState(first) && isRaiseState(second))
            {
                allowed.remove(ProtectionType.RING_PROTECTION);
            }
        }

        if(PairRules.allowsPair(model.getItems2().getTerminalType(), first.getModeType(), second.getModeType()))
        {
            boolean sharesChild;
            // When either status is not OK the children are not compared, and the pair counts as
            // sharing one.
            if(isNotBothAcked(first, second))
            {
                sharesChild = true;
            }
            else
            {
                Set common = new HashSet(first.getChildren2());
                common.retainAll(second.getChildren2());
                sharesChild = !common.isEmpty();
            }
            if(!sharesChild)
            {
                allowed.remove(ProtectionType.HOT_STANDBY);
                allowed.remove(ProtectionType.SPACE_DIVERSITY);
                allowed.remove(ProtectionType.FREQUENCY_DIVERSITY);
            }
        }
        else
        {
            allowed.remove(ProtectionType.HOT_STANDBY);
            allowed.remove(ProtectionType.SPACE_DIVERSITY);
            allowed.remove(ProtectionType.FREQUENCY_DIVERSITY);
        }

        // DUAL_DIVERSITY and RING_PROTECTION_PAIRED survive only when a clearing action is paired
        // with another clearing, suppressed or raise-state context.
        if(!isCorrelated(first, second))
        {
            allowed.remove(ProtectionType.DUAL_DIVERSITY);
            allowed.remove(ProtectionType.RING_PROTECTION_PAIRED);
        }

        return (ProtectionType[]) allowed.toArray(new ProtectionType[allowed.size()]);
    }

    /**
     * Any pair where a status is not OK counts as the same source. Otherwise both first ranges
     * must be equal and the standard-range capacities identical.
     */
    private boolean isSameSource(TerminalContext first, TerminalContext second)
    {
        if(isNotBothAcked(first, second))
        {
            return true;
        }

        CapacityType slot = first.getFirstRange();
        boolean same = slot.equals(second.getFirstRange()) &&
                first.getRange(ConnectionType.STANDARD).getCapacity() == second.getRange(ConnectionType.STANDARD).getCapacity();
        return same;
    }

    private static boolean isNotBothAcked(TerminalContext first, TerminalContext second)
    {
        boolean notBothAcked = !(first.getStatus().isOk() && second.getStatus().isOk());
        return notBothAcked;
    }

    private boolean isRaiseClearPair(TerminalContext first, TerminalContext second)
    {
        boolean pair =
                (isOperatorSuppressed(first) && isRaiseState(second)) ||
                (isOperatorSuppressed(second) && isRaiseState(first));
        return pair;
    }

    private boolean isCorrelated(TerminalContext first, TerminalContext second)
    {
        boolean correlation =
                (isClearingAction(first) && isClearingAction(second)) ||
                (isClearingAction(first) && (isOperatorSuppressed(second) || isRaiseState(second))) ||
                ((isOperatorSuppressed(first) || isRaiseState(first)) && isClearingAction(second));

        return correlation;
    }

    private static boolean isClearingAction(TerminalContext ctx)
    {
        ProtectionType action = ctx.getParent2();
        return action == ProtectionType.HOT_STANDBY || action == ProtectionType.SPACE_DIVERSITY;
    }

    private static boolean isMutedAction(TerminalContext ctx)
    {
        return ctx.getParent2() == ProtectionType.FREQUENCY_DIVERSITY;
    }

    /**
     * Suppressed means a RAC or LINK_PLAIN card with no protection action. Raise state and active
     * state depend on card type alone, while pending display needs a RAC_SPE card with no
     * protection action.
     */
    private static boolean isOperatorSuppressed(TerminalContext ctx)
    {
        boolean suppressed = ctx.getConfig().equals(CardType.RAC) || ctx.getConfig().equals(CardType.LINK_PLAIN);
        return suppressed && ctx.getParent2() == ProtectionType.NON_PROTECTED;
    }

    private static boolean isRaiseState(TerminalContext ctx)
    {
        return ctx.getConfig().equals(CardType.DAC_155OM) || ctx.getConfig().equals(CardType.DATA_TRIBUTARY);
    }

    private static boolean isActiveState(TerminalContext ctx)
    {
        return ctx.getConfig().equals(CardType.DAC) || ctx.getConfig().equals(CardType.DATA_TRIB) ||
               ctx.getConfig().equals(CardType.PROTECTED_DATA_TRIB);
    }

    private static boolean isPendingDisplay(TerminalContext ctx)
    {
        return ctx.getConfig().equals(CardType.RAC_SPE) && ctx.getParent2() == ProtectionType.NON_PROTECTED;
    }

}
