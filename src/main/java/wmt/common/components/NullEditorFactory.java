package wmt.common.components;

import unnamed.DataTable;
import unnamed.ProfileKey;

/**
 * Component factory that never creates a value.
 */
final class NullEditorFactory
    implements DataRowFactory
{
    /**
     * Always returns null, for indexes that get no component.
     */
    public Toggleable create(final DataTable component,
                                        final int index, final ProfileKey [] editorClass)
    {
        return null;
    }
}
