/*
 * A toggleable panel that also colours its owner's grid panel PrimaryThree when enabled and
 * SecondaryThree when disabled.
 */
package unnamed;

final class ToggleButtonHost extends ToggleablePanel {
    private RingNodePanel owner;

    ToggleButtonHost(RingNodePanel w) {
        owner = w;
    }

    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        owner.gridPanel.setBackground(enabled ? UiTheme.getColor("PrimaryThree") : UiTheme.getColor("SecondaryThree"));
    }
}
