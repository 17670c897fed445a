/*
 * Builds a protection-status panel from protection values held in a ComponentCache, and picks its
 * layout from the ProtectionType held by an ArrayValue. The constructor registers a
 * DataSourceExecutor on the source's added callback and then builds once; each rebuild clears and
 * refills the same ProtectionStatusPanel. For HOT_STANDBY_OR_SPACE_NON_PROTECTED it shows the
 * transmit state plus the primary and secondary receive sources, and these three states drive an
 * eight-entry icon map. For any other type it shows the transmit and receive online states, which
 * drive a four-entry map. Each state gets a status label bound to a DataSource and a selector
 * bound to a CompositeModel built from a static QueryPair.
 */
package unnamed;

import javax.swing.JPanel;

import wmt.common.framework.ContextId;
import wmt.common.framework.ProtectionType;

public final class DataPresenter implements Panel {
    private static final BoundInstance txOnlineKey;
    private static final BoundInstance primRxKey;
    private static final BoundInstance secRxKey;
    private static final BoundInstance rxOnlineKey;
    private static final QueryPair txOnlineFormat;
    private static final QueryPair primRxFormat;
    private static final QueryPair secRxFormat;
    private static final QueryPair rxFormat;
    private static final Object[] protectionStates;
    private static final ProtectionLockMode defaultState;
    /**
     * This is the one panel handed out by getPanel. rebuild replaces its contents rather than
     * creating a new panel, so references that callers already hold stay valid.
     */
    private final ProtectionStatusPanel panel;

    public DataPresenter(ComponentCache context, ArrayValue source) {
        this.panel = new ProtectionStatusPanel();
        // The executor is given this presenter, the context and the source, so it holds the same
        // arguments that rebuild needs.
        source.onAdded(new DataSourceExecutor(this, context, source));
        this.rebuild(context, source);
    }

    private void rebuild(ComponentCache context, ArrayValue source) {
        // When the source is not active, the else branch empties the panel so an old layout does
        // not stay visible.
        if (source.isActive4()) {
            ProtectionType type = (ProtectionType) source.getValues();
            // Both layouts need the transmit state, so it, its selector and its status label are
            // built before branching. Every DataSource here wraps a cached value with an
            // IntegerValueConverter over ProtectionLockMode.lockingPath.
            DataSource txState = new DataSource(context.getOrCreateValue(txOnlineKey), new IntegerValueConverter(ProtectionLockMode.lockingPath));
            SelectionOption txView = createLinkView(context, txOnlineFormat);
            StatusLabelPanel txStatus;
            (txStatus = new StatusLabelPanel(Messages.getText("LINK_TX_ONLINE"))).bindData(txState);
            // The panel is cleared only after the shared pieces exist, so both branches start
            // adding rows to an empty panel.
            this.panel.removeAll();
            if (type == ProtectionType.HOT_STANDBY_OR_SPACE_NON_PROTECTED) {
                DataSource primRxState = new DataSource(context.getOrCreateValue(primRxKey), new IntegerValueConverter(ProtectionLockMode.lockingPath));
                DataSource secRxState = new DataSource(context.getOrCreateValue(secRxKey), new IntegerValueConverter(ProtectionLockMode.lockingPath));
                StatusLabelPanel primRxStatus;
                (primRxStatus = new StatusLabelPanel(Messages.getText("LINK_PRIM_RX_SRC"))).bindData(primRxState);
                StatusLabelPanel secRxStatus;
                (secRxStatus = new StatusLabelPanel(Messages.getText("LINK_SEC_RX_SRC"))).bindData(secRxState);
                SelectionOption primRxView = createLinkView(context, primRxFormat);
                SelectionOption secRxView = createLinkView(context, secRxFormat);
                // Each key lists its values in the order tx, primary rx, secondary rx, which
                // matches the array later passed to setStates. The eight keys cover every
                // primary/secondary combination of the three; for example, {primary, secondary,
                // primary} selects the TpriRswap icon. The icon passed to the constructor is the
                // only one not tied to a key.
                IconSwitcher switcher;
                (switcher = new IconSwitcher(Icons.unitProtectionNoneAltIcon.loadIcon())).putIcon(new Object[]{ProtectionLockMode.primary, ProtectionLockMode.primary, ProtectionLockMode.primary}, Icons.mhsbProtectionTpriRpriIcon.loadIcon());
                switcher.putIcon(new Object[]{ProtectionLockMode.primary, ProtectionLockMode.primary, ProtectionLockMode.secondary}, Icons.mhsbProtectionTpriRsameIcon.loadIcon());
                switcher.putIcon(new Object[]{ProtectionLockMode.primary, ProtectionLockMode.secondary, ProtectionLockMode.primary}, Icons.mhsbProtectionTpriRswapIcon.loadIcon());
                switcher.putIcon(new Object[]{ProtectionLockMode.primary, ProtectionLockMode.secondary, ProtectionLockMode.secondary}, Icons.mhsbProtectionTpriRsecIcon.loadIcon());
                switcher.putIcon(new Object[]{ProtectionLockMode.secondary, ProtectionLockMode.primary, ProtectionLockMode.primary}, Icons.mhsbProtectionTsecRpriIcon.loadIcon());
                switcher.putIcon(new Object[]{ProtectionLockMode.secondary, ProtectionLockMode.primary, ProtectionLockMode.secondary}, Icons.mhsbProtectionTsecRsameIcon.loadIcon());
                switcher.putIcon(new Object[]{ProtectionLockMode.secondary, ProtectionLockMode.secondary, ProtectionLockMode.primary}, Icons.mhsbProtectionTsecRswapIcon.loadIcon());
                switcher.putIcon(new Object[]{ProtectionLockMode.secondary, ProtectionLockMode.secondary, ProtectionLockMode.secondary}, Icons.mhsbProtectionTsecRsecIcon.loadIcon());
                // If this order changed, every key above would be matched against the wrong
                // states.
                switcher.setStates(new DataSource[]{txState, primRxState, secRxState});
                this.panel.addToContent(switcher.getComponent());
                // The transmit row goes on the left and both receive rows on the right; each row
                // has a heading, a label, a status view and a selector.
                this.panel.addLeftRow(Messages.getText("LINK_PROT_CNTL"), Messages.getText("LINK_TX_ONLINE"), txStatus.getView(), txView.getComponent());
                this.panel.addRightRow(Messages.getText("LINK_PRIM_CNTL"), Messages.getText("LINK_RX_SRC"), primRxStatus.getView(), primRxView.getComponent());
                this.panel.addRightRow(Messages.getText("LINK_SEC_CNTL"), Messages.getText("LINK_RX_SRC"), secRxStatus.getView(), secRxView.getComponent());
            } else {
                // A single receive state replaces the two receive sources for every other
                // ProtectionType.
                DataSource rxState = new DataSource(context.getOrCreateValue(rxOnlineKey), new IntegerValueConverter(ProtectionLockMode.lockingPath));
                StatusLabelPanel rxStatus;
                (rxStatus = new StatusLabelPanel(Messages.getText("LINK_RX_ONLINE"))).bindData(rxState);
                SelectionOption rxView = createLinkView(context, rxFormat);
                // Here the keys have two values in the order tx, rx, matching setStates below, and
                // the four keys cover each combination.
                IconSwitcher switcher;
                (switcher = new IconSwitcher(Icons.unitProtectionNoneIcon.loadIcon())).putIcon(new Object[]{ProtectionLockMode.primary, ProtectionLockMode.primary}, Icons.unitProtectionTpriRpriIcon.loadIcon());
                switcher.putIcon(new Object[]{ProtectionLockMode.primary, ProtectionLockMode.secondary}, Icons.unitProtectionTpriRsecIcon.loadIcon());
                switcher.putIcon(new Object[]{ProtectionLockMode.secondary, ProtectionLockMode.primary}, Icons.unitProtectionTsecRpriIcon.loadIcon());
                switcher.putIcon(new Object[]{ProtectionLockMode.secondary, ProtectionLockMode.secondary}, Icons.unitProtectionTsecRsecIcon.loadIcon());
                switcher.setStates(new DataSource[]{txState, rxState});
                this.panel.addToContent(switcher.getComponent());
                // These rows get no heading; the shared heading text becomes the panel title
                // instead.
                this.panel.addLeftRow(null, Messages.getText("LINK_TX_ONLINE"), txStatus.getView(), txView.getComponent());
                this.panel.addRightRow(null, Messages.getText("LINK_RX_ONLINE"), rxStatus.getView(), rxView.getComponent());
                this.panel.setTitle(Messages.getText("LINK_PROT_CNTL"));
            }

            // validate and repaint are needed after removeAll and the adds, so Swing lays out and
            // draws the new children.
            this.panel.validate();
            this.panel.repaint();
        } else {
            this.panel.removeAll();
            this.panel.validate();
            this.panel.repaint();
        }
    }

