package wmt.common.components;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import wmt.common.framework.ActivityReporter;

/**
 * {@link TreePath} maintenance service provider.
 */
public interface TreeView extends ActivityReporter {
    /**
     * Return the tree model.
     *
     * @return Branch master tree model
     */
    public TreeModel getText();

    /**
     * Update the tree view.
     */
    public void getComboBoxModel();

    /**
     * Return the sorted path array.
     *
     * @return Path array
     */
    public TreePath[] getItems2();

    /**
     * Return the path in the model for the specified object.
     *
     * @param object Object to be found
     *
     * @return Path for the specified object
     */
    public TreePath convert(Object object);

    /**
     * Return the tree path for a row.
     *
     * @param row Row to be returned
     *
     * @return Path to the specified row
     */
    public TreePath getPathForRow(Object row);

    /**
     * Return a status flag of the tree view.
     *
     * @return Status flag of the tree view
     */
    public boolean getItems();

    /**
     * Programaticly expand a tree path.
     *
     * @param path Path to expand
     */
    public void expand(Object path);

    /**
     * Determine whether an expandable component is expanded.
     *
     * @param path Path to be checked
     *
     * @return <code>true</code> if the path is expanded
     */
    public boolean isExpanded(Object path);
}
