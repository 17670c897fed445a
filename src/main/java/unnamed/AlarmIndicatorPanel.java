/*
 * Shows an alarm summary strip: a severity icon and summary counts on the left, problem indicators
 * and a severity label on the right. The constructor builds the layout with the right-hand panels
 * hidden and the refresh group disabled. onEvent then pulls six models out of the binding registry
 * by permission key, stores them and registers for their changes. Each handleEvent call recomputes
 * enabled state and visibility from the models' isActive6 flags, then refreshes only the part tied
 * to the model that fired, matched by identity. updateCursor applies similar visibility rules,
 * driven by the authentication flag instead.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.Attributes2;
import wmt.common.framework.HandlerCreator;
import wmt.common.framework.Host;
import wmt.common.framework.CompositeViewFactory;
import wmt.common.framework.ListenerRegistry;
import wmt.common.sensormodels.SeverityValueInterface;

/**
 * The graphical indicator of the current alarm state and health summary.  This component is
 * a straight up alarm summary indicator.
 */
public final class AlarmIndicatorPanel extends PermissionPanel
{
    /**
     * Filled only by onEvent; handleEvent and updateCursor dereference these fields, so both
     * depend on onEvent having run first.
     */
    private SiteContext alarmModel = null;
    private SessionInfo statusModel = null;
    private SeverityValueInterface severityValue = null;
    private ModelList sensorState = null;
    private StatusRule displayOptions = null;

    /**
     * updateAlarmIcon copies severity, count and status from this state holder into the icon
     * holder below.
     */
    final AlarmStateHolder alarmState = new AlarmStateHolder();
    final AlarmIconHolder alarmIconHolder = new AlarmIconHolder();
    private final SummaryPanel summaryPanelHolder = new SummaryPanel();

    private final JLabel iconLabel = new JLabel();
    private MouseActionForwarder iconClickListener = null;
    /**
     * Receives the legend built in handleEvent, and is enabled or disabled together with the
     * summary component through refreshManager.
     */
    private final ToggleablePanel2 problemPanel = new ToggleablePanel2(this);

    /**
     * Groups the summary component and problemPanel so that one call enables or disables both.
     */
    private final ValidityGroup refreshManager = new ValidityGroup();

    //Permission keys for each item I need in the model.
    private final PermissionKey alarmKey = new PermissionKey(ModelId.identityModel, ServerType.TERMINAL);
    private final PermissionKey severityKey = new PermissionKey(ModelId.targetModel, ServerType.TERMINAL);
    private final PermissionKey valueKey = new PermissionKey(ModelId.alarmSeveritySensor, ServerType.TERMINAL);
    private final PermissionKey sensorKey = new PermissionKey(ModelId.securityAccessRightsModel, ServerType.TERMINAL);
    private final PermissionKey stateKey = new PermissionKey(ModelId.logicalComponentsModel, ServerType.TERMINAL);
    private final PermissionKey statusKey = new PermissionKey(ModelId.problemSummaryModel, ServerType.TERMINAL);

    /**
     * The icon list.
     */
    private Map severityIcons = new HashMap();

    /**
     * The data source for all status items.
     */
    private StatusIndicatorModel severitySource = null;

    /**
     * The status change listener.
     */
    private final Callback2 changeListener = new DelegatingAction(this);

    /**
     * The label panel.
     */
    private JPanel labelPanel = null;


