/*
 * Combines the table selection view and compound listener contracts and declares no members of its
 * own.
 */
package unnamed;

import wmt.common.components.TableSelectionView;
import wmt.common.framework.CompoundListener;

public interface ViewComponent extends TableSelectionView, CompoundListener {
}
