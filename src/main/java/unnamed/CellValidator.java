/*
 * Cells are given by coordinates, column first, then row.
 */
package unnamed;

/**
 * Tells whether the value in a table cell is acceptable.
 */
public interface CellValidator {
    boolean isValid(int column, int row);
}
