package wmt.common.components;

import wmt.common.framework.CompoundListener;

/**
 * A marker that is just a CompoundListener.
 */
public interface TableSource extends CompoundListener {
}
