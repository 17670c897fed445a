/*
 * Keeps a list of destination-group editors, one per destination, plus a selected index, and
 * mirrors the selected group's actions into a combined tree built from per-device monitor trees.
 * onDone gathers each active device's alarm collection and monitor tree, wires listeners, and
 * grafts the trees under one root. It then recreates the groups from the destinations found in the
 * sources and the stored configuration, and pushes the selected group's actions into every tree.
 * Adding, removing or selecting a group goes through clampSelection and fireChanged to keep the
 * index in range and notify observers. onStopped detaches the listeners that onDone attached.
 */
package unnamed;

import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

import wmt.common.app.BrandingConfig;
import wmt.common.components.MonitorTree;
import wmt.common.components.SelectionEvent;
import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ComparisonCondition;
import wmt.common.framework.ContextId;
import wmt.common.framework.Dependant;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.FetchingController;
import wmt.common.framework.StateListener;

public final class DestinationGroupPanel extends FetchingController implements ServiceMarker {
    /**
     * Alarm collections of the active devices, filled by onDone and read by rebuildGroups and
     * onStopped.
     */
    private final List sources = new ArrayList();
    /**
     * One AlarmActionEditor per destination, kept in the sorted order produced by rebuildGroups,
     * with new groups appended. selectedIndex indexes into this list.
     */
    private final List groups = new ArrayList();
    private final StateListener sourceListener = new ViewRefresher(this);
    private static final ModelIdentifier sourceKey = new ModelIdentifier(ModelId.alarmActionModel, ServerType.LOCAL_ONLY);
    private static final ModelIdentifier destinationKey = new ModelIdentifier(ModelId.selectableAlarmTreeModel, ServerType.LOCAL_ONLY);
    private AlarmModel routingTable;
    /**
     * -1 means nothing is selected. clampSelection moves it to 0 once groups exist and pulls it
     * back to the last index when it runs past the end.
     */
    private int selectedIndex = -1;
    ExpandableTree tree = new ExpandableTree();
    private final DestinationGroupEditListener editListener = new DestinationGroupEditListener(this);
    /**
     * Maps each monitor tree to the device element it came from. The device renderer's ContextId
     * selects which of the group's actions belong to that tree.
     */
    final HashMap<MonitorTree, Element2> panelSources = new HashMap<MonitorTree, Element2>();
    private final StateListener panelListener = new TreeRefresher(this);
    private final AlarmStore configuration;
    private final List panels = new ArrayList();
    private JPanel controlPanel = new JPanel();
    JComboBox<Object> severityModeBox = new JComboBox<Object>(new Object[] {ComparisonCondition.EQUAL, ComparisonCondition.NOT_EQUAL, ComparisonCondition.LESS, ComparisonCondition.LESS_OR_EQUAL, ComparisonCondition.GREATER, ComparisonCondition.GREATER_OR_EQUAL, ComparisonCondition.ALWAYS});
    private JLabel statusLabel = new JLabel();
    
