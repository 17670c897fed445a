/*
 * Keeps a named value and a viewable source in step while started. start first pushes the parent's
 * current name or value into the source, then registers an adapter on the parent and an observer
 * on the source. stop removes both, and copySourceToParent copies in the other direction.
 */
package unnamed;

class ProviderBinding implements StartStoppable {
  final NamedValue2 parent;
  private final StateChangeListener adapter;
  final Viewable source;
  private final boolean autoRefresh;
  private final ValueListener4 observer;

  public ProviderBinding(NamedValue2 parent, Viewable source) {
    this(parent, source, false);
  }

  public ProviderBinding(NamedValue2 parent, Viewable source, boolean autoRefresh) {
    this.parent = parent;
    this.source = source;
    this.autoRefresh = autoRefresh;
    this.adapter = new BindingValuePusher(this);
    this.observer = new ProviderBindingListener(this);
  }

  final void pushValue() {
    // With autoRefresh set, the source receives the parent's name instead of its value.
    if (this.autoRefresh) {
      this.source.setValue(this.parent.getName4());
    } else {
      this.source.setValue(this.parent.getValue());
    }

  }

  public void start() {
    this.pushValue();
    this.parent.addItem(this.adapter);
    this.source.addListener(this.observer);
  }

  public void stop() {
    this.parent.removeItem(this.adapter);
    this.source.removeListener(this.observer);
  }

  static void copySourceToParent(ProviderBinding binding) {
    binding.parent.setValue(binding.source.getValue());
  }
}
