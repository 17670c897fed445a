/*
 * Declares lookups of event descriptors by event OID or by index, plus an array of descriptors and
 * an item tree model.
 */
package unnamed;

import wmt.common.framework.CompoundListener;
import wmt.common.framework.EventDescriptor;
import wmt.common.framework.EventOID;
import wmt.common.framework.ItemTreeModel;

public interface CvLookup extends CompoundListener {
    public EventDescriptor getByEvent(EventOID oid);
    public EventDescriptor getByIndex(int index);
    public EventDescriptor[] getText();
    public ItemTreeModel getItems2();
}
