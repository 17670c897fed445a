/*
 * Passes each config change to ValueFieldBinder.commitFieldToModel for the bound target and
 * ignores the event object.
 */
package unnamed;

final class ForwardingHandler implements ActionSink {

    private ValueFieldBinder target;

    ForwardingHandler(final ValueFieldBinder target) {
        this.target = target;
    }

    public final void onChange(final ConfigChangeEvent evt) {
        ValueFieldBinder.commitFieldToModel(target);
    }

}
