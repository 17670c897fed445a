package unnamed;

/**
 * Shows the transport channels' AM mode fields only while the module can do adaptive modulation.
 */
final class VisibilityToggle implements Callback2 {
    private PortSettingsPanel owner;
    private ArrayValue capable;

    VisibilityToggle(PortSettingsPanel owner, ArrayValue capable) {
        this.owner = owner;
        this.capable = capable;
    }

    public final void getItems2() {
        boolean visible = this.capable.isActive4() && Boolean.TRUE.equals(this.capable.getValues());
        for (int i = 0; i < this.owner.amModeFields.length; i++) {
            this.owner.amModeFields[i].getComponent().setVisible(visible);
        }
    }
}
