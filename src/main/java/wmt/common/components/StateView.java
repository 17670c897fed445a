package wmt.common.components;

import wmt.common.framework.CompoundListener;

/**
 * A state view is simply a CompoundListener under this name.
 */
public interface StateView extends CompoundListener
{

}
