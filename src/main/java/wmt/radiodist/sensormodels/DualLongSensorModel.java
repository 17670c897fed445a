/*
 * Polls the Tx and Rx TC data-rate objects for every sample through one SensorTask and keeps the
 * values of the first two samples, with Tx in firstValues and Rx in secondValues. The rate,
 * active, start and stop hooks only forward to the poller. When a complete poll arrives,
 * refreshValues copies the numbers and then tells the manager and the dependants.
 */
package wmt.radiodist.sensormodels;

import unnamed.ComponentCache;
import unnamed.ProfileKey;
import unnamed.SensorTask;
import unnamed.MibObjectRegistry;

import wmt.common.framework.HasRenderer;
import wmt.common.framework.Descriptor;
import wmt.common.sensormodels.AbstractPollingSensorModel;

/** Polls the Tx and Rx TC data rates of the first two entries. */
public final class DualLongSensorModel extends AbstractPollingSensorModel
{
   SensorTask poller = null;

   /**
    * Slot 0 holds sample 0 and slot 1 holds sample 1, in the same order as firstValues.
    */
   long[] firstValues = new long[2];
   long[] secondValues = new long[2];

   public DualLongSensorModel(
      final Descriptor descriptor, final ComponentCache context,
      final HasRenderer renderer )
   {
    super(descriptor);

    // init poller
    poller = new SensorTask(
      context,
      renderer,
      new ProfileKey[] {
       MibObjectRegistry.inuEsFaultStatusTcDataRateTx,
       MibObjectRegistry.inuEsFaultStatusTcDataRateRx
    },
    new ClearCallback( this )
   );
  }

  /*
   * HOOKS
   */
  final protected void onRateChanged(final int i) {
      poller.setRate( getRate() );
  }
  final protected void onActiveChanged(final boolean flag) {
      poller.setRunning( flag );
  }
  final protected boolean hasAllDependantsAvailable() {
    return false;
  }
  final protected void doStart() {
    poller.start();
  }
  final protected void describe() {
    poller.stop();
  }

  // called by the poller callback
  final void refreshValues() {
    if( poller.isComplete() ) {
      // Each value is read as a Number and widened with longValue(). A sample count of zero leaves
      // both arrays unchanged but still notifies the manager.
      for( int i = 0; i < poller.getSampleCount(); i++ ) {
        int index = i + 1;
        // only the first two entries are kept
        if( index < 3 ) {
          firstValues[index - 1] = ((Number) poller.getValue( i, MibObjectRegistry.inuEsFaultStatusTcDataRateTx )).longValue();
          secondValues[index - 1] = ((Number) poller.getValue( i, MibObjectRegistry.inuEsFaultStatusTcDataRateRx )).longValue();
        }
      }
      // Notification comes after the copy, so anything it triggers reads the new values.
      notifyManager();
      releaseDependants();
    }
  }
}
