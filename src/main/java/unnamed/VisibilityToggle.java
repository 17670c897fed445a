/*
 * A callback that, each time it is invoked, recomputes one visibility flag from a Boolean array
 * value and applies it to the first two entries of the panel's amModeFields.
 */
package unnamed;

/**
 * Shows or hides the first two optional items together.
 */
final class VisibilityToggle implements Callback2 {
  private ArrayValue dataSource;
  private PortSettingsPanel panel;

  VisibilityToggle(PortSettingsPanel owner, ArrayValue dataSource2) {
    panel = owner;
    dataSource = dataSource2;
  }

  public final void getItems2() {
    // Hidden when the source has no value; when it has one, the value must be a Boolean.
    final boolean visible = dataSource.isActive4()
        && ((Boolean) dataSource.getValues()).booleanValue();
    // amModeFields needs at least two entries, or this throws ArrayIndexOutOfBoundsException.
    panel.amModeFields[0].getComponent().setVisible(visible);
    panel.amModeFields[1].getComponent().setVisible(visible);
  }
}
