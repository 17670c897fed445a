/*
 * A package-private contract; getItems hands back the rows as a raw List, and notifyWith takes a
 * single flag.
 */
package unnamed;

import java.util.List;

/**
 * A catalog of table rows that a {@link TableRowsState} reads from the terminal and writes back:
 * the factory of its rows, the rows, the index built over them and the notice of a change.
 */
interface RowCatalog {
    ResultFactory getFirstRange();

    List getItems();

    void rebuildIndex();

    void notifyWith(boolean flag);
}
