/*
 * Listener contract that supplies the text of a setting for an index.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

/**
 * A model that gives the text of a setting by its index.
 */
public interface LabelModel extends CompoundListener {
    String getLabel(int index);
}
