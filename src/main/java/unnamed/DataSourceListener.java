package unnamed;

import wmt.common.framework.CompoundListener;

/**
 * A model that follows a data source and offers its own selection.
 */
public interface DataSourceListener extends CompoundListener {
}
