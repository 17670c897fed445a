package wmt.common.components;

import unnamed.IndexedValueSource;

/**
 * A model behind an editable table: the table's editors read each column's values and each row's
 * editability from it.
 */
public interface ExtendedComponent extends IndexedValueSource {
}
