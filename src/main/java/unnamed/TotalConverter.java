/*
 * Links a total to a capacity, a QES count and a table of per-row loads, held in three ArrayValues
 * at indexes 0, 1 and 2, as the casts require. evaluate derives the total from the table.
 * notifyChange writes a new total back by choosing a QES count and spreading load over the table
 * rows. The cached field guards against re-entry: while notifyChange is writing, evaluate returns
 * the value being applied and a nested notifyChange returns at once.
 */
package unnamed;

import wmt.common.framework.CapacityType;

public final class TotalConverter implements Evaluator, Notifier {
    /**
     * Holds the value being applied while notifyChange runs, so evaluate returns it instead of
     * recomputing during the write-back.
     */
    private Object cached = null;
    
    public final Object evaluate(ArrayValue[] linked) {
        if(cached != null)
            return cached;
        
        final CapacityType capacity = (CapacityType)linked[0].getValues();
        final BigNumber qes = (BigNumber)linked[1].getValues();
        final DataTable table = (DataTable)linked[2].getValues();
        
        int total = 0;
        
        for(int i = 0; i < table.getRowCount(); i++) {
            // The total is an int, so a large sum of long bandwidths can wrap.
            total += ((BigNumber)table.getValueAt(i, EthernetAggregationPanel.vcNumKey)).longValue();
        }
        
        // Bits for the summed bandwidth times the QES count, given in millions; for example
        // 5,000,000 bits gives 5.
        long load = (capacity.getBitsFor(total)) * qes.longValue();
        
        return new BigNumber(load / 1000000L);
    }
    
    public final void notifyChange(Object value, ArrayValue[] linked) {
        // Skip self originator
        if(cached != null)
            return;
        
        // Set before any write, so calls that this method's own writes lead back into see it and
        // stop.
        cached = value;
        
        try {
            // intValue truncates the new total to an int before the split.
            final int total = ((BigNumber)value).intValue();
            
            // Data wiring
            final CapacityType capacity = (CapacityType)linked[0].getValues();
            // From here on the split works on remainder, not on the total itself.
            final DataTable table = (DataTable)linked[2].getValues();
            
            final int remainder = capacity.getRemainderFor(total);
            // The current QES count is kept below only when it is non-zero, divides remainder
            // exactly and leaves at most 16 per QES; otherwise the fallback, ceil(remainder / 16)
            // and at least 1, is used. Example: remainder 40 with qes 4 keeps 4 (10 each); with
            // qes 2 (20 each, over 16) it becomes ceil(40 / 16) = 3.
            int qes = ((BigNumber)linked[1].getValues()).intValue();
            // Fallback QES count, at least 1, rounding up
            final int fallback = Math.max(1, CeilDiv.divideCeil(remainder, 16));
            
            // Keep the current QES count only if it splits the load evenly
            if(qes == 0 || (remainder % qes) != 0 || (remainder / qes) > 16)
                qes = fallback;
            
            // Load per link - round up
            final int min = CeilDiv.divideCeil(remainder, qes * table.getRowCount());
            // Total load to distribute - round up
            int max = CeilDiv.divideCeil(remainder, qes);
            // The chosen count is written before the rows; while cached is set, any evaluate
            // reached from this write returns the value being applied.
            linked[1].setValues(new BigNumber(qes));
            
            // Compute current total
            int pre = 0;
            
            // Rows are only rewritten when their sum differs from the per-QES total.
            for(int i = 0; i < table.getRowCount(); i++) {
                pre += ((BigNumber)table.getValueAt(i, EthernetAggregationPanel.vcNumKey)).intValue();
            }
            
            // Example: remainder 40, qes 3 and 4 rows give min = ceil(40 / 12) = 4 and max =
            // ceil(40 / 3) = 14; rows not already summing to 14 become 4, 4, 4 and 2.
            if(pre != max) {
                // Fill the links in order until the load is used up
                for(int i = 0; i < table.getRowCount(); i++) {
                    // Each row takes min until the budget runs low; later rows get what remains,
                    // down to 0.
                    final int qcbLoad = Math.min(max, min);
                    table.setValueAt(i, EthernetAggregationPanel.vcNumKey, new BigNumber(qcbLoad));
                    // Remaining budget
                    max -= qcbLoad;
                }
            }
        } finally {
            // Cleared even on failure so later changes are not ignored.
            cached = null;
        }
    }
}
