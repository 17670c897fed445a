package wmt.common.components;

import unnamed.LabeledComponent;

/**
 * A PartnerFilter is a labeled component that also reports activity.
 */
public interface PartnerFilter extends LabeledComponent, wmt.common.framework.ActivityReporter
{
}
