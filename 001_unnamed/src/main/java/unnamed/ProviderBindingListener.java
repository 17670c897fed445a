package unnamed;

/**
 * Pushes the owner's value whenever an update arrives.
 */
final class ProviderBindingListener implements ValueListener4
{
    private ProviderBinding owner;

    ProviderBindingListener(final ProviderBinding owner) {
        super();
        this.owner = owner;
    }

    public final void onChange(final ConfigChangeEvent updateEvent) {
        this.owner.pushValue();
    }
}