    public DestinationGroupPanel(Descriptor d, SelectionPanel s, SessionPanel p, AlarmStore cf) {
        super(d, s, p, true);
        configuration = cf;
        // The configuration object is registered both as a dependant and as a child, so it must
        // implement both interfaces or these casts throw ClassCastException.
        addDependant((Dependant)configuration);
        addChild((ActivityReporter)configuration);
        DestinationGroupPanel dp = this;
        // Replaces the JPanel from the field initialiser before adding rows. The label goes in row
        // 0, the combo in row 1, and a spacer in row 2 that takes horizontal weight 1.0.
        dp.controlPanel = new ToggleablePanel(new ColumnLayout());
        dp.controlPanel.add(dp.statusLabel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 17, 2, new Insets(0, 0, 0, 0), 0, 0));
        dp.controlPanel.add(dp.severityModeBox, new GridConstraints(1, 0, 1, 1, 0.0, 0.0, 17, 2, new Insets(0, 0, 0, 0), 0, 0));
        dp.controlPanel.add(new SpacerPanel(), new GridConstraints(2, 0, 1, 1, 1.0, 0.0, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        dp.statusLabel.setFont(UiTheme.getUserTextFont());
        dp.severityModeBox.setFont(UiTheme.getUserTextFont());
        dp.severityModeBox.addActionListener(new ComboSelectionListener(dp));
    }
    
    public final javax.swing.JComponent[] getGroupComponents() {
        javax.swing.JComponent[] comps = new javax.swing.JComponent[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            comps[i] = getGroup(i).getView();
        }
        return comps;
    }
    
    public final javax.swing.JComponent getTree() {
        return tree;
    }
    
    /**
     * Refreshes the label and combo from the selected group and returns the control panel. Like
     * every caller of getSelectedGroup, it throws IllegalStateException when no group is selected.
     */
    public final javax.swing.JComponent reset() {
        wmt.common.components.AlarmActionEditor current = getSelectedGroup();
        String s = "";
        if(isModeSet()) {
            s = "Current severity mode: ";
            severityModeBox.setEnabled(true);
            // The combo shows the group's assigned state only while match-any is on. Otherwise it
            // is disabled and keeps its previous item.
            severityModeBox.setSelectedItem(current.getAssignedState());
        } else {
            s = "Severity mode not set";
            severityModeBox.setEnabled(false);
        }
        statusLabel.setText(s);
        return controlPanel;
    }
    
    public final javax.swing.JComponent onOk() {
        return getSelectedGroup().getActionsView();
    }
    
    public static javax.swing.JComponent createEmpty() {
        return wmt.common.components.AlarmActionEditor.getEmptyComponent();
    }
    
    /**
     * Turns an out-of-range index, including -1, into IllegalStateException so callers see a state
     * error rather than an index error.
     */
    final wmt.common.components.AlarmActionEditor getSelectedGroup() {
        try {
            return getGroup(selectedIndex);
        } catch (IndexOutOfBoundsException e) {
            throw new IllegalStateException("No selected destinition group");
        }
    }
    
    /**
     * Removes the selected group, so it needs a valid selection. Afterwards clampSelection pulls
     * an index past the end back to the last group. For example, removing index 2 of 3 leaves
     * index 1, and removing the only group leaves -1.
     */
    public final void releaseDependants() {
        ((wmt.common.components.AlarmActionEditor)groups.get(selectedIndex)).clearAlarmItem();
        groups.remove(selectedIndex);
        clampSelection();
        updateTreeSelection();
        fireChanged();
    }
    
    /**
     * Adds a new group at the first free address and selects it. describe() limits this to fewer
     * than 30 groups.
     */
    public final void notifyManager() {
        Preconditions.checkState(describe(), "Can't add any more destination groups!");
        Destination a = findUnusedAddress();
        wmt.common.components.AlarmActionEditor g = new wmt.common.components.AlarmActionEditor(a, routingTable);
        g.removeFromModel();
        groups.add(g);
        // Any index past the end makes clampSelection select the last element, which is the group
        // just appended. For example, with 4 groups, 9999 becomes 3.
        selectedIndex = 9999;
        clampSelection();
        fireChanged();
    }
    
    /**
     * Only a real change of index updates the trees and fires a change. The checks require a
     * non-empty list and an index from 0 to count-1.
     */
    public final void setSelectedIndex(int index) {
        Preconditions.checkArgument(getGroupCount() > 0, "Attempt to set selection on emtpy list");
        Preconditions.checkRange(index, 0, getGroupCount() - 1);
        if(selectedIndex != index) {
            selectedIndex = index;
            updateTreeSelection();
            fireChanged();
        }
    }
    
    public final int getGroupCount() {
        return groups.size();
    }
    
    /**
     * True while fewer than 30 groups exist. notifyManager uses it as the capacity limit.
     */
    public final boolean describe() {
        if(getGroupCount() < 30) {
            return true;
        }
        return false;
    }
    
    public final int getSelectedIndex() {
        return selectedIndex;
    }
    
    /**
     * Pushes the selected group's actions into each monitor tree, using the ContextId of that
     * tree's device renderer, then re-expands the combined tree. Does nothing while the index is
     * -1.
     */
    private void updateTreeSelection() {
        if(selectedIndex == -1) {
            return;
        }
        Set<MonitorTree> panelsRef = panelSources.keySet();
        MonitorTree panel;
        for(Object key : panelsRef) {
            panel = (MonitorTree)key;
            Element2 model = (Element2)panelSources.get(panel);
            panel.applyValues(getSelectedGroup().getActionsFor(ContextId.of(model.getRenderer())));
        }
        rebuildTree();
    }
    
    /**
     * Collects the item paths from every monitor tree, collapses the combined tree and expands it
     * to level 2. Each collected path is then prefixed with the combined root, because onDone
     * added each monitor tree's root as a child of that root, and its parent is expanded. For
     * example, path [r, a, b] becomes [root, r, a, b], and [root, r, a] is expanded.
     */
    private void rebuildTree() {
        DestinationGroupPanel dp = this;
        ArrayList paths = new ArrayList();
        Set<MonitorTree> panelsRef = dp.panelSources.keySet();
        MonitorTree panel;
        TreePath treeRoot, treePaths[];
        for(Iterator<MonitorTree> elements = panelsRef.iterator(); elements.hasNext(); ) {
            panel = elements.next();
            treePaths = panel.getItems2();
            for(int j = 0; j < treePaths.length; j++) {
                paths.add(treePaths[j]);
            }
        }
        treePaths = (TreePath[])paths.toArray(new TreePath[paths.size()]);
        dp.tree.collapseAll();
        dp.tree.expandToLevel(2);
        if(treePaths != null && treePaths.length > 0) {
            for(int i = 0; i < treePaths.length; ++i) {
                // prefix the path with this tree's root
                Object[] npath = new Object[treePaths[i].getPathCount() + 1];
                npath[0] = dp.tree.getModel().getRoot();
                System.arraycopy(treePaths[i].getPath(), 0, npath, 1, treePaths[i].getPathCount());
                treeRoot = new TreePath(npath);
                dp.tree.expandPath(treeRoot.getParentPath());
            }
        }
    }
    
    /**
     * Clears each editor's alarm item before dropping all editors, then notifies once.
     */
    public final void clearGroups() {
        wmt.common.components.AlarmActionEditor g;
        for(int i = 0; i < groups.size(); i++) {
            g = (wmt.common.components.AlarmActionEditor)groups.get(i);
            g.clearAlarmItem();
        }
        groups.clear();
        fireChanged();
    }
    
    /**
     * An IllegalStateException from getSelectedGroup is swallowed, so this does nothing when no
     * group is selected.
     */
    public final void resetSelectedGroup() {
        try {
            getSelectedGroup().reloadActions();
        } catch (IllegalStateException e) {}
    }
    
    /**
     * Sets match-any on the selected group, refreshes the label and combo through reset, then
     * re-pushes the group's actions into the trees.
     */
    public final void setSeverityEnabled(boolean matchAny) {
        getSelectedGroup().setMatchAny(matchAny);
        reset();
        updateTreeSelection();
    }
    
    public final boolean isModeSet() {
        return getSelectedGroup().isMatchAny();
    }
    
    /**
     * Merges destinations from every source and from the stored configuration into a set, so
     * duplicates collapse. It sorts them and recreates one editor per destination in that order.
     * An editor reporting isReassigned adds a three-line warning. The selection is then clamped to
     * the new list size.
     */
    private void rebuildGroups() {
        DestinationGroupPanel dp = this;
        Set<Destination> dests = new HashSet();
        AlarmCollection s;
        for(Object element : dp.sources) {
            s = (AlarmCollection)element;
            dests.addAll(s.getDestinations());
        }
        dests.addAll(dp.configuration.getDestinations());
        Destination destinations[] = (Destination[])(Destination[])dests.toArray(new Destination[0]);
        // Arrays.sort on objects needs Destination to be Comparable, or it throws
        // ClassCastException.
        Arrays.sort(destinations);
        dp.groups.clear();
        Destination d;
        wmt.common.components.AlarmActionEditor g;
        for(int j = 0; j < destinations.length; ++j) {
            d = destinations[j];
            g = new wmt.common.components.AlarmActionEditor(d, dp.routingTable);
            dp.groups.add(g);
            if(g.isReassigned()) {
                // warn that the stored values were corrected
                final String[] msg = {"Alarm action destination " + d + " was inconsistent.", BrandingConfig.getApplicationShortName() + " has corrected the values.", ""};
                addWarnings(msg);
            }
        }
        clampSelection();
    }
    
    private wmt.common.components.AlarmActionEditor getGroup(int index) {
        return (wmt.common.components.AlarmActionEditor)groups.get(index);
    }
    
    /**
     * Tries candidates 0, 1, 2 and so on through createAddress and returns the first that equals
     * no existing group's alarm item. The labelled continue restarts the scan over all groups with
     * the next candidate. For example, if groups hold candidates 0 and 1, the result is candidate
     * 2.
     */
    private Destination findUnusedAddress() {
        DestinationGroupPanel   dp = this;
        int                     slot = 0;
        Destination             a;
        Destination             result = createAddress(slot);
        Iterator                i;
        
top:    while(true) {
            a = result;
            Preconditions.checkNotNull(a);
            i = dp.groups.iterator();
            while(i.hasNext()) {
                wmt.common.components.AlarmActionEditor g = (wmt.common.components.AlarmActionEditor)i.next();
                if(a.equals(g.getAlarmItem())) {
                    // already in use, try the next candidate
                    slot++;
                    result = createAddress(slot);
                    continue top;
                }
            }
            
            break;
        }        
        return result;
    }
    
    private static Destination createAddress(int idx) {
        // Create a valid address using incremetal counter slot (offset)
        // Four destinations per address
        
        final int           offset = (idx % 4);
        final int           slot = (offset + 1), box = ((idx / 4) + 1);
        final Ipv4Address   addr;
        final SlotId        loc;
        
        addr = Ipv4Address.parse("127.0.0." + box);
        loc = SlotId.parse("slot1");
        return new Destination(addr, loc, slot);
    }
    
    /**
     * Requests both the source and the destination model through the runner.
     */
    protected final void onModelReady(OperationRunner op) {
        op.executeAll(new ModelIdentifier[] {sourceKey, destinationKey});
    }
    
    /**
     * Rebuilds all per-device state from scratch. It clears the lists and the map and builds a new
     * routing table from the configuration. For each active device it looks up the alarm
     * collection and monitor tree, attaches listeners, and adds a route keyed by the renderer's
     * context. Inactive devices are skipped entirely.
     */
    protected final void onDone() {
        int i;
        Element2 devices[] = getModels();
        sources.clear();
        panels.clear();
        routingTable = new AlarmModel(configuration);
        panelSources.clear();
        BindingRegistry o = getModel();
        AlarmCollection src;
        MonitorTree panel;
        ContextId ctx;
        for(i = 0; i < devices.length; i++) {
            if(devices[i].isActive()) {
                src = (AlarmCollection)o.findByModelAndView(sourceKey, devices[i]);
                panel = (MonitorTree)o.findByModelAndView(destinationKey, devices[i]);
                // These listeners are removed again in onStopped, which walks the same sources
                // list and panelSources keys.
                src.addListener(sourceListener);
                panel.addHandler(editListener);
                panel.addListener(panelListener);
                ctx = ContextId.of(devices[i].getRenderer());
                panels.add(panel);
                routingTable.addRoute(ctx, src);
                panelSources.put(panel, devices[i]);
                sources.add(src);
            }
        }
        DestinationGroupPanel dp = this;
        DefaultMutableTreeNode root = new DefaultMutableTreeNode();
        dp.tree.setModel(new DefaultTreeModel(root));
        dp.tree.setCellRenderer(new LedTreeCellRenderer(true));
        dp.tree.setCellEditor(new LedTreeCellEditor(true));
        dp.tree.setEditable(true);
        dp.tree.setRootVisible(false);
        dp.tree.setShowsRootHandles(true);
        for(Object element : dp.panels) {
            MonitorTree smtree = (MonitorTree)element;
            // Only trees reporting isActive6 have their root grafted under the combined root. The
            // root takes the device label when it is an AlarmTreeNode.
            if(smtree.isActive6()) {
                // add tree node
                MutableTreeNode model = (MutableTreeNode)smtree.getTreeModel().getRoot();
                Element2 display = (Element2)dp.panelSources.get(smtree);
                // add to root node
                if(display != null && model instanceof wmt.common.framework.AlarmTreeNode) {
                    ((wmt.common.framework.AlarmTreeNode)model).setLabel(display.getLabel());
                }
                root.add(model);
            }
        }
        // The tree is rebuilt before the groups so that the tree updates triggered from
        // clampSelection use the new model. The final updateTreeSelection covers the case where
        // clampSelection left the index unchanged and so pushed nothing.
        dp.rebuildTree();
        dp.rebuildGroups();
        dp.updateTreeSelection();
    }
    
    /**
     * Refreshes every editor, then fires one change. onEvent calls this for every event, whatever
     * its attributes.
     */
    final void refreshGroups() {
        DestinationGroupPanel dp = this;
        int i;
        for(i = 0; i < dp.groups.size(); i++) {
            wmt.common.components.AlarmActionEditor g = (wmt.common.components.AlarmActionEditor)dp.groups.get(i);
            g.refresh();
        }
        fireChanged();
    }
    
    protected final void onStopped() {
        int i;
        for(i = 0; i < sources.size(); i++) {
            ActivityReporter s = (ActivityReporter)sources.get(i);
            s.removeListener(sourceListener);
        }
        Set<MonitorTree> panelsRef = panelSources.keySet();
        MonitorTree panel;
        for(Iterator<MonitorTree> elements = panelsRef.iterator(); elements.hasNext(); ) {
            panel = elements.next();
            panel.removeHandler(editListener);
            panel.removeListener(panelListener);
        }
        super.onStopped();
    }
    
    /**
     * An unset index with groups present becomes 0. An index past the end becomes size-1, which is
     * -1 on an empty list. Each change re-pushes the selection to the trees, and that step does
     * nothing at -1.
     */
    private void clampSelection() {
        if(selectedIndex < 0 && groups.size() > 0) {
            selectedIndex = 0;
            updateTreeSelection();
            return;
        }
        if(selectedIndex >= groups.size()) {
            selectedIndex = groups.size() - 1;
            updateTreeSelection();
        }
    }
    
    protected final void onEvent(Attributes2 l) {
        refreshGroups();
    }
    
    // Applies a tree selection change to the selected destination group
    void applySelectionChange(SelectionEvent event) {
        // The event source is looked up in panelSources to find its device. An active event adds
        // the selection to the selected group under that device's context, and an inactive one
        // removes it.
        Element2 model = (Element2)panelSources.get(event.getSource());
        ContextId ctx = ContextId.of(model.getRenderer());
        if(event.isActive()) {
            getSelectedGroup().addAction(ctx, event.getSelection());
            return;
        }
        getSelectedGroup().removeAction(ctx, event.getSelection());
    }
}
