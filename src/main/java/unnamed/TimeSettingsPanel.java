/*
 * Builds the time settings panel from a ComponentCache. It fetches the values for system date,
 * SNTP enable, UTC offset, SNTP status, the SNTP server address table and the update-now trigger,
 * then binds each one to its widget. The enable value is bound to the server list component
 * through an EnableUpdater, and the warning text is bound to the server table through an
 * EmptyCountCondition. Mnemonics for four widgets come from one shared MnemonicAllocator. The
 * constructor then lays out the SNTP group and the outer panel, which getPanel returns.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.framework.ContextId;
import wmt.common.framework.ZonedDate;

public final class TimeSettingsPanel implements Panel {
    private final JPanel panel = new JPanel(new ColumnLayout());
    private final ToggleablePanel sntpPanel = new ToggleablePanel(new ColumnLayout());

    private final SntpEnableField sntpEnable = new SntpEnableField(Messages.getText("TIME_USE_SNTP"), 
            Messages.getText("TIME_TIME_SERVER"));
    final LabeledField serverIpField = new LabeledField("");
    final TablePanel serverList = new TablePanel(new Ipv4Address("0.0.0.0"), Messages.getText("TIME_SERVERS") + ":",
            Messages.getText("TIME_SERVER_IP"));
    final StatusLabelPanel statusField = new StatusLabelPanel(Messages.getText("TIME_STATUS"));
    final ButtonComponent syncButton = new ButtonComponent(Messages.getText("TIME_SYNC"),
            Messages.getText("TIME_SYNC_TIP"));

    final JLabel statusLabel = new JLabel(Messages.getText("TIME_STATUS_LABEL"));

    private final MnemonicAllocator sntpSettings = new MnemonicAllocator();
    /** Status label for configuration requirements */
    LabelledPanel serverWarning = new LabelledPanel(Messages.getText("TIME_SERVER_WARN"));
    TimeZoneEditor offsetField = new TimeZoneEditor();

    /**
     * @param target items to populate from
     */
    public TimeSettingsPanel(ComponentCache target) {
        ArrayValue dateSource = target.getOrCreateValue(BoundInstance.ofOrder(ContextId.TERMINAL, MibObjectRegistry.hrSystemDate, 500));
        ArrayValue enableSetting = target.getOrCreateValue(BoundInstance.ofOrderDefault(ContextId.TERMINAL, MibObjectRegistry.sntpEnable, 0));
        ArrayValue zoneoffset = target.getOrCreateValue(BoundInstance.ofOrderDefault(ContextId.TERMINAL, MibObjectRegistry.engPortalDateUtcOffset, 0));
        // The raw status value is wrapped with an IntegerValueConverter over SntpStatus.statusType
        // before statusField is bound to it.
        DataSource status = new DataSource(target.getOrCreateValue(BoundInstance.ofOrder(ContextId.TERMINAL, MibObjectRegistry.sntpStatus,
                500)), new IntegerValueConverter(SntpStatus.statusType));
        sntpEnable.bind(enableSetting);
        // The server IP field shows the system date table, not a server address: the terminal's
        // date and time.
        serverIpField.setComponent(new LabelledComponent(dateSource, new Transformer2() {
            public Object apply(Object date) {
                // Each value is cast to ZonedDate, so any other type throws ClassCastException;
                // the pattern shows weekday, day, month, year and time to the second, followed by
                // the zone.
                return DateFormatter2.formatDateWithMillis(((ZonedDate) date).getDate(),
                        "EE dd-MMM-yyyy  HH:mm:ss (z)", ((ZonedDate) date).getZone(), false);
            }
        }).getComponent());
        statusField.bindData(status);

        IndexedStore table = target.getOrCreateView(VlanPortConfig.create(ContextId.TERMINAL,
                MibObjectRegistry.sntpServerIpAddress));
        // Server cells are edited through an IpAddressFormat, and the table itself is the view
        // created for the sntpServerIpAddress column.
        serverList.setCellEditor(new FormattedCellEditor(new IpAddressFormat()));
        serverList.setModel(table);
        // The warning's text condition gets both this panel and the server table.
        serverWarning.bindText(table, new EmptyCountCondition(this, table));
        offsetField.bind(zoneoffset);

        ArrayValue triggerable2 = target.getOrCreateSummary(BoundInstance.ofReversedDefault(ContextId.TERMINAL,
                MibObjectRegistry.sntpUpdateNow));
        syncButton.bindModel(triggerable2);

        // The EnableUpdater is given this panel and the enable value it watches.
        new ComponentBinder().create(enableSetting, serverList.getComponent(), new EnableUpdater(this, enableSetting));
        // These four calls share sntpSettings and run in this order: server list actions, sync
        // button, server IP label, then the SNTP enable field.
        serverList.addActions(sntpSettings);
        syncButton.addTo(sntpSettings);
        sntpSettings.assignLabelMnemonic(serverIpField.getLabel(), -1);
        sntpEnable.assignMnemonics(sntpSettings);

        // The fixed 180x200 preferred size is what GridBag reserves for the server list.
        serverList.getComponent().setPreferredSize(new Dimension(180, 200));


        // Build SNTP panel
        sntpPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                Messages.getText("TIME_SNTP")),
                BorderFactory.createEmptyBorder(6, 12, 12, 12)));
        sntpPanel.add(sntpEnable.getComponent(), new GridBagHelper(0, 0).span(2, 1).insets(
                new Insets(0, 0, 0, 36)).build());
        // The server list takes column 0 across rows 1 to 4, fills both ways and has a 36-pixel
        // right gap; the status, sync, offset and warning widgets stack in column 1.
        sntpPanel.add(serverList.getComponent(), GridBagHelper.create(0, 1, 1, 4, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(3, 3, 0, 36)));
        sntpPanel.add(statusLabel, new GridBagHelper(1, 1).insets(
                new Insets(6, 0, 3, 3)).build());
        sntpPanel.add(statusField.getView(), new GridBagHelper(1, 2).insets(
                new Insets(3, 0, 3, 3)).build());
        sntpPanel.add(syncButton.getComponent(), new GridBagHelper(1, 3).insets(
                new Insets(3, 0, 3, 3)).build());
        sntpPanel.add(offsetField.getComponent(), new GridBagHelper(1, 4).insets(
                new Insets(3, 0, 3, 3)).build());
        sntpPanel.add(serverWarning.getComponent(), new GridBagHelper(1, 5).span(1, 1).insets(
                new Insets(3, 0, 6, 3)).build());
        // This spacer shares cell 1,3 with the sync button, and its 240-pixel right inset widens
        // that column.
        sntpPanel.add(new SpacerPanel(), new GridBagHelper(1, 3).insets(
                new Insets(0, 0, 0, 240)).fillHorizontal().build());


        // Build configuration panel
        panel.add(serverIpField.getComponent(), new GridBagHelper(0, 0).build());
        // The SNTP group sits below the date field with a 12-pixel top gap.
        panel.add(sntpPanel, new GridBagHelper(0, 1).insets(new Insets(12, 0, 0, 0)).build());
        // Placed far beyond the used cells, this spacer takes the spare horizontal space, so the
        // two rows keep their natural width.
        panel.add(new SpacerPanel(), new GridBagHelper(9, 9).fillHorizontal().build());
    }


    public final JPanel getPanel() {
        return panel;
    }
}
