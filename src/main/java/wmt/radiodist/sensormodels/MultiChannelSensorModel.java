/*
 * Polls the RSTP state and forward-transition count of each sample and sorts them into two groups.
 * Samples 1 to 4 go to channelTypes and channelValues, and samples 6 and 7 go to the secondary
 * arrays. The model depends on the given component, which it adds as a dependant, and counts its
 * dependants as available only when that component's reset() returns true. The hooks forward rate,
 * activity, start and stop to the SensorTask. refreshValues acts only on a complete poll and then
 * notifies the manager and releases the dependants.
 */
package wmt.radiodist.sensormodels;

import unnamed.ChannelState;
import unnamed.ComponentCache;
import unnamed.ProfileKey;
import unnamed.RstpCapableComponent;
import unnamed.SensorTask;
import unnamed.MibObjectRegistry;

import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.Descriptor;
import wmt.common.sensormodels.AbstractSensorModel;

public final class MultiChannelSensorModel extends AbstractSensorModel {

   // values of entries 1 to 4
   ChannelState[] channelTypes = new ChannelState[] { ChannelState.INITIAL, ChannelState.INITIAL, ChannelState.INITIAL, ChannelState.INITIAL };
   long[] channelValues = new long[] { 0, 0, 0, 0 };

   // values of entries 6 and 7
   ChannelState[] secondaryTypes = new ChannelState[] { ChannelState.INITIAL, ChannelState.INITIAL, ChannelState.INITIAL, ChannelState.INITIAL };
   /**
    * Slot 0 holds entry 6 and slot 1 holds entry 7.
    */
   long[] secondaryValues = new long[] { 0, 0 };

   SensorTask poller = null;

   private RstpCapableComponent clock;

   public MultiChannelSensorModel( final Descriptor descriptor, final ComponentCache context,
                                   final HasRenderer renderer, final RstpCapableComponent component )
   {
    super( descriptor );

    // initialize sensor model
    clock = component;
    // The cast needs the component to also be a ConnectionHandler; otherwise the constructor
    // throws ClassCastException.
    addDependant( (ConnectionHandler) clock );

    // init poller
    poller = new SensorTask(
      context,
      renderer,
      new ProfileKey[] {
        MibObjectRegistry.inuEsFaultStatusPortRstpState,
        MibObjectRegistry.inuEsFaultStatusPortRstpForwardTransitions
      },
      new ReportRefreshTask( this )
    );
  }

   /**
    * hasAllDependantsAvailable
    */
   final protected boolean hasAllDependantsAvailable() {
      return clock.reset();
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

   final protected void doStart() {
      poller.start();
   }

   final protected void describe() {
      poller.stop();
   }

   final int readValue(final int i) {
        // The count is narrowed to int here and widened back to long when refreshValues stores it
        // in channelValues.
        return ((Number) poller.getValue( i, MibObjectRegistry.inuEsFaultStatusPortRstpForwardTransitions ) ).intValue();
    }

   final ChannelState readType(final int i) {
      // The numeric state code of sample i is turned into a ChannelState by ChannelState.fromCode.
      return ChannelState.fromCode(
         ((Number) poller.getValue( i, MibObjectRegistry.inuEsFaultStatusPortRstpState ) ).intValue() );
   }

   // called by the poller callback
   final void refreshValues() {
      if( poller.isComplete() ) {
         for( int i = 0; i < poller.getSampleCount(); i++ ) {
            int index = i + 1;
            // Sample i is entry i + 1. So i = 0..3 fill channel slots 0..3, and i = 5 and 6
            // (entries 6 and 7) fill secondary slots 0 and 1. Nothing is stored for i = 4 (entry
            // 5) or for any sample after i = 6.
            if( index < 5 ) {
               // Type and count are caught separately, so if one read throws
               // IllegalArgumentException only that slot keeps its previous value while the other
               // still updates.
               try {
                  channelTypes[index - 1] = readType( i );
               } catch( IllegalArgumentException e ) {}
               try {
                  channelValues[index - 1] = readValue( i );
               } catch( IllegalArgumentException e ) {}
            } else if( index == 6 || index == 7 ) {
               try {
                  secondaryTypes[index - 6] = readType( i );
               } catch( IllegalArgumentException e ) {}
               try {
                  secondaryValues[index - 6] = readValue( i );
               } catch( IllegalArgumentException e ) {}
            }
         }

         if( channelTypes == null )
            throw new NullPointerException();
         if( channelValues == null )
            throw new NullPointerException();
         if( secondaryTypes == null )
            throw new NullPointerException();
         if( secondaryValues == null )
            throw new NullPointerException();

         notifyManager();
         releaseDependants();
      }
   }

}
