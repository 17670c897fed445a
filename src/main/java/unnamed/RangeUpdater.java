/*
 * Callback that, once all its conditions are satisfied, copies resolution, maximum, minimum and
 * current value from four series into the owner's numeric table, enabling it only when the maximum
 * exceeds the minimum.
 */
package unnamed;

/* package */final class RangeUpdater implements Callback2 {
    private NumberField owner;

    private ArrayValue[] conditions;

    RangeUpdater(NumberField panel, ArrayValue[] models) {
        super();
        owner = panel;
        conditions = models;
    }

    public void getItems2() {

        if (SourceFactory.allSatisfied(conditions)) {
            owner.panel.setChildEnabled(owner.table, true);
            BigNumber end = (BigNumber) owner.secondSeries.getValues();
            BigNumber unused = (BigNumber) owner.firstSeries.getValues();
            BigNumber unused2 = (BigNumber) owner.fourthSeries
                    .getValues();
            try {
                // dirty is true only while the bounds are applied and is cleared in finally even
                // if a setter throws.
                owner.dirty = true;
                owner.table.setResolution(((BigNumber) owner.thirdSeries.getValues()).bigDecimalValue());
                owner.table.setMaximum(end.bigDecimalValue());
                owner.table.setMinimum((Comparable) unused.bigDecimalValue());
                // E.g. a maximum of 10 over a minimum of 0 leaves the table enabled, while equal
                // bounds of 5 and 5 disable it.
                owner.panel.setChildEnabled(owner.table, end
                        .compareTo(unused) > 0);
            } finally {
                owner.dirty = false;
            }
            // The current value is applied after dirty is cleared and after the bounds are in
            // place.
            owner.table.setValue(unused2.bigDecimalValue());
        } else {
            // Any unsatisfied condition disables the table without touching its bounds.
            owner.panel.setChildEnabled(owner.table, false);
        }
    }

}
