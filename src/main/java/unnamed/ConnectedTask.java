/*
 * Reads and writes the ODU frequency band through rfConfigBand and shows it in the band
 * controller. Commit builds a read of that object, submit builds a write of the selected band's
 * code, and the notice handler either selects the band that was read back or reports why it could
 * not.
 */
package unnamed;

import wmt.common.app.AppPreferences;
import wmt.common.framework.HasRenderer;

public final class ConnectedTask extends TerminalTransaction {
   private final FrequencyBandController settings;

   public ConnectedTask(
      String title, wmt.common.framework.ExecutionHook session, wmt.common.framework.HasRenderer group,
      FrequencyBandController settings
   ) {
      super(title, session, group);
      Checks.require(settings);
      this.settings = settings;
   }

   protected final void onCommit(ConfigStatus status) {
      status.add(
         new IntegerValue(
            this.getReadContext(), MibObjectRegistry.rfConfigBand, 0
         )
      );
   }

   protected final void onSubmit(ConfigStatus status) {
      IntegerValue item;
      (item = new IntegerValue(
            this.getWriteContext(), MibObjectRegistry.rfConfigBand, 0
         )
      ).setValue(this.settings.getText().getCode());
      status.add(item);
   }

   protected final void onNotice(Object[] values) {
      IntegerValue source = (IntegerValue) values[0];

      // An IllegalStateException ends with a software-failure warning. Any other failure while
      // decoding or selecting reports the raw value beside the expected band label and then falls
      // through to finish.
      try {
         Band band;
         band = Band.fromValue(source.getValue());
         this.settings.select(band);
      } catch (IllegalStateException e) {
         this.addWarnings(
            new String[] {
               "Software failure:",
               "Invalid frequency calibration - " + e.getMessage() + "",
               "Cannot interpret the settings."
            }
         );
         this.finish();
         return;
      } catch (Exception e) {
         Band expected = this.settings.getText();

         this.addMessage(
            "ODU band",
            "Unknown (" + source.getValue() + ")",
            expected.getLabel()
         );
      }

      this.finish();
   }

   protected final void sendUpdate(String[] reason) {
      // When the ODU-always-ready preference is set, the reason is dropped and a simple send is
      // used.
      if (AppPreferences.isOduAlwaysReady()) {
         super.sendSimple();
      } else {
         super.sendUpdate(reason);
      }
   }

   /**
    * That preference forces the enabled flag to true, whatever the caller passed.
    */
   protected final void onStateChanged(boolean isBusy, boolean isEnabled) {
      super.onStateChanged(
         isBusy, isEnabled || AppPreferences.isOduAlwaysReady()
      );
   }
}
