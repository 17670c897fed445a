/*
 * Declares two no-argument commands for a table: reset and stop.
 */
package wmt.common.components;

/**
 * A table whose Fill Selection copies the first selected row into the other selected rows, and
 * whose Select All selects every row.
 */
public interface TableData
{
    void reset();

    void stop();
}
