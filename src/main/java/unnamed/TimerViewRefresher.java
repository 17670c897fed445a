/*
 * Listener that refreshes the diagnostic control timer view on every configuration change,
 * whatever the event holds.
 */
package unnamed;

final class TimerViewRefresher implements ValueListener4 {
  TimerViewRefresher(DiagnosticControlTimerView view) {
    this.view = view;
  }
  

  public final void onChange(ConfigChangeEvent event)
  {
    view.refresh();
  }
  
  private DiagnosticControlTimerView view;
}
