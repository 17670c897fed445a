package unnamed;

import wmt.common.framework.CombinedListener2;

/**
 * This interface extends CombinedListener2.
 */
public interface ModelListener
        extends CombinedListener2
{}
