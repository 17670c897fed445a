/*
 * Panel that displays the component of the single labeled model bound under the combined
 * diagnostic view key. onEvent looks that model up in the registry, requires it to exist, places
 * its component in the content holder, and then passes the registry to addListener. Later events
 * only revalidate and repaint the panel, and enabling or disabling the cursor also enables or
 * disables the content.
 */
package unnamed;

import java.awt.Insets;

import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;

public final class SettingsPanel2 extends AbstractModelPanel {
  private static final ModelIdentifier titleKey;
  private static final ModelIdentifier[] keys;
  private final ComponentHolderPanel content;

  public SettingsPanel2() {
    this.content = new ComponentHolderPanel();
    this.setLayout(new ColumnLayout());
    this.add(this.content, new LayoutParams(0, 0, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
  }

  protected final ModelIdentifier[] createItems() {
    // Every panel returns the same static array, so a change to it would affect all of them.
    return keys;
  }

  public final void onEvent(BindingRegistry bindings) {
    LabeledComponent labeledComp;
    Preconditions.checkNotNull(labeledComp = (LabeledComponent)bindings.findByModel(titleKey));
    this.content.setContent(labeledComp.getComponent());
    this.addListener(bindings);
  }

  public final void onReset() {
    super.onReset();
  }

  public final void handleEvent(ListenerRegistry event, Attributes2 attributes) {
    WindowUtils.revalidateAndRepaint(this);
  }

  protected final void updateCursor(boolean enabled) {
    super.updateCursor(enabled);
    this.content.setEnabled(enabled);
  }

  static {
    titleKey = new ModelIdentifier(ModelId.combinedDiagnosticViewModel, ServerType.PROTECTION);
    keys = new ModelIdentifier[] {titleKey};
  }
}
