/*
 * One operation: turn an array of cards into a ProtectionPlan.
 */
package unnamed;

import wmt.common.framework.Element2;

/**
 * Groups the terminal's cards into the modules of its protection plan.
 */
public interface PlanBuilder {
    ProtectionPlan plan(Element2[] cards);
}
