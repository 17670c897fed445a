package unnamed;

import javax.swing.tree.TreeModel;

/**
 * A tree model used by the application's tree views.
 */

public interface TreeDataModel extends TreeModel {
}
