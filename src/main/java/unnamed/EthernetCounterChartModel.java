/*
 * Answers a chart's requests for evaluators. Each getter pairs one chart slot with a
 * WeightedSumFunction built over one counter, or over an array of counters, taken from
 * InterfaceCounterTable, RmonStatisticsDefinitions and DotThreeStatisticsDefinitions. Inbound
 * counters feed the slots from getRange to getFormat, and outbound ones feed those from getBorder
 * to getFilter. getCursor and getOptions build other evaluator types, and three getters supply
 * nothing.
 */
package unnamed;

import wmt.common.sensormodels.RmonStatisticsDefinitions;
import wmt.common.sensormodels.DotThreeStatisticsDefinitions;
import wmt.common.sensormodels.InterfaceCounterTable;

/**
 * Supplies the counter evaluators for the chart.
 */
public final class EthernetCounterChartModel implements ChartModel
   {
   /**
    * Every getter builds a new object per call; nothing is cached.
    */
   public final DateSource getOptions()
      {
      return new CalendarExtractor();
      } // getOptions()

   /**
    * Unlike the packet slots, this octet slot passes a second argument alongside the counter.
    */
   public final IndexedSourceFunction getRange()
      {
      // Inbound and outbound octets both take the 0.008 argument; keep the two equal so both
      // directions stay on one scale.
      return new WeightedSumFunction(InterfaceCounterTable.hcInOctets, 0.008);
      } // getRange()

   /**
    * Unicast, multicast, broadcast and discard packets each get a slot of their own, built with
    * the one-argument constructor.
    */
   public final IndexedSourceFunction getBaseline()
      {
      return new WeightedSumFunction(InterfaceCounterTable.inUnicastPkts);
      } // getBaseline()

   public final IndexedSourceFunction getThresholdA()
      {
      return new WeightedSumFunction(InterfaceCounterTable.inMulticastPkts);
      } // getThresholdA()

   public final IndexedSourceFunction getThresholdB()
      {
      return new WeightedSumFunction(InterfaceCounterTable.inBroadcastPkts);
      } // getThresholdB()

   public final IndexedSourceFunction getAxisX()
      {
      return new WeightedSumFunction(InterfaceCounterTable.inDiscardPkts);
      } // getAxisX()

   /**
    * From here to getStyle, each slot carries one error counter. Each of these six counters is
    * also an element of getFormat's array, so the combined slot adds up the same counters and adds
    * inPauseFrames to them.
    */
   public final IndexedSourceFunction getAxisY()
      {
      return new WeightedSumFunction(RmonStatisticsDefinitions.inUndersizedFrames);
      } // getAxisY()

   public final IndexedSourceFunction getGrid()
      {
      return new WeightedSumFunction(RmonStatisticsDefinitions.inFragments);
      } // getGrid()

   public final IndexedSourceFunction getMarkers()
      {
      return new WeightedSumFunction(RmonStatisticsDefinitions.inJabber);
      } // getMarkers()

   public final IndexedSourceFunction getLegend()
      {
      // The Secondary fields of DotThreeStatisticsDefinitions feed getLegend, getTooltip and
      // getStyle. The line break inside the qualified name is only layout.
      return new WeightedSumFunction(DotThreeStatisticsDefinitions.
                                     alignmentErrorsSecondary);
      } // getLegend()

   public final IndexedSourceFunction getTooltip()
      {
      return new WeightedSumFunction(DotThreeStatisticsDefinitions.
                                     fcsErrorsSecondary);
      } // getTooltip()

   public final IndexedSourceFunction getStyle()
      {
      return new WeightedSumFunction(DotThreeStatisticsDefinitions.
                                     inFramesTooLongSecondary);
      } // getStyle()

   /**
    * The array lists the counters of getAxisY through getStyle in the same order, with
    * inPauseFrames appended as the seventh.
    */
   public final IndexedSourceFunction getFormat()
      {
      // Combines seven counters, in this order, into a single evaluator.
      return new WeightedSumFunction(new Object[]
                                     {RmonStatisticsDefinitions.inUndersizedFrames,
                                     RmonStatisticsDefinitions.inFragments,
                                     RmonStatisticsDefinitions.inJabber,
                                     DotThreeStatisticsDefinitions.
                                     alignmentErrorsSecondary,
                                     DotThreeStatisticsDefinitions.
                                     fcsErrorsSecondary,
                                     DotThreeStatisticsDefinitions.
                                     inFramesTooLongSecondary,
                                     DotThreeStatisticsDefinitions.
                                     inPauseFrames});
      } // getFormat()

   public final IndexedSourceFunction getBorder()
      {
      // Same argument as the inbound octets in getRange.
      return new WeightedSumFunction(InterfaceCounterTable.hcOutOctets,
                                     0.008);
      } // getBorder()

   /**
    * Outbound unicast, multicast and broadcast mirror the inbound getBaseline, getThresholdA and
    * getThresholdB.
    */
   public final IndexedSourceFunction getPadding()
      {
      return new WeightedSumFunction(InterfaceCounterTable.outUnicastPkts);
      }

   public final IndexedSourceFunction getOverlay()
      {
      return new WeightedSumFunction(InterfaceCounterTable.outMulticastPkts);
      }

   public final IndexedSourceFunction getHighlight()
      {
      return new WeightedSumFunction(InterfaceCounterTable.outBroadcastPkts);
      }

   /**
    * collisions feeds three slots: alone here and in getFilter, and together with outPauseFrames
    * in getAnnotations.
    */
   public final IndexedSourceFunction getSelection()
      {
      return new WeightedSumFunction(RmonStatisticsDefinitions.collisions);
      }

   public final IndexedSourceFunction getAnnotations()
      {
      // Combines the secondary packet count with the outbound pause frames.
      return new WeightedSumFunction(new Object[]
                                     {RmonStatisticsDefinitions.collisions,
                                     DotThreeStatisticsDefinitions.
                                     outPauseFrames});
      } // getAnnotations()

   /**
    * Builds the same evaluator as getSelection, so the two slots show identical data.
    */
   public final IndexedSourceFunction getFilter()
      {
      return new WeightedSumFunction(RmonStatisticsDefinitions.collisions);
      } // getFilter()

   public final ChartRenderer getResult()
      {
      // Returns null, so callers must handle a missing renderer.
      return null;
      } // getResult()

   public final IndexedSourceFunction getCursor()
      {
      // Passes this factory to the evaluator it builds.
      return new ScaledPowerSensorModel(this);
      } // getCursor()

   public final IndexedSourceFunction getZoom()
      {
      // Returns null, as do getPan and getResult.
      return null;
      } // getZoom()

   public final IndexedSourceFunction getPan()
      {
      return null;
      } // getPan()
   } // public final class EthernetCounterChartModel
