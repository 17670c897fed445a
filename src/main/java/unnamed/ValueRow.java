/*
 * Builds one display row for a context: the first cell is the string form of the value the queue
 * holds for that context, followed by the label and a fixed third cell.
 */
package unnamed;

import wmt.common.framework.ContextId;

final class ValueRow
{

    public ValueRow(UpdateQueue updatequeue, ContextId contextid, ProfileKey keys[], String s)
    {
        queue = updatequeue;
        context = contextid;
        label = s;
    }

    public final String[] toValues()
    {
        // The queue is asked for the context's value each time, so the row reflects its state when
        // toValues is called.
        String as[] = {
            UpdateQueue.access$700(queue, context).toString(), label, ""
        };
        return as;
    }

    private ContextId context;
    private UpdateQueue queue;
    private String label;
}
