/*
 * Keeps a spinner in step with a DecimalValue: each state change copies the value's minimum,
 * maximum, resolution and a freshly created format onto the spinner.
 */
package unnamed;

final class ValueCopier implements StateChangeListener {

    private FormattedSpinner target;
    private DecimalValue source;

    ValueCopier(final ModelBindingManager modelBindingManager,
            final FormattedSpinner spinner, final DecimalValue decimalValue) {
        target = spinner;
        source = decimalValue;
    }

    public final void onStateChanged(final FlaggedEvent event) {
        target.setMinimum((Comparable) source.getMin());
        target.setMaximum(source.getMax());
        target.setResolution(source.getResolution());
        target.setFormat(source.createFormat());
    }
}
