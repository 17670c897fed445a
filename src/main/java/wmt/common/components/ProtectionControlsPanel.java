/*
 * Shows a titled panel of protection controls for one module at a time, made of a fixed
 * ProtectionButtonPanel and a content area that can be swapped out. The content area holds
 * whatever component the current ComponentProvider supplies. refresh takes a module context: it
 * retitles the border from the module's name and description, points the buttons at that module,
 * and enables the content area only when the module is active. hidePanel hides the panel until the
 * next refresh. setActivePanel replaces the content only when a different provider arrives, and
 * deactivate asks that provider to refresh itself.
 */
package wmt.common.components;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JPanel;

import unnamed.ColumnLayout;
import wmt.common.components.ComponentProvider;
import unnamed.GridBagHelper;
import unnamed.LayoutParams;
import unnamed.SpacerPanel;
import unnamed.ToggleablePanel;
import unnamed.CompositeNamer;
import unnamed.TitledIconBorder;

import wmt.common.framework.ModuleContext;

final class ProtectionControlsPanel
    extends ToggleablePanel
{
    /**
     * Built once from the list panel and reused for every module; refresh only changes which item
     * it shows.
     */
    private final ProtectionButtonPanel controls;
    private final ToggleablePanel contentPanel = new ToggleablePanel();
    private final ToggleablePanel centerPanel;
    /**
     * Provider whose component fills contentPanel; it is null until the first setActivePanel call,
     * which is why deactivate checks for null.
     */
    private ComponentProvider activePanel;

    public ProtectionControlsPanel(final ComponentListPanel componentListPanel)
    {
        centerPanel = new ToggleablePanel (new BorderLayout());

        controls    = new ProtectionButtonPanel(componentListPanel);

        contentPanel.setVisible (true);

        showControls(controls);

        final JPanel tmp = new JPanel();

        tmp.setLayout(new ColumnLayout());

        tmp.add(new SpacerPanel(), new GridBagHelper(0, 1).expand().build());
        tmp.add(contentPanel, new GridBagHelper(1, 0).build());

        setLayout(new ColumnLayout());

        add(centerPanel,   GridBagHelper.create(1, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12,12,0,0)));
        add(new SpacerPanel(), new LayoutParams(1, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 90));
        add(tmp,           new GridBagHelper(3, 0).withInsets(new Insets(0,12,6,12)).expand().build());

    }

    public void refresh (final ModuleContext moduleContext)
    {
        setVisible (true);

        final ModuleContext context = moduleContext;

        final String displayName = CompositeNamer.formatWithDash(context.getName(), context.getDescription());
        final Icon   icon        = context.getConfig().getIcon();

        this.setBorder(new TitledIconBorder(displayName + " - Protection Controls" , icon));

        controls.showItem (moduleContext);

        // The same button panel is re-added and revalidated, so its layout reflects the item just
        // shown.
        showControls (controls);

        // The content stays visible for an inactive module but is disabled.
        contentPanel.setEnabled (moduleContext.isActive());
    }

    public void hidePanel()
    {
        controls.setVisible (false);
        this.setVisible(false);
    }

    private void showControls(final ProtectionButtonPanel protectionButtonPanel) {
        // removeAll first keeps centerPanel to a single child; revalidate then lays out the newly
        // added panel.
        centerPanel.removeAll();
        centerPanel.add(protectionButtonPanel, BorderLayout.CENTER);
        centerPanel.repaint();
        centerPanel.revalidate();
    }

    public void setActivePanel(final ComponentProvider componentView)
    {
        // Identity check: passing the provider that is already shown does nothing, so its
        // component is not removed and added again.
        if (componentView != activePanel)
        {
            activePanel = componentView;

            contentPanel.removeAll();
            contentPanel.setLayout (new ColumnLayout());
            contentPanel.add (componentView.getComponent(), new GridBagHelper(0, 0).build());
            contentPanel.repaint();
            contentPanel.revalidate();
        }
    }

    public void deactivate()
    {
        if (activePanel != null)
        {
            activePanel.refresh();
        }
    }
}
