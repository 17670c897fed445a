package unnamed;

/**
 * Represents a list of available performance monitors.
 */
public final class MonitorList {
   /**
    * The array is kept and returned as given, so callers share it.
    */
   private SensorDefinition[] monitors;

   /**
    * Creates a list of monitors with default title.
    * @param monitors list of monitor definitions to keep.
    */
   public MonitorList(final SensorDefinition[] monitors) {
      // The title is passed on but not kept.
      this("Available Performance Monitors:", monitors);
   }

   /**
    * Creates a list of monitors.
    * @param title not kept.
    * @param monitors list of monitor definitions to keep.
    */
   private MonitorList(final String title, final SensorDefinition[] monitors) {
      this.monitors = monitors;
   }

   public final SensorDefinition[] getMonitors() {
      return monitors;
   }

   /**
    * Returns a monitor definition with a name.
    * @param monitorName the name for the monitor.
    * @return the matching monitor definition, or <code>null</code> if none is found in the list.
    */
   public final SensorDefinition findMonitor(final String monitorName) {
      // Linear scan; the first match wins when names repeat.
      for (int i = 0; i < monitors.length; i++) {
         final SensorDefinition monitor = monitors[i];
         // A null name in a monitor throws NullPointerException; a null monitorName never matches.
         if (monitor.getName().equals(monitorName)) {
            return monitor;
         }
      }
      return null;
   }
}
