/*
 * Both column and row are passed, so the options can differ from cell to cell.
 */
package unnamed;

/**
 * Gives the choices of one table cell's combo editor.
 */
public interface OptionSource {

   Object[] getOptions(int column, int row);
}
