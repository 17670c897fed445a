/*
 * Publishes the bridge id read from the device as a ByteKey value. A RouteSessionSet polls that
 * one object: the rate becomes its timeout, inactivity pauses it, and start and stop are forwarded
 * to it. The model waits on the given component, added as a dependant, and counts as ready only
 * when that component's reset() returns true. Each ready poll result is stored and then announced.
 */
package wmt.radiodist.sensormodels;

import unnamed.ComponentCache;
import unnamed.ProfileKey;
import unnamed.RstpCapableComponent;
import unnamed.RouteSessionSet;
import unnamed.MibObjectRegistry;
import unnamed.ByteConstants;
import unnamed.ByteKey;

import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.Descriptor;
import wmt.common.sensormodels.AbstractValueSensor;

/** This class monitors the system status object and publishes
 * its current value.
 */
public final class StatusSensorModel
    extends AbstractValueSensor
{
    RouteSessionSet poller = null;

    private RstpCapableComponent clock;

    public StatusSensorModel(
        final Descriptor descriptor,
        final ComponentCache context,
        final HasRenderer renderer,
        final RstpCapableComponent component
    )
    {
        super( descriptor );

        clock = component;
        // The cast needs the component to be a ConnectionHandler as well.
        addDependant( (ConnectionHandler) clock );

        // create route
        poller = new RouteSessionSet(
          context, renderer, new ProfileKey[] {
            MibObjectRegistry.inuEsConfigBridgeId   // the bridge id that the status reports
          },
          new UpdateNotifier( this )
        );
    }

    final protected void onRateChanged(final int i) {
        poller.setTimeoutMs( getRate() );
    }

    final protected void onActiveChanged(final boolean flag) {
        // Activity maps inversely onto the pause flag, so an inactive model pauses the poller.
        poller.setPaused( !flag );
    }

    final protected boolean hasAllDependantsAvailable() {
        return clock.reset();
    }


    final protected void doStart() {
        poller.start();
    }
    final protected void describe() {
        poller.stop();
    }

    // called by the poller callback
    final void refreshStatus() {
        if( poller.isReady() ) {
            try {
                // The result bytes are wrapped in a new ByteKey object. If this throws
                // IllegalArgumentException, a ByteKey built from ByteConstants.ZERO_BYTES is
                // published instead.
                setValues( new ByteKey( ((ByteKey) poller.getResult( MibObjectRegistry.inuEsConfigBridgeId )).getBytes() ) );
            } catch( IllegalArgumentException e ) {
                // fall back to the default status
                setValues( new ByteKey( ByteConstants.ZERO_BYTES ) );
            }
            // The value is set before the update is marked and the manager is notified, so both
            // see the new key.
            markUpdated();
            notifyManager();
            releaseDependants();
        }
    }
}
