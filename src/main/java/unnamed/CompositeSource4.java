package unnamed;

/**
 * Composite dataflow node that merges multiple input sources under an evaluation policy.
 * The combined value is computed when all inputs are active and is held in an
 * ObservableHolder, which this node delegates its notifications to.
 *
 * May be constructed with various combinations of ArrayValue inputs and Evaluator implementations,
 * with an optional Notifier that pushes values set on this node back to the sources.
 */
public final class CompositeSource4 implements ArrayValue, PropertyNotifier {
    private final ArrayValue[] sources;
    private final Evaluator combiner;
    private final Notifier fallbackCombiner;
    private final ObservableHolder valueHolder;
    /**
     * pending is set to true and never changed in this class, so recompute always calls the
     * combiner.
     */
    private boolean pending = true;

    /**
     * Constructs a composite dataflow node with two input sources.
     * <p>Creates an array of two ArrayValue inputs and delegates to the array constructor.</p>
     * 
     * @param source1 First data source
     * @param combiner Evaluator strategy for combining values
     * @param source2 Second data source
     */
    public CompositeSource4(ArrayValue source1, Evaluator combiner, ArrayValue source2) {
        this(new ArrayValue[]{source1, source2}, combiner);
    }

    /**
     * Constructs a composite dataflow node with two input sources.
     * <p>Creates an array of two ArrayValue inputs and delegates to the array constructor.</p>
     * 
     * @param source1 First data source
     * @param source2 Second data source
     * @param combiner Evaluator strategy for combining values
     */
    public CompositeSource4(ArrayValue source1, ArrayValue source2, Evaluator combiner) {
        this(new ArrayValue[]{source1, source2}, combiner);
    }

    /**
     * Constructs a composite dataflow node with three input sources.
     * <p>Creates an array of three ArrayValue inputs and delegates to the array constructor.</p>
     * 
     * @param source1 First data source
     * @param source2 Second data source
     * @param source3 Third data source
     * @param combiner Evaluator strategy for combining values
     */
    public CompositeSource4(ArrayValue source1, ArrayValue source2, ArrayValue source3, Evaluator combiner) {
        this(new ArrayValue[]{source1, source2, source3}, combiner);
    }

    /**
     * Constructs a composite dataflow node with a single input source.
     * <p>Creates an array containing one ArrayValue and delegates to the array constructor.</p>
     * 
     * @param source Single data source
     * @param combiner Evaluator strategy for combining values
     */
    public CompositeSource4(ArrayValue source, Evaluator combiner) {
        this(new ArrayValue[]{source}, combiner);
    }

    /**
     * Constructs a composite dataflow node from ArrayValue array.
     * <p>Delegates to the full constructor. If combiner implements Notifier, it is also used
     * to push values back; otherwise an UnsupportedInverseOperation is used.</p>
     * 
     * @param sources Array of input data sources
     * @param combiner Evaluator strategy for combining values
     */
    public CompositeSource4(ArrayValue[] sources, Evaluator combiner) {
        this(sources, combiner, 
             combiner instanceof Notifier ? (Notifier)combiner : new UnsupportedInverseOperation());
    }

    /**
     * Constructs a composite dataflow node with the evaluator first and the sources as varargs.
     * 
     * @param combiner Evaluator strategy for combining values
     * @param sources Array of input data sources (varargs)
     */
    public CompositeSource4(Evaluator combiner, ArrayValue... sources) {
        this(sources, combiner);
    }

    /**
     * Full constructor with explicit Notifier fallback.
     * <p>Stores the configuration and creates an ObservableHolder over the sources,
     * with a RunnableAdapter around this node as its callback.</p>
     * 
     * @param sources Array of input data sources
     * @param combiner Evaluation strategy for computing combined result
     * @param fallbackCombiner Inverse operation for setValues() propagation
     */
    public CompositeSource4(ArrayValue[] sources, Evaluator combiner, Notifier fallbackCombiner) {
        this.sources = sources;
        this.combiner = combiner;
        this.fallbackCombiner = fallbackCombiner;
        // The holder does the listener bookkeeping; its callback refers back to this node, so the
        // node and holder exist as a pair.
        this.valueHolder = new ObservableHolder(sources, new RunnableAdapter(this));
    }

