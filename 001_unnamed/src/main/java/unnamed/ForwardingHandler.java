package unnamed;

/**
 * Re-syncs the bound field on every configuration change.
 */
final class ForwardingHandler implements ValueListener4 {

    private ValueFieldBinder target;

    ForwardingHandler(final ValueFieldBinder target) {
        this.target = target;
    }

    public final void onChange(final ConfigChangeEvent evt) {
        ValueFieldBinder.syncField(target);
    }

}
