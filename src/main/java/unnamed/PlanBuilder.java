package unnamed;

import wmt.common.framework.Element2;

/**
 * Groups the terminal's cards into the modules of its protection plan.
 */
public interface PlanBuilder {
    ItemGroup2 plan(Element2[] cards);
}
