package unnamed;

/**
 * Forwarding sink used by the contained trigger panel to notify changes to
 * the owning plugin configuration panel.
 */
final class ItemForwarder implements ActionSink {
  ItemForwarder(final PluginConfigPanel panel) {
    form = panel;
  }

  public final void onChange(final ConfigChangeEvent changeEvent) {
    // Uses the panel's static handler with the panel passed in explicitly.
    PluginConfigPanel.handleChange(form, changeEvent);
  }

  private PluginConfigPanel form;
}
