/*
 * Extends a provider binding so that a listener on a decimal setting is registered for exactly as
 * long as the binding is started.
 */
package unnamed;

/**
 * Binds a bounded decimal setting to a spinner, as PairedAction does for a decimal value: its
 * listener copies the setting's step and limits into the spinner once at start and then on every
 * change of the setting.
 */
final class SettingBinder extends ProviderBinding {

    private StateChangeListener listener;
    private BoundedDecimalSetting node;

    SettingBinder(ModelBindingManager model,
                  BoundedDecimalSetting setting,
                  Viewable viewable,
                  StateChangeListener listener,
                  BoundedDecimalSetting node) {
        super(setting, viewable);
        this.listener = listener;
        this.node = node;
    }

    public final void start() {
        // Runs once with no event before it is registered, so the spinner takes the current step
        // and limits even if the setting never changes.
        listener.onStateChanged(null);
        node.addItem(listener);
        super.start();
    }

    public final void stop() {
        // Removed before the base stop, the reverse of the order in start.
        node.removeItem(listener);
        super.stop();
    }
}
