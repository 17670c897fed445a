/*
 * Callback that refreshes a port's label text, appending " - Disabled" when the owner's
 * configuration source reports false.
 */
package unnamed;

import javax.swing.JLabel;

final class DisabledLabelUpdater implements Callback2 {
    private JLabel label;
    private DataPortSet item;
    private PortStatusPanel owner;

    DisabledLabelUpdater(PortStatusPanel owner, JLabel label2, DataPortSet portSet) {
        super();
        this.owner = owner;
        this.label = label2;
        this.item = portSet;
    }

    public void getItems2() {
        // Update label state
        ArrayValue enabledModel = owner.model.getConfigSource();
        // The port's own name once it is read; its base name until then.
        String name = item.getName().isActive4() ? String.valueOf(item.getName().getValues()) : item.getSettings().getLabel();
        // Only an active source holding FALSE marks the port disabled; while the source is
        // inactive the plain name is shown, so a name N reads "N" rather than "N - Disabled".
        if (enabledModel.isActive4() && !((Boolean) enabledModel.getValues()).booleanValue()) {
            label.setText(name + " - Disabled");
        }
        else {
            label.setText(name);
        }
    }
}
