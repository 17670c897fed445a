package unnamed;

/**
 * Shows or hides the first two optional items together.
 */
final class DualVisibilityAction implements Action2 {
  private DataSource2 dataSource;
  private PanelView panel;

  DualVisibilityAction(PanelView owner, DataSource2 dataSource2) {
    panel = owner;
    dataSource = dataSource2;
  }

  public final void perform() {
    // Hidden when the source has no value; when it has one, the value must be a Boolean.
    final boolean visible = dataSource.hasValue()
        && ((Boolean) dataSource.getCurrentValue()).booleanValue();
    panel.optionalItems[0].getWidget().setVisible(visible);
    panel.optionalItems[1].getWidget().setVisible(visible);
  }
}
