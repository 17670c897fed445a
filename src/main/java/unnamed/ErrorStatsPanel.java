/*
 * Builds a chart view of link performance over time. Each port role gets its own section with RSL
 * and BER plots, plus problem-second counts for some roles, and a final Events section follows all
 * of them. Sections are added to a ScriptBuilder in order, and its getChain result becomes
 * chartView, which is placed in the centre of a BorderLayout panel. Series colours and number
 * formatters are static and shared by all instances, while DisplayOptions decides titles, labels
 * and formats at build time.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.text.DecimalFormat;

import wmt.common.app.AppPreferences;
import wmt.common.app.PreferenceKey;
import wmt.common.components.ColorCode;
import wmt.common.components.MeasurementType;
import wmt.common.components.PeriodDataKey;
import wmt.common.components.PortRole;

public final
class ErrorStatsPanel
{
    /**
     * Each series pairs a legend label with a fixed RGB colour; the RSL and BER min and max series
     * use the constructor that takes only a label.
     */
    private static final ColorCode esSeries =
        new ColorCode("Errored Seconds (ES)", new Color(0x747b2a));
    private static final ColorCode sesSeries =
        new ColorCode("Severely Errored Seconds (SES)", new Color(0xef0d05));
    private static final ColorCode unavailableSeries =
        new ColorCode("Unavailable Seconds", new Color(0xa54eaf));
    private static final ColorCode frameLossSeries =
        new ColorCode("Frame Loss Seconds", new Color(0x041786));

    private final ToggleablePanel 		panel = new ToggleablePanel(new BorderLayout());
    /**
     * "#,##0" groups thousands with no decimals, so 12345 prints as 12,345, followed by the unit
     * text given as the second argument.
     */
    private static UnitFormatter countFormat = new UnitFormatter(new DecimalFormat("#,##0"), "");
    private static UnitFormatter secondsFormat = new UnitFormatter(new DecimalFormat("#,##0"), "Seconds");
    private static UnitFormatter dbmFormat = new UnitFormatter(new DecimalFormat("#,##0"), "dBm");
    /**
     * The scientific pattern "0.00E0" prints 0.000123 as 1.23E-4; the 1E-13 value is handed to
     * ThresholdNumberFormat as is.
     */
    private static UnitFormatter ratioFormat = new UnitFormatter(new ThresholdNumberFormat("0.00E0", 1E-13), "Ratio");
    private static UnitFormatter berFormat = new UnitFormatter(new ThresholdNumberFormat("0.00E0", 1E-13),"");
    /**
     * Stays null until the end of the constructor, where it is set from the builder's chain.
     */
    ZoomablePanel chartView;

    private ScriptBuilder chartController;
    private static final wmt.common.components.ColorCode rslMinSeries = new ColorCode("RSL min");
    private static final ColorCode rslMaxSeries = new ColorCode("RSL max");
    private static final ColorCode rslMeanSeries = new ColorCode("RSL mean", new Color(0x147945));

    private static final ColorCode berMinSeries = new ColorCode("BER min");
    private static final ColorCode berMaxSeries = new ColorCode("BER max");
    private static final ColorCode berMeanSeries = new ColorCode("BER mean", new Color(0x8e3600));

    static
    {
        new UnitFormatter(new DecimalFormat("0.00E0"), "");
    }
    /**
     * Supplies the config, delay seconds and enabled flag that the constructor and buildSection
     * read while building.
     */
    private DisplayOptions dataSource;

    private static final ColorCode errorBlocksSeries =
        new ColorCode("Errored Blocks", new Color(0x747b2a));
    private static final ColorCode bbeSeries =
        new ColorCode("Background Block Errors (BBE)", new Color(0xef0d05));

    public ErrorStatsPanel(IndexedSource graphSource, DisplayOptions ds, boolean isProtected)
    {
        this.dataSource = ds;
        this.chartController = new ScriptBuilder(graphSource, ds);

        // A protected link gets three sections in the order primary, secondary, protection; an
        // unprotected one gets a single section for role none.
        if (isProtected)
        {
            this.chartController.addSection(buildSection(PortRole.primary));
            this.chartController.addSection(buildSection(PortRole.secondary));
            this.chartController.addSection(buildSection(PortRole.protection));
        }
        else
        {
            this.chartController.addSection(buildSection(PortRole.none));
        }
        ScriptBuilder chain = this.chartController;
        ErrorStatsPanel stats = this;
        // The Events node is added after every role section, so it always appears last in the
        // chain.
        ParameterNode es = new ParameterNode(
            "Events", 1d, new EntryRegistry());

        es.apply(new RangeHighlighter(new PeriodDataKey(
                                          MeasurementType.EVENTS, PortRole.none)));

        es.apply(new TimeRulerRenderer(
                     stats.dataSource.getConfig(), false,
                     stats.dataSource.getDelaySeconds(),
                     null, new CalendarExtractor()));
        // Two count columns share this node: common events on the primary offset and configuration
        // changes on the secondary offset.
        es.applyAndRecord(new TableColumnSpec(
                              DisplayConstants.commonEvents,
                              OffsetStrategies.PRIMARY,
                              null,
                              new PowerSensorModel(),
                              countFormat));
        es.applyAndRecord(new TableColumnSpec(
                              DisplayConstants.commonConfigChanges,
                              OffsetStrategies.SECONDARY,
                              null,
                              new PowerSensorModel(),
                              countFormat));

        es.apply(new TimeAxisRenderer());
        
        ItemGroup eventsSection = new ItemGroup();

        eventsSection.addItem(es);
        chain.addSection(eventsSection);

        // getChain is called only after every section has been added, so the view includes all of
        // them.
        chartView = this.chartController.getChain();

        this.panel.add(chartView, "Center");
        // The listener is attached last, after chartView and the panel exist.
        graphSource.onAdded(new MessageSender(this, graphSource));
    }
    private ItemGroup buildSection(PortRole role)
    {
        PeriodDataKey g826 = new PeriodDataKey(
            MeasurementType.G826_PERFORMANCE, role);

        PeriodDataKey rsl = new PeriodDataKey(
            MeasurementType.RSL, role);

        PeriodDataKey ber = new PeriodDataKey(
            MeasurementType.BER, role);

        // Role none gives no title and protection gives "Prot"; other roles get their short name
        // when the data source is enabled and their full name otherwise.
        String title = (role == PortRole.none) ? null :
            (role == PortRole.protection) ? "Prot" :
            (this.dataSource.isEnabled()) ?
            role.getShortName() : role.getName();
        ItemGroup section = new ItemGroup(title);

        // Protection sections skip RSL and BER and can hold only the problem-seconds node.
        if (role != PortRole.protection)
        {
            // Labels are hidden for every role except none and primary, so with three roles only
            // the secondary section's RSL axis loses them.
            boolean hideLabels =
                (role != PortRole.none && role != PortRole.primary);

            ParameterNode rslView = new ParameterNode(
                "RSL", 8D, ParameterNode.EMPTY);

            rslView.setLabel("RSL");
            rslView.apply(new RangeHighlighter(rsl));
            // Axis labels show only when not hidden and the data source is disabled; when it is
            // enabled, the dBm formatter is replaced by null.
            rslView.apply(new TimeRulerRenderer(
                              this.dataSource.getConfig(), !hideLabels &&
                              !this.dataSource.isEnabled(),
                              this.dataSource.getDelaySeconds(),
                              (this.dataSource.isEnabled()) ? null :
                              ErrorStatsPanel.dbmFormat,
                              new CalendarExtractor()));

            // min, mean and max are passed to the bar renderer in that order and also tracked, so
            // they appear both as drawn bars and as tracked columns.
            TableColumnSpec min = 
                new TableColumnSpec(
                    rslMinSeries,
                    new ValueCalculator(
                                        ColumnTypes.RSL_MIN,
                        rsl,
                        new Summer()),
                    dbmFormat);
            TableColumnSpec max = 
                new TableColumnSpec(
                    rslMaxSeries,
                    new ValueCalculator(
                                        ColumnTypes.RSL_MAX,
                        rsl,
                        new RangeAggregator()),
                    dbmFormat);

            TableColumnSpec mean = 
                new TableColumnSpec(
                    rslMeanSeries,
                    new ValueCalculator(
                                        ColumnTypes.RSL_MEAN,
                        rsl),
                    dbmFormat);

            rslView.apply(new BarChartRenderer(
                              min,
                              mean,
                              max));

            rslView.track(min);
            rslView.track(max);
            rslView.track(mean);
            section.addItem(rslView);

            // The BER node is built with a null third argument and no renderer; it only tracks its
            // three columns, each formatted with berFormat.
            ParameterNode berView = new ParameterNode("BER", 8D, null);
            berView.setLabel("BER");
            berView.track(new TableColumnSpec(
                              berMinSeries,
                              new ValueCalculator(
                                                  ColumnTypes.BER_MIN,
                                  ber,
                                  new Summer()),
                              berFormat));
            berView.track(new TableColumnSpec(
                              berMaxSeries,
                              new ValueCalculator(
                                                  ColumnTypes.BER_MAX,
                                  ber,
                                  new RangeAggregator()),
                              berFormat));
            berView.track(new TableColumnSpec(
                              berMeanSeries,
                              new ValueCalculator(
                                                  ColumnTypes.BER_MEAN,
                                  ber),
                              berFormat));

            section.addItem(berView);
        }

        // Problem seconds are always shown for the protection and none roles, and for primary or
        // secondary only with advanced diagnostics on; for example, a protected link without that
        // preference shows them only in its Prot section.
        if (role == PortRole.protection ||
            role == PortRole.none ||
            AppPreferences.isOn(PreferenceKey.advancedDiagnosticsMode))
        {
            ParameterNode seconds = new ParameterNode(
                "Problem Seconds", 4D,
                new EntryRegistry());

            seconds.apply(new RangeHighlighter(g826));
            seconds.apply(new TimeRulerRenderer(
                              this.dataSource.getConfig(), false,
                              this.dataSource.getDelaySeconds(),
                              null, new CalendarExtractor()));
            // Each seconds column uses ratioFormat and secondsFormat together with its own
            // PowerSensorModel.
            seconds.apply(new TableColumnSpec(
                              esSeries,
                              new ValueCalculator(
                                                  ColumnTypes.ERRORED_SECONDS,
                                  g826),
                              ratioFormat,
                              new PowerSensorModel(),
                              secondsFormat));
            seconds.apply(new TableColumnSpec(
                              sesSeries,
                              new ValueCalculator(
                                                  ColumnTypes.SEVERELY_ERRORED_SECONDS,
                                  g826),
                              ratioFormat,
                              new PowerSensorModel(),
                              secondsFormat));
            seconds.apply(new TableColumnSpec(
                              unavailableSeries,
                              new ValueCalculator(
                                                  ColumnTypes.UNAVAILABLE_SECONDS,
                                  g826),
                              ratioFormat,
                              new PowerSensorModel(),
                              secondsFormat));
            seconds.apply(new TableColumnSpec(
                              frameLossSeries,
                              new ValueCalculator(ColumnTypes.FRAME_LOSS_SECONDS, g826),
                              ratioFormat,
                              new PowerSensorModel(),
                              secondsFormat));

            section.addItem(seconds);
            ParameterNode blocks = new ParameterNode(
                "Problem Blocks", 4D,
                new EntryRegistry());

            blocks.apply(new TableColumnSpec(
                             errorBlocksSeries,
                             new ValueCalculator(
                                                 ColumnTypes.ERRORED_BLOCKS,
                                 g826),
                             ratioFormat));
            blocks.apply(new TableColumnSpec(
                             bbeSeries,
                             new ValueCalculator(
                                                 ColumnTypes.BACKGROUND_BLOCK_ERRORS,
                                 g826),
                             ratioFormat));
        }
        return section;
    }
    /**
     * Returns the chain view itself, not the ToggleablePanel that contains it.
     */
    public final ZoomablePanel getView()
    {
        return chartView;
    }

    public final ScriptBuilder getController()
    {
        return chartController;
    }
}
