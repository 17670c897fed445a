/*
 * Builds a chart tree of Ethernet port statistics from a chart model and display options. It has a
 * received section and a transmitted section, each with utilization, discards and errors nodes,
 * plus an events section when the model supplies zoom samples. Each node gets the model's result
 * and a TimeRulerRenderer, then one TableColumnSpec per series. A spec pairs a shared static color
 * code with a data series from the model, the model's cursor and one or two unit formatters. The
 * static block builds those color codes and formatters before any constructor runs; afterwards the
 * builder's chain becomes the root panel, which is ranged over the stats source, given a port
 * status header and bound to the port set and the stats source.
 */
package unnamed;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import wmt.common.components.ColorCode;

public final class EthernetStatsTree
{
   // Colors used on stats graphs
   private static ColorCode throughputSeries;
   private static ColorCode unicastSeries;
   private static ColorCode multicastSeries;
   private static ColorCode broadcastSeries;
   private static ColorCode discardsSeries;
   private static ColorCode errorsSeries;
   private static ColorCode eventsSeries;
   private static ColorCode configChangesSeries;
   /**
    * The color codes from here down are final and are built in the static block from a label only,
    * with no explicit color argument.
    */
   private static final ColorCode fragmentsSeries;
   private static final ColorCode jabbersSeries;
   private static final ColorCode undersizeSeries;
   private static final ColorCode alignmentSeries;
   private static final ColorCode fcsSeries;
   private static final ColorCode longFramesSeries;

   // Other graph colors
   private static final ColorCode collisionsSeries;

   // Formatting tools
   private static NumberFormat decimalFormat, fpsFormat;
   /**
    * Shared by the Mb, frames, plain and percent formatters, so changing its pattern changes all
    * four.
    */
   private static DecimalFormat integerFormat;

   // Formatter display units
   private static UnitFormatter mbpsUnit, mbUnit, fpsUnit;
   private static UnitFormatter framesUnit, plainUnit;
   private static UnitFormatter percentUnit;

   // Document tree builder
   private final ScriptBuilder treeBuilder;

   // Tree sections
   final ZoomablePanel rootNode;

   // Rx section layouts
   AxisLayout rxUtilizationSection,
              rxDiscardsSection;

   // Tx section layouts
   AxisLayout txUtilizationSection,
              txDiscardsSection;

   // Source of stats samples and specified counters
   private final ChartModel statsSource;
   /**
    * Taken from the display options' config and handed to every TimeRulerRenderer built below.
    */
   private final Interval counters;

   // Display options
   private final DisplayOptions displayOptions;

   // Highlight threshold
   private final double   highlightThreshold;

