/*
 * Callback for merging and unmerging three context ids, and for transferring between two context
 * ids.
 */
package unnamed;

import wmt.common.framework.ContextId;

public interface TransferCallback {

    public abstract void merge(ContextId contextid, ContextId contextid1, ContextId contextid2);

    public abstract void unmerge(ContextId contextid, ContextId contextid1, ContextId contextid2);

    public abstract void transfer(ContextId contextid, ContextId contextid1);
}
