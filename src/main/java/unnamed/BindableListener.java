package unnamed;

import wmt.common.framework.CompoundListener;

/**
 * This interface extends CompoundListener.
 */
public interface BindableListener
        extends CompoundListener
{}
