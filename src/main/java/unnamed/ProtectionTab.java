/*
 * Command component with two tabs. The Unit Protection tab holds the protection config panel, a
 * link status presenter and a filler. The Module tab holds the context's primary panel. The
 * primary panel and the link status panel sit in a ValidityGroup whose active flag follows
 * setEnabled, and the whole component starts disabled. execute keeps tab availability, the Module
 * tab title and the config panel in step with the context's mode and sources.
 */
package unnamed;

import java.awt.Insets;

import javax.swing.JTabbedPane;

final class ProtectionTab extends BaseCommand
{
    private final JTabbedPane tabs                  = new JTabbedPane();
    private final ValidityGroup      state          = new ValidityGroup();
    private final ProtectionConfigPanel protectionPanel             = new ProtectionConfigPanel(this);
    private final ToggleablePanel container = new ToggleablePanel();
    private DelegatingPanel context;

    public ProtectionTab(DelegatingPanel pvp, ComponentCache componentCache,IduPartnerController partnerController)
    {
        super(pvp);
        context    = pvp;
        DataPresenter linkStatus = new DataPresenter(componentCache,new ToggleState2(partnerController,new ValueAdapter(this,partnerController)));
        state.add(pvp.primaryHolder);
        state.add(linkStatus.getPanel());
        container.setLayout(new ColumnLayout());
        UiTheme.applyPadding(container);
        container.add(protectionPanel, (new GridBagHelper(0, 0)).anchorNorth().fillHorizontal().insets(new Insets(0, 0, 12, 0)).build());
        container.add(linkStatus.getPanel(), (new GridBagHelper(0, 1)).build());
        container.add(new SpacerPanel(), (new GridBagHelper(10, 10)).fillBoth().build());
        UiTheme.applyPadding(pvp.primaryHolder);
        tabs.addTab("Unit Protection", container);
        tabs.addTab("Module", pvp.primaryHolder);
        setLayout(new ColumnLayout());
        add(tabs, (new GridBagHelper(0, 0)).fillBoth().build());
        // Goes through the override below, so the validity group is also inactive before first
        // use.
        setEnabled(false);
    }

    public final void execute()
    {
        boolean flag = false;
        // Only when the mode is connected: tab 0 is enabled only when partnered. If tab 0 is
        // selected while disabled, the selection moves to Module (index 1), so a disabled tab is
        // not left showing.
        if(context.mode.isConnected())
        {
            flag = context.mode.isPartnered();
            tabs.setEnabledAt(0, flag);
            if(!flag && tabs.getSelectedIndex() == 0)
                tabs.setSelectedIndex(1);
        }
        if(context.protectionSource.isConnected())
            tabs.setTitleAt(1, context.primarySource.getText());
        if(context.mode.isConnected())
            context.mode.saveState(protectionPanel);
    }

    public final void setEnabled(boolean flag)
    {
        state.setActive(flag);
        super.setEnabled(flag);
    }
}
