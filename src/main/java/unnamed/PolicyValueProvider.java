/*
 * Reports, as a boxed Boolean, whether the given reporter is partnered. The reporter must be an
 * IduPartnerController, or the cast throws.
 */
package unnamed;

import wmt.common.framework.ActivityReporter;

final class PolicyValueProvider extends ValueProducer
{

    public final Object getValue(ActivityReporter activityreporter)
    {
        return BooleanValues.box(((IduPartnerController)activityreporter).isPartnered());
    }
}
