/*
 * Polls the maximum capacity and maximum modulation of the license capabilities for every sample
 * and turns each sample into a LicensePair. The rate, active, start and stop hooks forward to the
 * SensorTask. Its PairedUpdateCallback calls refreshChannels on each update. Only a complete poll
 * replaces the channels array that getItems2 hands out.
 */
package wmt.radiodist.sensormodels;

import java.util.ArrayList;
import java.util.List;

import unnamed.ComponentCache;
import unnamed.ProfileKey;
import unnamed.ModemCapacity;
import unnamed.SensorTask;
import unnamed.LicensePair;
import unnamed.MibObjectRegistry;
import unnamed.Modulation;

import wmt.common.framework.HasRenderer;
import wmt.common.framework.Descriptor;

/** Gets pairs of licensing capability values (capacity, modulation).
 */
public final class PairedSensorModel extends wmt.common.framework.TimedComponent implements wmt.common.sensormodels.EventSensorInterface
{
    final SensorTask poller;

    /**
     * Null until the first complete poll, so getItems2 returns null before then. After that it
     * holds one pair per sample, in sample order.
     */
    LicensePair[] channels;

    public PairedSensorModel(final Descriptor descriptor, final ComponentCache context,
                             final HasRenderer renderer)
    {
        super(descriptor);
        channels = null;

        // initialize poller
        poller = new SensorTask(
          context, renderer,
          new ProfileKey[] {
              MibObjectRegistry.licenseCertCapabilitiesMaxCapacity,
              MibObjectRegistry.licenseCertCapabilitiesMaxModulation
          },
          new PairedUpdateCallback( this )
        );
    }

    final protected void onRateChanged(final int i) {
        // Configure the poller with the current rate.
        poller.setRate( getRate() );
    }

    final protected void onActiveChanged(final boolean flag) {
        // Send the updated state down to the poller.
        poller.setRunning( flag );
    }


    final protected void doStart() {
        poller.start();
    }

    final protected void describe() {
        poller.stop();
    }

    /* -------------------------------------------------------------------------
     * EventSensorInterface
     */
    public final LicensePair[] getItems2() {
        // The stored array itself is returned; a later refresh assigns a new array instead of
        // writing into this one.
        return channels;
    }

    // called by the poller callback
    final void refreshChannels() {
        // if the poller has complete values
        if( poller.isComplete() ) {
            // recompile the capacity / modulation tuples
            List list = new ArrayList();
            for( int i = 0; i < poller.getSampleCount(); ++i ) {
              // Capacity is decoded with fromCode and modulation with fromIndex, each from the int
              // value of its own object at sample i.
              ModemCapacity capacity = ModemCapacity.fromCode(
                ((Number) poller.getValue(
                  i,
                  MibObjectRegistry.licenseCertCapabilitiesMaxCapacity
                ) ).intValue()
              );
              Modulation modulation = Modulation.fromIndex(
                ((Number) poller.getValue(
                  i,
                  MibObjectRegistry.licenseCertCapabilitiesMaxModulation
                ) ).intValue()
              );
              // With three samples the list, and the array built from it, hold three pairs in the
              // order i = 0, 1, 2. Zero samples give an empty array, not null.
              list.add( new LicensePair( capacity, modulation ) );
            }

            // store
            channels = (LicensePair[])
              list.toArray(
                new LicensePair[ list.size() ]
              );

            // notify
            notifyManager();

            // release
            releaseDependants();

            // The update is marked only after the manager and the dependants have been told.
            markUpdated();
        }
    }

}
