package unnamed;

/**
 * Shows or hides the first two optional items together.
 */
final class DualVisibilityAction implements Callback2 {
  private ArrayValue dataSource;
  private PanelView panel;

  DualVisibilityAction(PanelView owner, ArrayValue dataSource2) {
    panel = owner;
    dataSource = dataSource2;
  }

  public final void getItems2() {
    // Hidden when the source has no value; when it has one, the value must be a Boolean.
    final boolean visible = dataSource.isActive4()
        && ((Boolean) dataSource.getValues()).booleanValue();
    panel.optionalItems[0].getWidget().setVisible(visible);
    panel.optionalItems[1].getWidget().setVisible(visible);
  }
}