   // Ethernet stats tree constructor
   public EthernetStatsTree(IndexedSource stats, DataPortSet portSet, ChartModel chartModel, DisplayOptions dataPlot)
   {
      // Save stats source
      statsSource = chartModel;

      // Save display options
      displayOptions = dataPlot;

      // Convenience stats source counters
      counters = dataPlot.getConfig();

      // Set highlight threshold
      highlightThreshold = dataPlot.isEnabled() ? 0.12 : 0.06;

      // Initialize document tree builder
      treeBuilder = new ScriptBuilder(stats, dataPlot);

      /// Rx section //////////////////////////////////////////////////////////

      ItemGroup rxSection;
      ParameterNode rxUtilization, rxDiscards, rxErrors;
      rxSection = new ItemGroup(Messages.getText("COMMON_RX"));
      // Utilization and discards nodes take the fixed values 0.65 and 0.3 with
      // ParameterNode.EMPTY. Errors and events nodes take highlightThreshold instead (0.12 when
      // display options are enabled, 0.06 otherwise) and a new EntryRegistry of their own.
      rxUtilization = new ParameterNode(Messages.getText("ETH_UTILIZATION"), 0.65, ParameterNode.EMPTY);
      // Each node gets two setState calls in this order: the model's result, then a
      // TimeRulerRenderer. Every node below repeats the pair.
      rxUtilization.setState(statsSource.getResult());
      // Only this ruler can pass true as its second argument, and only when display options are
      // disabled; every other ruler passes false. The unit argument is null when display options
      // are enabled and Mbps otherwise.
      rxUtilization.setState(new TimeRulerRenderer(counters, !displayOptions.isEnabled(), displayOptions.getDelaySeconds(), displayOptions.isEnabled() ? null : mbpsUnit, statsSource.getOptions()));
      rxUtilization.apply(new TableColumnSpec(EthernetStatsTree.throughputSeries, statsSource.getRange(), mbpsUnit, statsSource.getCursor(), mbUnit));
      // Kept in a package-visible field so the Rx utilization layout can be reached after
      // construction; the other three section fields work the same way.
      rxUtilizationSection = rxUtilization.getModel();
      rxDiscards = new ParameterNode(Messages.getText("ETH_TYPE_DISCARS"), 0.3, ParameterNode.EMPTY);
      rxDiscards.setState(statsSource.getResult());
      rxDiscards.setState(new TimeRulerRenderer(counters, false, displayOptions.getDelaySeconds(), displayOptions.isEnabled() ? null : fpsUnit, statsSource.getOptions()));
      // The unicast, multicast and broadcast rows also take the percent formatter; the
      // discards-color row added after them does not.
      rxDiscards.apply(new TableColumnSpec(EthernetStatsTree.unicastSeries, statsSource.getBaseline(), fpsUnit, statsSource.getCursor(), framesUnit, EthernetStatsTree.percentUnit));
      rxDiscards.apply(new TableColumnSpec(EthernetStatsTree.multicastSeries, statsSource.getThresholdA(), fpsUnit, statsSource.getCursor(), framesUnit, EthernetStatsTree.percentUnit));
      rxDiscards.apply(new TableColumnSpec(EthernetStatsTree.broadcastSeries, statsSource.getThresholdB(), fpsUnit, statsSource.getCursor(), framesUnit, EthernetStatsTree.percentUnit));
      rxDiscards.apply(new TableColumnSpec(EthernetStatsTree.discardsSeries, statsSource.getAxisX(), fpsUnit, statsSource.getCursor(), framesUnit));
      rxDiscardsSection = rxDiscards.getModel();
      rxErrors = new ParameterNode(Messages.getText("COMMON_ERRORS"), highlightThreshold, new EntryRegistry());
      rxErrors.setState(statsSource.getResult());
      // The errors ruler always gets a null unit, whatever the display options say.
      rxErrors.setState(new TimeRulerRenderer(counters, false, displayOptions.getDelaySeconds(), null, statsSource.getOptions()));
      rxErrors.apply(new TableColumnSpec(EthernetStatsTree.errorsSeries, statsSource.getFormat(), null, statsSource.getCursor(), framesUnit));
      // The per-type error rows are added with track, not apply, so they stay apart from the
      // summary errors row above.
      rxErrors.track(new TableColumnSpec(fragmentsSeries, statsSource.getAxisY(), null, statsSource.getCursor(), framesUnit));
      rxErrors.track(new TableColumnSpec(jabbersSeries, statsSource.getGrid(), null, statsSource.getCursor(), framesUnit));
      rxErrors.track(new TableColumnSpec(undersizeSeries, statsSource.getMarkers(), null, statsSource.getCursor(), framesUnit));
      rxErrors.track(new TableColumnSpec(alignmentSeries, statsSource.getLegend(), null, statsSource.getCursor(), framesUnit));
      rxErrors.track(new TableColumnSpec(fcsSeries, statsSource.getTooltip(), null, statsSource.getCursor(), framesUnit));
      rxErrors.track(new TableColumnSpec(longFramesSeries, statsSource.getStyle(), null, statsSource.getCursor(), framesUnit));
      // Items are added in utilization, discards, errors order, and the same order is used for Tx.
      rxSection.addItem(rxUtilization);
      rxSection.addItem(rxDiscards);
      rxSection.addItem(rxErrors);
      treeBuilder.addSection(rxSection);

      /// Tx section //////////////////////////////////////////////////////////

      ItemGroup txSection;
      ParameterNode txUtilization, txDiscards, txErrors;
      txSection = new ItemGroup(Messages.getText("COMMON_TX"));
      txUtilization = new ParameterNode(Messages.getText("ETH_UTILIZATION"), 0.65, ParameterNode.EMPTY);
      txUtilization.setState(statsSource.getResult());
      // Unlike Rx, this ruler passes false even when display options are disabled; the unit choice
      // follows the same rule as Rx.
      txUtilization.setState(new TimeRulerRenderer(counters, false, displayOptions.getDelaySeconds(), displayOptions.isEnabled() ? null : mbpsUnit, statsSource.getOptions()));
      txUtilization.apply(new TableColumnSpec(EthernetStatsTree.throughputSeries, statsSource.getBorder(), mbpsUnit, statsSource.getCursor(), mbUnit));
      txUtilizationSection = txUtilization.getModel();
      txDiscards = new ParameterNode(Messages.getText("ETH_TYPE_DISCARS"), 0.3, ParameterNode.EMPTY);
      txDiscards.setState(statsSource.getResult());
      txDiscards.setState(new TimeRulerRenderer(counters, false, displayOptions.getDelaySeconds(), displayOptions.isEnabled() ? null : fpsUnit, statsSource.getOptions()));
      txDiscards.apply(new TableColumnSpec(EthernetStatsTree.unicastSeries, statsSource.getPadding(), fpsUnit, statsSource.getCursor(), framesUnit, EthernetStatsTree.percentUnit));
      txDiscards.apply(new TableColumnSpec(EthernetStatsTree.multicastSeries, statsSource.getOverlay(), fpsUnit, statsSource.getCursor(), framesUnit, EthernetStatsTree.percentUnit));
      txDiscards.apply(new TableColumnSpec(EthernetStatsTree.broadcastSeries, statsSource.getHighlight(), fpsUnit, statsSource.getCursor(), framesUnit, EthernetStatsTree.percentUnit));
      // Rx always adds its discards-color row, but Tx adds it only when the model's selection
      // series is non-null. Without it the Tx discards node keeps just its three per-cast rows.
      if (statsSource.getSelection() != null) txDiscards.apply(new TableColumnSpec(EthernetStatsTree.discardsSeries, statsSource.getSelection(), fpsUnit, statsSource.getCursor(), framesUnit));
      txDiscardsSection = txDiscards.getModel();
      txErrors = new ParameterNode(Messages.getText("COMMON_ERRORS"), highlightThreshold, new EntryRegistry());
      txErrors.setState(statsSource.getResult());
      txErrors.setState(new TimeRulerRenderer(counters, false, displayOptions.getDelaySeconds(), null, statsSource.getOptions()));
      txErrors.apply(new TableColumnSpec(EthernetStatsTree.errorsSeries, statsSource.getAnnotations(), null, statsSource.getCursor(), framesUnit));
      // Tx errors track a single per-type row, collisions, where Rx errors track six per-type
      // rows.
      txErrors.track(new TableColumnSpec(EthernetStatsTree.collisionsSeries, statsSource.getFilter(), null, statsSource.getCursor(), framesUnit));
      txSection.addItem(txUtilization);
      txSection.addItem(txDiscards);
      txSection.addItem(txErrors);
      treeBuilder.addSection(txSection);

      /// Events section //////////////////////////////////////////////////////

      ItemGroup eventsSection = null;
      // The events section exists only when the model returns a non-null zoom series. Otherwise
      // eventsSection stays null and the check below adds nothing.
      IndexedSourceFunction zoomDataSamples = statsSource.getZoom();
      if (zoomDataSamples != null) {
         ParameterNode events;
         events = new ParameterNode(Messages.getText("COMMON_EVENTS"), highlightThreshold, new EntryRegistry());
         events.setState(statsSource.getResult());
         events.setState(new TimeRulerRenderer(counters, false, displayOptions.getDelaySeconds(), null, statsSource.getOptions()));
         // Both event rows use applyAndRecord with the plain formatter, whose suffix is empty.
         events.applyAndRecord(new TableColumnSpec(EthernetStatsTree.eventsSeries, zoomDataSamples, null, statsSource.getCursor(), EthernetStatsTree.plainUnit));
         events.applyAndRecord(new TableColumnSpec(EthernetStatsTree.configChangesSeries, statsSource.getPan(), null, statsSource.getCursor(), EthernetStatsTree.plainUnit));
         // Only the events node gets a TimeAxisRenderer, and it is set after both rows.
         events.setState(new TimeAxisRenderer());
         eventsSection = new ItemGroup();
         eventsSection.addItem(events);
      }
      if (eventsSection != null) treeBuilder.addSection(eventsSection);

      // Finalize tree setup
      rootNode = treeBuilder.getChain();
      // Must follow getChain, which supplies rootNode. The range runs from the source's first held
      // index to its size. For a StatsDataModel holding 25 items this is 0 to 25, since its first
      // held index is always 0.
      rootNode.applyRange(new IntInterval(stats.firstHeldIndex(), stats.size()));

      // Create port status panel
      PortStatusPanel portStatusPanel = new PortStatusPanel(portSet);
      rootNode.setHeader(portStatusPanel.getComponent());

      // Bind the tree to the port data and to the stats source
      ArrayValue alternate = portSet.getAlternate();
      // Each binder is given this tree. The port set's alternate array drives a GaugeUpdater, and
      // the stats source drives a SelectionNotifier.
      new ComponentBinder().create(alternate, rootNode, new GaugeUpdater(this, alternate));
      new ComponentBinder().create(stats, rootNode, new SelectionNotifier(this, stats));
   }

