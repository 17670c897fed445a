/*
 * Picks one of two lists by a boolean and returns either its rows or its row count.
 */
package unnamed;

import java.util.List;

/**
 * Gives the rows and the row count of one of two list sources, picked by a flag.
 */
public interface ItemSourceSelector {
    List selectItems(boolean useLeft);

    int selectCount(boolean useLeft);
}
