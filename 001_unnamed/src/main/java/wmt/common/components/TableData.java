package wmt.common.components;

/**
 * A table whose Fill Selection copies the first selected row into the other selected rows.
 */
public interface TableData
{
    void reset();
}
