package wmt.radiodist.sensormodels;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import unnamed.ComponentSetView;

import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.Descriptor;
import wmt.common.framework.PhysicalComponent;
import wmt.common.framework.ToggleComponent;
import wmt.common.sensormodels.ComponentStateModel;

/** Extends the default multisensor implementation with a dynamic set
 * of component sensor models
 */
public final class MultiSensorModel extends ComponentStateModel
{
   // keyed by PhysicalComponent
   private final Map sensorModels = new HashMap();

   ExecutionHook context4;
   HasRenderer settings;

   public MultiSensorModel(
      final Descriptor descriptor,
      final ExecutionHook context,
      final HasRenderer renderer,
      final ComponentSetView componentView,
      final RadioSensorDataModel dataModel,
      final ToggleComponent toggle )
   {
      // The renderer and context are kept for the channel handlers built later.
      super( descriptor, componentView, dataModel, toggle );

      // intialize
      context4 = context;
      settings = renderer;
   }

   /* Forwarding
    */
   final protected void onRateChanged(final int i) {
      // for each model
      for( Iterator it = sensorModels.values().iterator();
           it.hasNext(); ) {

         // item
         TimedSensorModel model = (TimedSensorModel) it.next();

         // update rate
         model.setTimeoutMs( getRate() );
      }
   }

   final protected void onActiveChanged(final boolean flag) {
      // for each model
      for( Iterator it = sensorModels.values().iterator();
           it.hasNext(); ) {

         // item
         TimedSensorModel model = (TimedSensorModel) it.next();

         // update
         model.setEnabled( onOk() );
      }
   }

   final protected void doStart() {
      // for each model
      for( Iterator it = sensorModels.values().iterator();
           it.hasNext(); ) {

         // item
         TimedSensorModel model = (TimedSensorModel) it.next();

         // start
         model.start();
      }

   }

   final protected void describe() {
      // for each model
      for( Iterator it = sensorModels.values().iterator();
           it.hasNext(); ) {

         // item
         TimedSensorModel model = (TimedSensorModel) it.next();

         // stop
         model.stop();
      }
   }

   /* -------------------------------------------------------------------------
    * MultiSensorModel
    */
   final protected void onDependantsReady() {

      // clean up old maps
      reset2();

      // build set from available components
      Set set =
         new HashSet( Arrays.asList( getComponents() ) );

      // keep only those which were previously available
      Set set1 = sensorModels.keySet();
      // stop models of components that are gone before they leave the map
      for( Iterator it = set1.iterator(); it.hasNext(); ) {
         PhysicalComponent component = (PhysicalComponent) it.next();
         if( !set.contains( component ) ) {
            ((TimedSensorModel) sensorModels.get( component )).stop();
         }
      }
      // keySet is a live view, so this removes models for components that are gone straight from
      // the map.
      set1.retainAll( set );

      // remove those already available
      set.removeAll( set1 );

      // for each item left
      for( Iterator it = set.iterator(); it.hasNext(); ) {
         PhysicalComponent component = (PhysicalComponent) it.next();

         // create handler
         SensorChannelHandler channelHandler =
            new SensorChannelHandler( this, component );

         // sensor model of the channel handler
         TimedSensorModel model = channelHandler.getHandler();

         // store model for the component
         sensorModels.put( component, model );
      }

      // The superclass is called last so that the model map is complete when it runs.
      super.onDependantsReady();
   }

   // a component's reading came in: the model has data from the first one on, and its listeners
   // hear of each
   void componentUpdated() {
      markUpdated();
      notifyUpdate();
   }

   // the state argument is not used; the component state is always set to -1
   void clearComponentState( final PhysicalComponent component, final int state ) {
      setIndex( component, -1 );
   }

   // the state argument is not used; the component state is always set to -1
   void resetComponentState( final PhysicalComponent component, final int state ) {
      setIndex( component, -1 );
   }

}
