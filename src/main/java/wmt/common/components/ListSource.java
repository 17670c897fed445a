package wmt.common.components;

import java.util.List;

import wmt.common.framework.CompoundListener;

/**
 * A model that holds a list of rows, such as the rows of one history depth.
 */
public interface ListSource extends CompoundListener {
    /**
     * The rows held now.
     */
    List getText();

    /**
     * The number of rows the source keeps.
     */
    int reset();
}
