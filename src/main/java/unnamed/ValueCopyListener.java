/*
 * On every state change, copies the step, minimum, maximum and a newly created format from the
 * decimal setting onto the spinner; the binding manager argument is not kept.
 */
package unnamed;

final class ValueCopyListener implements StateChangeListener {

    private FormattedSpinner target;
    private BoundedDecimalSetting source;

    ValueCopyListener(final ModelBindingManager bMgr,
                      final FormattedSpinner target, final BoundedDecimalSetting source) {
        this.target = target;
        this.source = source;
    }

    public final void onStateChanged(final FlaggedEvent evt) {
        target.setResolution(source.getStep());
        target.setMinimum((Comparable) source.getMinimum());
        target.setMaximum(source.getMaximum());
        target.setFormat(source.createFormat());
    }

}
