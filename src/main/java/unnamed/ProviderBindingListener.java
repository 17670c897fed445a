package unnamed;

/**
 * Writes the source's value back into the owner's parent whenever an update arrives.
 */
final class ProviderBindingListener implements ValueListener4
{
    private ProviderBinding owner;

    ProviderBindingListener(final ProviderBinding owner) {
        super();
        this.owner = owner;
    }

    public final void onChange(final ConfigChangeEvent updateEvent) {
        ProviderBinding.copySourceToParent(this.owner);
    }
}