    /**
     * Default constructor.
     */
    public AlarmIndicatorPanel()
    {
        super();

        // Registered before any state arrives so that every later change to alarmState reaches
        // changeListener.
        alarmState.addListener(changeListener);

        // Six severities map to an icon and tooltip pair; handleEvent falls back to the
        // INDETERMINATE entry for any severity not listed here.
        severityIcons.put(
            AlarmSeverity.CLEARED,
            new IconText(Icons.severityCleared24Icon.loadIcon(this, false), "Clear alarm(s) detected"));
        severityIcons.put(
            AlarmSeverity.CRITICAL,
            new IconText(Icons.severityCritical24Icon.loadIcon(this, false), "Critical alarm(s) detected"));
        severityIcons.put(
            AlarmSeverity.INDETERMINATE,
            new IconText(Icons.severityIndetermined24Icon.loadIcon(this, false), "Indeterminate alarm(s) detected"));
        severityIcons.put(
            AlarmSeverity.MAJOR,
            new IconText(Icons.severityMajor24Icon.loadIcon(this, false), "Major alarm(s) detected"));
        severityIcons.put(
            AlarmSeverity.MINOR,
            new IconText(Icons.severityMinor24Icon.loadIcon(this, false), "Minor alarm(s) detected"));
        severityIcons.put(
            AlarmSeverity.WARNING,
            new IconText(Icons.severityWarning24Icon.loadIcon(this, false), "Warning alarm(s) detected"));

        //Set all as disabled.
        refreshManager.add(SummaryPanel.getSummaryComponent(summaryPanelHolder));
        refreshManager.add(problemPanel);
        // Both stay disabled until handleEvent finds the site, session and sensor models active,
        // or updateCursor reports authentication.
        refreshManager.setAllEnabled(false);

        labelPanel = new JPanel(new BorderLayout());
        // Passing true draws the left separator line; problemPanel below gets the same padding
        // without the line.
        labelPanel.setBorder(createIndicatorBorder(true));
        labelPanel.add(iconLabel, BorderLayout.CENTER);

        //Change up the cursor a bit.
        iconLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

        //Set up the border and layout of the icon panel.
        problemPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 4, 0));
        problemPanel.setBorder(createIndicatorBorder(false));
        problemPanel.setToolTipText("Problem Indicators");

        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(1, 4, 2, 4));

        JPanel leftPanel = new JPanel(new GridBagLayoutManager());
        leftPanel.add(
            alarmIconHolder.getComponent(),
            new GridConstraints(0, 0, 1, 1, 0, 0, 17, 0, new Insets(4,2,4,1), 0, 0));

        leftPanel.add(
            SummaryPanel.getSummaryComponent(summaryPanelHolder),
            new GridConstraints(1, 0, 1, 1, 0, 0, 17, 0, new Insets(0,6,0,6), 0, 0));

        JPanel rightPanel = new JPanel(new GridBagLayoutManager());

        rightPanel.add(
            problemPanel,
            new GridConstraints(7, 0, 1, 1, 1, 1, 17, 0, new Insets(0,0,0,0), 0, 0));

        rightPanel.add(
            labelPanel,
            new GridConstraints(8, 0, 1, 1, 1, 1, 17, 0, new Insets(0,0,0,0), 0, 0));

        add(leftPanel, BorderLayout.WEST);
        add(rightPanel, BorderLayout.EAST);

        //Set the overall visibility.
        problemPanel.setVisible(false);
        // Both right-hand panels stay hidden until handleEvent or updateCursor finds them allowed
        // by displayOptions.
        labelPanel.setVisible(false);
    }

    /**
     * {@inheritDoc}
     */
    protected final PermissionKey[] createItems()
    {
        // Six keys, one for each lookup in onEvent.
        return new PermissionKey[] {
            alarmKey, severityKey, valueKey, statusKey, stateKey, sensorKey
        };
    }

    /**
     * {@inheritDoc}
     */
    public final void onEvent(BindingRegistry modelMap)
    {
        // The key names do not match what each one fetches: alarmKey yields a SiteContext,
        // severityKey a SessionInfo, valueKey a SeverityValueInterface, stateKey a ModelList,
        // sensorKey a StatusRule and statusKey a StatusIndicatorModel.
        SiteContext site = (SiteContext) modelMap.getModel(alarmKey);
        SessionInfo config = (SessionInfo) modelMap.getModel(severityKey);
        SeverityValueInterface svi = (SeverityValueInterface) modelMap.getModel(valueKey);
        ModelList sensors = (ModelList) modelMap.getModel(stateKey);
        StatusRule rule = (StatusRule) modelMap.getModel(sensorKey);
        StatusIndicatorModel indicator = (StatusIndicatorModel) modelMap.getModel(statusKey);

        //Make sure they are all non null.
        Checks.requireAllNonNull(site, config, svi, sensors, indicator);

        // Stored before addListener so that handleEvent, which dereferences these fields, finds
        // them set once events are delivered.
        alarmModel = site;
        statusModel = config;
        severityValue = svi;
        sensorState = sensors;
        displayOptions = rule;
        severitySource = indicator;

        addListener(modelMap);
    }

    /**
     * {@inheritDoc}
     */
    public final void handleEvent(ListenerRegistry updateEvent, Attributes2 changeAttributes)
    {
        //Decide on visibility.
        boolean visible =
            alarmModel.isActive6() && statusModel.isActive6() && sensorState.isActive6();

        //Activate local items.
        refreshManager.setAllEnabled(visible);

        //Check display options
        if (displayOptions.isActive6())
        {
            // Panel visibility only changes while displayOptions is active. Each panel then shows
            // only when the three models are active and displayOptions.reset() returns true; for
            // example, all three active but reset() false hides both.
            problemPanel.setVisible(visible && displayOptions.reset());
            labelPanel.setVisible(visible && displayOptions.reset());
        }

        //Find my model in the list.
        if (updateEvent == alarmModel)
        {
            // The branches below compare the firing registry by identity with the stored models,
            // so only the part tied to that model is refreshed; an event from displayOptions falls
            // through all of them after the visibility update.
            if (alarmModel.isActive6())
            {
                //Refresh the count display.
                SummaryPanel.updateCounts(summaryPanelHolder, alarmModel.getItems2());
                // Counts come from the site's item set and totals from its reset() result, and
                // both update only while the site is active.
                SummaryPanel.updateTotals(summaryPanelHolder, alarmModel.reset());
            }
        }
        else if (updateEvent == statusModel)
        {
            if (statusModel.isActive6())
            {
                SummaryPanel.updateStatus(summaryPanelHolder, statusModel.describe());
            }
        }
        else if (updateEvent == severityValue)
        {
            if (severityValue.reset())
            {
                // Only runs when severityValue.reset() returns true; otherwise the icon and label
                // keep their last values.
                AlarmSeverity severity = severityValue.getSeverity();

                //Get the icon and text.
                IconText iconText = null;
                if (severityIcons.containsKey(severity))
                {
                    iconText = (IconText) severityIcons.get(severity);
                }
                else
                {
                    // A severity missing from severityIcons uses the INDETERMINATE icon and
                    // tooltip, while the label still shows that severity's own display name.
                    iconText = (IconText) severityIcons.get(AlarmSeverity.INDETERMINATE);
                }

                assert iconText != null;
                iconLabel.setIcon(iconText.getIcon());

                //Set text.
                iconLabel.setText(severity.getDisplayName());
                iconLabel.setToolTipText(iconText.getText());

                //Let's add a context.
                if (iconClickListener == null)
                {
                    // Created once, on the first severity update; the null check keeps repeated
                    // updates from adding more mouse listeners to iconLabel.
                    MouseActivationHandler handler = new MouseActivationHandler(new ContextMenu(ContextMenu.summaryMenuItemNames));
                    iconClickListener = new MouseActionForwarder(null, handler);
                    iconLabel.addMouseListener(iconClickListener);
                }
            }
        }
        else if (updateEvent == sensorState || updateEvent == severitySource)
        {
            //Recreate the label panel.
            if (sensorState.isActive6())
            {
                //Build the list of handlers.
                CompositeViewFactory registry = new CompositeViewFactory();
                // A fresh handler registry and legend are built on each sensor or indicator
                // change; the legend items come from sensorState even when the event came from
                // severitySource.
                registry.addListener(new Host());
                registry.addListener(new HandlerCreator(new PermissionKey(ModelId.problemHandlerModel, ServerType.LOCAL_ONLY)));
                //Build the action handler.
                MouseActivationHandler handler = new MouseActivationHandler(new ContextMenu(ContextMenu.summaryMenuItemNames));
                LegendBuilder legend = new LegendBuilder(registry, handler);
                legend.setItems(sensorState.getItems2());

                JComponent labels = legend.buildComponent();
                // Calling removeAll first makes the new legend replace the previous one rather
                // than sit beside it; revalidate then lays out the new child.
                problemPanel.removeAll();
                problemPanel.add(labels);
                problemPanel.repaint();
                problemPanel.revalidate();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    protected final void updateCursor(boolean authenticated)
    {
        // Uses the authentication flag in place of the model checks in handleEvent, and applies
        // displayOptions.reset() without first testing displayOptions.isActive6.
        super.updateCursor(authenticated);

        //Decide on visibility.
        boolean visible = authenticated;

        //Activate local items.
        refreshManager.setEnabled(visible);

        //Check display options
        problemPanel.setVisible(visible && displayOptions.reset());
        labelPanel.setVisible(visible && displayOptions.reset());
    }

    /**
     * Convenience method to create the status indicator panel border.
     *
     * @param isLeft if this is the left border.
     *
     * @return a status indicator panel border.
     */
    private static CompoundBorder createIndicatorBorder(boolean isLeft)
    {
        // Example: isLeft true gives a one-pixel SecondaryTwo line on the left edge only, and
        // false gives no line; both add six pixels of empty space on the left and right.
        return BorderFactory.createCompoundBorder(
            BorderFactory.createMatteBorder(
                0, isLeft ? 1 : 0, 0, 0, ColorPalette.getColor("SecondaryTwo")),
            BorderFactory.createEmptyBorder(0, 6, 0, 6));
    }

    /**
     * Pushes the current alarm state to the alarm icon; called by the change listener.
     *
     * @param panel the panel to update.
     */
    static void updateAlarmIcon(AlarmIndicatorPanel panel)
    {
        // Reads all three values from alarmState at call time, so the icon shows whatever state
        // the holder has when this runs.
        panel.alarmIconHolder.setState(
            panel.alarmState.getSeverity(), panel.alarmState.getCount(), panel.alarmState.getStatus());
    }

}
