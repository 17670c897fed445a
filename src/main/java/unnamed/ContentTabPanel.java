/*
 * Panel that rebuilds its single content view whenever the binding registry fires. It fetches one
 * or two models by key from the registry and passes them to a node factory. Before the new view
 * replaces the old one, the selected tab of each matching tabbed pane in the old tree is copied to
 * the pane at the same place in the new tree. onReset commits pending edits in every JTable under
 * the content, and updateCursor passes the enabled state down to the content panel.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import wmt.common.framework.ListenerRegistry;
import wmt.common.framework.Element2;
import wmt.common.framework.Attributes2;

public final class ContentTabPanel extends AbstractModelPanel {
    /**
     * Holds one view at a time, because rebuild removes all children before it adds the new view.
     */
    private final ToggleablePanel contentPanel = new ToggleablePanel(new BorderLayout());
    private final NodeFactory tabModel;
    /**
     * Decides whether secondTabKey is requested in createItems and read in onEvent.
     */
    private final boolean dualTabs;

    public ContentTabPanel(NodeFactory containerModel, boolean secondTabEnabled) {
        this.tabModel = containerModel;
        this.dualTabs = secondTabEnabled;
        UiTheme.applyPadding(this.contentPanel);
        this.setLayout(new ColumnLayout());
        this.add(this.contentPanel, new GridBagHelper(0, 0).fillHorizontalWeighted().build());
    }

    /**
     * The keys listed here are the ones onEvent later looks up in the registry.
     */
    protected final ModelIdentifier[] createItems() {
        return this.dualTabs
                ? new ModelIdentifier[]{firstTabKey, secondTabKey}
                : new ModelIdentifier[]{firstTabKey};
    }

    public final void onEvent(BindingRegistry registry) {
        if (this.dualTabs) {
            // In single-tab mode, null is passed for the component info and is handed on to
            // StatusNodeFactory and the factory as is.
            this.rebuild((SessionPanel) registry.findByModel(firstTabKey),
                    (Element2) registry.findByModel(secondTabKey));
        } else {
            this.rebuild((SessionPanel) registry.findByModel(firstTabKey), (Element2) null);
        }

        // The listener is attached after the rebuild, so the first view is built before any
        // further events arrive.
        this.addListener(registry);
    }

    /**
     * sessionPanel must be non-null, because its layout is read straight away.
     */
    private void rebuild(SessionPanel sessionPanel, Element2 componentInfo) {
        Panel view = this.tabModel.create(
                sessionPanel.getPanelLayout(), StatusNodeFactory.createStatusNode(componentInfo), componentInfo);
        // The old children are captured before removeAll, so syncComponents can still read their
        // tab selections.
        Component[] oldComponents = this.contentPanel.getComponents();
        JPanel newPanel = view.getPanel();

        // Carries tab selections over from the old content to the new one.
        for (int i = 0; i < oldComponents.length; ++i) {
            // A new panel is compared against every old top-level child. Only children of the same
            // class get any further, and at most one is normally present.
            this.syncComponents(newPanel, oldComponents[i]);
        }

        this.contentPanel.removeAll();
        this.contentPanel.add(view.getPanel(), "Center");
        this.contentPanel.validate();
    }

    public final void onReset() {
        Component[] components = this.contentPanel.getComponents();
        for (int i = 0; i < components.length; ++i) {
            this.stopEditing(components[i]);
        }
    }

    /**
     * Works depth-first over the whole tree, so a JTable nested at any depth has its cell editor
     * stopped. A table that is not editing is skipped.
     */
    private void stopEditing(Component component) {
        if (component instanceof Container) {
            Container container = (Container) component;
            Component[] children = container.getComponents();

            for (int i = 0; i < children.length; ++i) {
                Component child = children[i];
                this.stopEditing(child);
            }
        }

        if (component instanceof JTable) {
            JTable table = (JTable) component;
            if (table.getCellEditor() != null) {
                table.getCellEditor().stopCellEditing();
            }
        }
    }

    /**
     * comp1 is the new component and comp2 the old one, and nothing happens unless both are of the
     * same class. Two tabbed panes match only when they have the same tab count and every title is
     * non-null and equal. For example, old tabs ["A","B"] with index 1 selected against new tabs
     * ["A","B"] selects index 1 later, while new tabs ["A","C"] are left alone.
     */
    private void syncComponents(Component comp1, Component comp2) {
        if (comp2.getClass() == comp1.getClass()) {
            Component c1 = comp2;
            Component c2 = comp1;
            boolean canSync = false;
            if (comp1 instanceof JTabbedPane && c1 instanceof JTabbedPane) {
                JTabbedPane tabPane = (JTabbedPane) c2;
                JTabbedPane tabPane2 = (JTabbedPane) c1;
                if (tabPane.getTabCount() == tabPane2.getTabCount()) {
                    int i = 0;

                    while (true) {
                        if (i < tabPane.getTabCount()) {
                            String title1 = tabPane.getTitleAt(i);
                            if (title1 != null && title1.equals(tabPane2.getTitleAt(i))) {
                                ++i;
                                continue;
                            }
                            break;
                        }

                        canSync = true;
                        break;
                    }
                }
            }

            if (canSync) {
                JTabbedPane dest = (JTabbedPane) comp1;
                JTabbedPane src = (JTabbedPane) comp2;
                int index = src.getSelectedIndex();
                // The selection is deferred through invokeLater, so it runs after the current
                // event has finished.
                SwingUtilities.invokeLater(new TabSelector(this, dest, index));
            }

            if (comp1 instanceof Container) {
                Container container1 = (Container) comp1;
                Container container2 = (Container) comp2;
                // Children are paired by index, and the walk goes down only when both containers
                // have the same number of children. A count mismatch stops it at this level.
                if (container1.getComponentCount() == container2.getComponentCount()) {
                    for (int i = 0; i < container2.getComponentCount(); ++i) {
                        this.syncComponents(container1.getComponents()[i], container2.getComponents()[i]);
                    }
                }
            }
        }
    }

    protected final void onActivate() {
        this.repaint();
    }

    public final void handleEvent(ListenerRegistry event, Attributes2 params) {
    }

    protected final void updateCursor(boolean enabled) {
        // The content panel gets the same enabled state as this panel.
        super.updateCursor(enabled);
        this.contentPanel.setEnabled(enabled);
    }

    /**
     * Key for the terminal model, read as a SessionPanel in onEvent.
     */
    public static final ModelIdentifier firstTabKey = new ModelIdentifier(ModelId.terminal, ServerType.TERMINAL);
    /**
     * Key for the local-only component info model, used only when dualTabs is true.
     */
    public static final ModelIdentifier secondTabKey = new ModelIdentifier(ModelId.logicalComponentInfoModel, ServerType.LOCAL_ONLY);
}