   public final ZoomablePanel getRootNode()
   {
      return rootNode;
   }

   public final ScriptBuilder getTreeBuilder()
   {
      return treeBuilder;
   }

   static {
      new ColorCode(Messages.getText("COMMON_TX") + " " + Messages.getText("ETH_THROUGHPUT"), new Color(0x147945));
      new ColorCode(Messages.getText("COMMON_TX") + " " + Messages.getText("ETH_UNI"), new Color(0x8E3600));
      new ColorCode(Messages.getText("COMMON_TX") + " " + Messages.getText("ETH_MULTI"), new Color(0xA54EAF));
      new ColorCode(Messages.getText("COMMON_TX") + " " + Messages.getText("ETH_BROAD"), new Color(0x041786));
      new ColorCode(Messages.getText("COMMON_TX") + " " + Messages.getText("COMMON_ERRORS"), new Color(0xEF0D05));
      // These are the color codes the Rx and Tx rows share. Events reuse the errors red, 0xEF0D05,
      // so the two series show in the same color.
      throughputSeries = new ColorCode(Messages.getText("ETH_THROUGHPUT"), new Color(0x147945));
      unicastSeries = new ColorCode(Messages.getText("ETH_UNI"), new Color(0x8E3600));
      multicastSeries = new ColorCode(Messages.getText("ETH_MULTI"), new Color(0xA54EAF));
      broadcastSeries = new ColorCode(Messages.getText("ETH_BROAD"), new Color(0x041786));
      discardsSeries = new ColorCode(Messages.getText("ETH_DISCARDS"), new java.awt.Color(116, 123, 42));
      errorsSeries = new ColorCode(Messages.getText("COMMON_ERRORS"), new Color(0xEF0D05));
      eventsSeries = new ColorCode(Messages.getText("COMMON_EVENTS"), new Color(0xEF0D05));
      configChangesSeries = new ColorCode(Messages.getText("COMMON_CONFIG_CHANGES"), new java.awt.Color(140, 127, 185));
      // Each of these labels starts with three spaces, unlike the summary codes above.
      fragmentsSeries = new ColorCode("   " + Messages.getText("ETH_FRAGS"));
      jabbersSeries = new ColorCode("   " + Messages.getText("ETH_JABBERS"));
      undersizeSeries = new ColorCode("   " + Messages.getText("ETH_UNDER"));
      alignmentSeries = new ColorCode("   " + Messages.getText("ETH_ALIGN"));
      fcsSeries = new ColorCode("   " + Messages.getText("ETH_FCS"));
      longFramesSeries = new ColorCode("   " + Messages.getText("ETH_LONG_FRAMES"));
      new ColorCode("   " + Messages.getText("ETH_PAUSE"));
      collisionsSeries = new ColorCode("   " + Messages.getText("ETH_COLLISSIONS"));
      // Formats must be created before the unit formatters that wrap them, or those formatters
      // would get null static fields. With this pattern, 1234.5 prints as 1,234.50.
      decimalFormat = new DecimalFormat("#,##0.00");
      fpsFormat = new CountFormat();
      // Grouped with no decimals, so 1234567 prints as 1,234,567.
      integerFormat = new DecimalFormat("#,##0");
      // The Mbps and Mb formatters take a 1000.0 factor and the percent formatter takes 0.01. The
      // fps and frames formatters take no factor argument.
      mbpsUnit = new UnitFormatter(decimalFormat, 1000.0, Messages.getText("ETH_MBPS"));
      mbUnit = new UnitFormatter(integerFormat, 1000.0, Messages.getText("ETH_MB_PREFIX"));
      fpsUnit = new UnitFormatter(fpsFormat, Messages.getText("ETH_FPS"));
      framesUnit = new UnitFormatter(integerFormat, Messages.getText("ETH_FRAMES"));
      plainUnit = new UnitFormatter(integerFormat, "");
      percentUnit = new UnitFormatter(integerFormat, 0.01D, "%");
   }
}
