package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * This class aggregates a number of checkable conditions.
 */
final class ConditionGroup
{
    private final List conditions;

    ConditionGroup()
    {
        conditions = new ArrayList();
    }

    /**
     * An all-and connection to the states of all the items that are being
     * held in this collection; stops at the first unmet condition.
     */
    public boolean allMet()
    {
        boolean met = true;

        // The loop also ends at the first false, so later conditions are not evaluated.
        for (int i = 0; (i < conditions.size()) && met; i++)
        {
            final Checkable condition = (Checkable)conditions.get(i);

            met &= condition.isReady();
        }

        // An empty group answers true.
        return met;
    }

    public void add(Checkable condition)
    {
        conditions.add(condition);
    }
}