    /**
     * Constructs a composite dataflow node with three input sources.
     * <p>Creates an array of three ArrayValue inputs and delegates to the array constructor.</p>
     * 
     * @param source1 First data source
     * @param combiner Evaluator strategy for combining values
     * @param source2 Second data source
     * @param source3 Third data source
     */
    public CompositeSource4(ArrayValue source1, Evaluator combiner, ArrayValue source2, ArrayValue source3) {
        this(new ArrayValue[]{source1, source2, source3}, combiner);
    }

    /**
     * Re-evaluates the composite value.
     * <p>If any source is inactive, the held value is cleared. Otherwise the value is
     * computed by the combiner (or, when not pending, taken from the holder); a null
     * result clears the held value, any other result is stored.</p>
     * 
     * <p>Any error is printed together with a plain-text dump of this node's tree.</p>
     */
    final void recompute() {
        try {
            CompositeSource4 self = this;
            boolean allActive = true;
            
            // A single inactive source clears the value; the combiner sees only sets in which
            // every source is active.
            for (int i = 0; i < self.sources.length; ++i) {
                ArrayValue src = self.sources[i];
                if (!src.isActive4()) {
                    allActive = false;
                    break;
                }
            }
            
            if (allActive) {
                Object mergedValue;
                if (!this.pending) {
                    mergedValue = this.valueHolder.getValues();
                } else {
                    mergedValue = this.combiner.evaluate(this.sources);
                }

                if (mergedValue == null) {
                    this.valueHolder.clearValue();
                } else {
                    this.valueHolder.setValues(mergedValue);
                }
            } else {
                this.valueHolder.clearValue();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            // The HTML tree dump is turned into plain text; the greedy <.*> removes everything
            // from the first < to the last > on each line.
            System.out.print(TreeHtmlFormatter.toHtml(this).replaceAll("<br>", "\n").replaceAll("&nbsp;", " ").replaceAll("<.*>", ""));
        }
    }

    public final Object getValues() {
        return this.valueHolder.getValues();
    }

    public final boolean isActive4() {
        return this.valueHolder.isActive4();
    }

    public final boolean setValues(Object obj) {
        // An equal value returns false without calling the notifier or recomputing.
        if(Preconditions.equalsNullSafe(this.valueHolder.getValues(), obj)) {
            return false;
        } else {
            // The push back to the sources runs inside a BatchGuard section, and exit runs even if
            // the notifier throws; the value is then recomputed from the updated sources.
            UpdateBatcher.beginBatch();

            try {
                this.fallbackCombiner.notifyChange(obj, this.sources);
            } finally {
                UpdateBatcher.endBatch();
            }

            this.recompute();
            return true;
        }
    }

    public final void onAdded(Callback2 callback) {
        this.valueHolder.onAdded(callback);
    }

    public final void onRemoved(Callback2 callback) {
        this.valueHolder.onRemoved(callback);
    }

    public final void onChanged(Callback2 prop) {
        this.valueHolder.onChanged(prop);
    }

    public final boolean isActive() {
        return this.valueHolder.isActive();
    }

    public final boolean isReady() {
        // Always false for this node, whatever its sources hold.
        return false;
    }

    public final ValidationErrors getSnapshot() {
        return this.valueHolder.getSnapshot();
    }

    public final String getLabel() {
        // Named after the combiner's class.
        return StringUtils.getSimpleClassName(this.combiner);
    }

    public final Object[] getChildren() {
        // The array held by this node itself, so changes by the caller reach this node.
        return this.sources;
    }
}
