/*
 * A focusable panel that shows framework components as rendered rows, tracks a selection through a
 * SelectionGroup and drives a circuit action menu. setItems rebuilds every child view from the
 * current label provider, tooltip provider and title, so those setters take effect only on the
 * next setItems call. The layout is either a MarginLayoutManager with the action menu appended
 * after the rows, or a single column that ends in a spacer. An optional label replaces the rows
 * when the list is empty. A panel built as enabled gets an arrow-key listener and a model-to-view
 * listener, and selectPrevious and selectNext step through the full item list with wrap-around.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.border.EmptyBorder;

public final class ListPanel extends ToggleablePanel {

    /**
     * The full list given to setItems, hidden items included; every index-based selection works on
     * this list.
     */
    @SuppressWarnings({"UnusedDeclaration"})
    List items;

    private SelectionGroup model;

    /**
     * Passed, together with model, to each row renderer factory.
     */
    private NodeMatcher selectionModel;

    /**
     * Notified by setSelected after every selection made through this panel.
     */
    private Set listeners = new HashSet();

    private final wmt.common.framework.CompositeViewFactory registry = new wmt.common.framework.CompositeViewFactory();

    private MouseDispatcher mouseDispatcher = new MouseDispatcher();

    /**
     * Installed only when the panel is enabled; while it is null, setItems does not restore the
     * previous selection.
     */
    private SelectionListener model2View;

    private final boolean useMargin;

    private final ViewOptions options;

    /**
     * Honoured only with the margin layout.
     */
    private final boolean showActionMenu;

    /**
     * Shown in place of the rows when the list is empty; when it is null, setItems never changes
     * the layout.
     */
    private JLabel emptyLabel;


    private final wmt.common.framework.SectionKind sectionKind;
    private TerminalSource labelProvider;
    private EventHandler3 tooltipProvider;
    ConnectionPanel actionMenu;

    /**
     * Added as a change listener to each model given to setItems.
     */
    private SelectionValueListener sink = new EventHandlerAdapter(this);
    private String title;

    public ListPanel(boolean useMargin, boolean enabled, boolean showActionMenu, ViewOptions viewOptions) {
        this(useMargin, enabled, showActionMenu, viewOptions, null, null);
    }

    public ListPanel(boolean useMargin, boolean enabled, boolean showActionMenu, ViewOptions viewOptions, JLabel label) {
        this(useMargin, enabled, showActionMenu, viewOptions, label, null);
    }

    /**
     * @param useMargin      whether the children are laid out with a {@link MarginLayoutManager}
     *                       instead of a single column.
     * @param enabled        whether keyboard navigation and selection tracking are installed.
     * @param showActionMenu whether the action menu is added after the items (margin layout only).
     * @param label          shown instead of the items when there are none; may be null.
     */
    public ListPanel(boolean useMargin, boolean enabled, boolean showActionMenu, ViewOptions viewOptions, JLabel label, wmt.common.framework.SectionKind sectionKind) {

        this.useMargin = useMargin;
        this.options = viewOptions;
        this.showActionMenu = showActionMenu;
        this.emptyLabel = label;
        this.sectionKind = sectionKind;

        registry.addListener(new wmt.common.framework.Host());
        
        initLayout();
        setBorder(new EmptyBorder(6, 6, 6, 6));
        // viewOptions must not be null, because options.editable is read here; setItems and
        // updateMenu reuse this one menu instance.
        actionMenu = new ConnectionPanel(options.editable);
        setOpaque(true);

        // The panel must be focusable, or the arrow-key listener receives no key events.
        setFocusable(true);

        if (enabled) {
            addKeyListener(new ArrowKeyAdapter(this));

            model2View = new ModelSaver(this);
        }
    }

    /**
     * Also called by setItems, to restore the configured layout after an empty list has swapped in
     * a column layout.
     */
    private void initLayout() {
        if (useMargin) {
            final MarginLayoutManager layoutManager = new MarginLayoutManager(sectionKind);
            layoutManager.setGaps(60, 12);
            setLayout(layoutManager);
        }
        else {
            setLayout(new ColumnLayout());
        }
    }

    public final void setLabelProvider(TerminalSource labelProvider) {
        this.labelProvider = labelProvider;
    }

    public final void setTooltipProvider(EventHandler3 tooltipProvider) {
        this.tooltipProvider = tooltipProvider;
    }

    public final void setItems(List items, SelectionGroup model, NodeMatcher selectionModel) {

        // Read before model is replaced, so the same item can be reselected in the new model.
        final Object oldSelected = this.model != null ? this.model.getSelected() : null;
        this.items = items;
        this.model = model;
        this.selectionModel = selectionModel;

        final ListPanel self = this;
        List<JComponent> in = new ArrayList<JComponent>();
        List<ComponentHost> out = new ArrayList<ComponentHost>();

        // Hidden items get no view but stay in items, so indices still count them.
        for (final wmt.common.framework.Component2 component : (List<wmt.common.framework.Component2>) self.items) {
            if (component.getConfig().isHidden()) continue;
            SelectionGroup groupModel = self.model;
            NodeMatcher groupMatcher = self.selectionModel;

            // A fresh factory for each item picks up the current labelProvider, tooltipProvider
            // and title.
            final RowRendererFactory factory = new RowRendererFactory(self.mouseDispatcher, groupModel, groupMatcher, self.options);
            factory.setLabelProvider(self.labelProvider);
            factory.setTooltipHandler(self.tooltipProvider);
            factory.setTitle(self.title);

            final ComponentHost host = factory.buildRenderer(component);
            // in and out stay parallel: index i holds the view and the host of the same item.
            in.add(host.getView());
            out.add(host);
        }

        self.removeAll();
        ListPanel panel = self;
        // The layout is switched only when an empty label is configured.
        if (self.emptyLabel != null) {
            if ((panel.items == null || panel.items.isEmpty())) {
                panel.setLayout(new ColumnLayout());

                panel.add(panel.emptyLabel,
                        new LayoutParams(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 6, 6, 6), 0, 0));
            }
            else {
                // Restores the configured layout, which an earlier empty list may have replaced
                // with a column layout.
                panel.initLayout();
            }
        }

        if (self.useMargin) {
            for (int i = 0; i < in.size(); i++) {
                // Each host serves as the margin-layout constraint of its own view.
                self.add(in.get(i), out.get(i));
            }

            // The menu appears whenever items is non-empty, even if every item is hidden.
            if (self.showActionMenu && !self.items.isEmpty()) self.add(self.actionMenu, MarginLayoutManager.MARGIN_ITEM);
        }
        else {

            for (int i = 0, inSize = in.size(); i < inSize; i++) {
                // Puts 12 pixels above every view except the first; for example, the third view (i
                // = 2) gets Insets(12, 0, 0, 0).
                Insets cInsets = new Insets(i == 0 ? 0 : 12, 0, 0, 0);
                LayoutParams constraints = new GridBagHelper(0, i).withInsets(cInsets).build();
                self.add(in.get(i), constraints);
            }
//add a spacer to fill up any empty space
            self.add(new SpacerPanel(), new GridBagHelper(1, in.size() + 1).grow().build());
        }

        // Children added after removeAll are laid out only once validate runs.
        self.validate();
        self.repaint();

        if (model != null) {
            model.addChangeListener(sink);

            if (model2View != null) {
                // The old selection is restored before model2View is registered on this model.
                model.select(oldSelected);

                model.addSelectionListener(model2View);
            }
        }
    }

    public final void updateMenu(CircuitBundle[] circuits, boolean hasLoopbacks) {

        List<JMenuItem> menuItems = new ArrayList<JMenuItem>();
        // "Circuits" is always present in the default menu font; the loopbacks entry is added only
        // when hasLoopbacks is true, and it uses the user text font.
        menuItems.add(createMenuItem("Circuits", "ConfEditCircuits", true));
        if (hasLoopbacks) {
            menuItems.add(createMenuItem("Circuit Loopbacks", "DiagCircuitLoopbacks", false));
        }

        actionMenu.setItems(menuItems);
        actionMenu.setConnections(circuits);
    }

    private JMenuItem createMenuItem(String label, String command, boolean bold) {
        final JMenuItem menuItem = new JMenuItem(label);
        // The listener carries the command string given here, for example ConfEditCircuits.
        menuItem.addActionListener(new MenuActionListener(this, command));
        if (!bold) {
            menuItem.setFont(UiTheme.getUserTextFont());
        }
        return menuItem;
    }

    public final void addFilter(MouseActionHandler listener) {
        mouseDispatcher.addListener(listener);
    }

    public final wmt.common.framework.Component2 getSelected() {
        // Needs a model from setItems; before that, model is null and this throws
        // NullPointerException.
        return (wmt.common.framework.Component2) model.getSelected();
    }

    public final void addListener(SelectionListener listener) {
        listeners.add(listener);
    }

    public final void setSelected(wmt.common.framework.Component2 item) {
        // Without a model, nothing happens and no listener is called; with one, every listener is
        // told, even if the item was already selected.
        if (model != null) {
            model.select(item);

            final ListPanel panel = this;

            for (Object listener : panel.listeners) {
                SelectionListener selectionListener = (SelectionListener) listener;
                selectionListener.onSelectionChanged();
            }
        }

    }

    private void selectIndex(final int index) {

        // A null list or an index past the end clears the selection instead of throwing.
        if (items == null || index >= items.size()) {
            ListPanel panel = this;
            panel.setSelected((wmt.common.framework.Component2) null);
            return;
        }

        final wmt.common.framework.Component2 component = (wmt.common.framework.Component2) items.get(index);
        setSelected(component);
    }

    final int indexOfSelected() {
        for (int i = 0; i < items.size(); i++) {
            // Compares by identity and returns -1 when nothing is selected or the selection is not
            // in items.
            if (items.get(i) == getSelected()) return i;
        }

        return -1;
    }

    public final void refresh() {
        // Needs a model from setItems.
        model.resetToDefault();
    }

    public final void setTitle(String title) {
        this.title = title;
    }


    public final void selectFirst() {
        // Acts only when nothing is selected and the list is not empty; otherwise the current
        // selection is kept.
        if (null == getSelected() && items.size() > 0) {
            selectIndex(0);
        }
    }

    static void updateActionMenu(ListPanel panel, wmt.common.framework.Component2 selected) {
        wmt.common.framework.Component2 root = selected;
        // No selection clears the menu's selection.
        if (root == null) {
            panel.actionMenu.clearSelection();
            return;
        }
        // walk up to the top-level component
        while (root.getParent() != null) {
            root = root.getParent();
        }
        // Only the topmost ancestor decides: an InterfaceDescriptor root supplies its ranges, and
        // any other root selects an empty array.
        if (root instanceof InterfaceDescriptor) {
            InterfaceDescriptor circuitComponent = (InterfaceDescriptor) root;
            panel.actionMenu.selectConnectionsFor(circuitComponent.getRanges());
            return;
        }
        panel.actionMenu.selectConnectionsFor(new wmt.common.framework.Connection2[0]);
    }

    // wraps around to the last item
    static void selectPrevious(ListPanel panel) {
        int index = panel.indexOfSelected();
        // With no selection it goes to index 0, from the first item to the last, and otherwise
        // back one; for example, with 3 items, 0 becomes 2 and 2 becomes 1.
        switch (index) {
            case -1:
                panel.selectIndex(0);
                return;
            case 0:
                panel.selectIndex(panel.items.size() - 1);
                return;
            default:
                panel.selectIndex(index - 1);
                return;
        }
    }

    // wraps around to the first item
    static void selectNext(ListPanel panel) {
        int index = panel.indexOfSelected();
        // With no selection nothing happens, unlike selectPrevious; otherwise the modulo wraps, so
        // with 3 items index 2 becomes 0.
        if (index != -1) {
            panel.selectIndex((index + 1) % panel.items.size());
        }
    }
}
