/*
 * Callback that updates the performance panel's filter indicator from its current filter settings.
 */
package unnamed;

final class PerformanceFilterUpdater implements Callback2 {
   private PerformanceSectionsPanel panel;

   PerformanceFilterUpdater(final PerformanceSectionsPanel panel) {
      this.panel = panel;
   }

   public final void getItems2() {
      final SettingsSource model = panel.filterModel.getConfig();
      // The icon label and clear button are shown only when the filter config is not enabled.
      panel.iconLabel.setVisible(!model.isEnabled());
      panel.clearButton.setVisible(!model.isEnabled());
      // When the settings have no name, the message text for an unnamed filter is used.
      final String settingsName = model.getName() == null ? Messages.getText("PERFORMANCE_FILTER_UNNAMED") : model.getName();
      panel.iconLabel.setText(Messages.format("PERFORMANCE_FILTER_ACTIVE", settingsName));
   }
}