    /**
     * Wraps the QueryPair in a CompositeModel for the given context, then binds a selector that
     * offers primary and secondary, with off as the default state.
     */
    private static SelectionOption createLinkView(ComponentCache context, QueryPair format) {
        CompositeModel owner = new CompositeModel(format, context);
        SelectionOption view;
        (view = new SelectionOption(protectionStates, defaultState)).bind(owner);
        return view;
    }

    public final JPanel getPanel() {
        return this.panel;
    }

    /**
     * Gives package code a way to call the private rebuild.
     */
    static void rebuildPresenter(DataPresenter presenter, ComponentCache context, ArrayValue source) {
        presenter.rebuild(context, source);
    }

    static {
        // All four status keys use context PROT0 and the same ordering value. Each QueryPair below
        // pairs a manual setting object with its manual path object, all with lockingPath.
        txOnlineKey = BoundInstance.ofOrder(ContextId.PROT0, MibObjectRegistry.protFaultTxOnline, 5000);
        primRxKey = BoundInstance.ofOrder(ContextId.PROT0, MibObjectRegistry.engPortalProtPrimaryRxSource, 5000);
        secRxKey = BoundInstance.ofOrder(ContextId.PROT0, MibObjectRegistry.engPortalProtSecondaryRxSource, 5000);
        rxOnlineKey = BoundInstance.ofOrder(ContextId.PROT0, MibObjectRegistry.protFaultRxOnline, 5000);
        txOnlineFormat = new QueryPair(ContextId.PROT0, MibObjectRegistry.protFaultManualTxOnline, MibObjectRegistry.protFaultManualPathTxOnline, ProtectionLockMode.lockingPath);
        primRxFormat = new QueryPair(ContextId.PROT0, MibObjectRegistry.engPortalProtPrimaryManualRxSource, MibObjectRegistry.engPortalProtPrimaryManualPathRxSource, ProtectionLockMode.lockingPath);
        secRxFormat = new QueryPair(ContextId.PROT0, MibObjectRegistry.engPortalProtSecondaryManualRxSource, MibObjectRegistry.engPortalProtSecondaryManualPathRxSource, ProtectionLockMode.lockingPath);
        rxFormat = new QueryPair(ContextId.PROT0, MibObjectRegistry.protFaultManualRxOnline, MibObjectRegistry.protFaultManualPathRxOnline, ProtectionLockMode.lockingPath);
        protectionStates = new Object[]{ProtectionLockMode.primary, ProtectionLockMode.secondary};
        defaultState = ProtectionLockMode.off;
    }
}
