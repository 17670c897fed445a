/*
 * Draws a bus rendering with arrows between the bus and its two child modules, beside a fixed
 * traffic-loss warning, to show which Rx and Tx modules are online under the current lock
 * settings. refresh() is the single entry point. It reads settings from lockSource and resolves
 * each effective lock with pickState. It then turns locks into sets of child modules with
 * targetSet, chooses tooltip texts, swaps in a freshly built bus view and lets buildLinks add the
 * arrows. These steps share state through fields (bus, renderers, lock modes, target sets,
 * rxTooltip, txTooltip), so their order inside refresh matters. getComponent wraps mainPanel for
 * display.
 */
package wmt.common.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import unnamed.ColumnLayout;
import unnamed.ComponentHost;
import unnamed.ComponentStrip;
import unnamed.CircuitPanel;
import unnamed.LinkArrow;
import unnamed.EmptyLayout;
import unnamed.EnabledCardPanel;
import unnamed.Icons;
import unnamed.ImageLoader;
import unnamed.LayoutParams;
import unnamed.MessagePanel;
import unnamed.OverlayLayout;
import unnamed.PolygonProvider;
import unnamed.Preconditions;
import unnamed.ProtectionLockMode;
import unnamed.ReferenceMap;
import unnamed.RowRendererFactory;
import unnamed.TerminalSource;
import unnamed.ToggleablePanel;
import unnamed.UiTheme;
import unnamed.ViewOptions;

import wmt.common.framework.Component2;
import wmt.common.framework.Element2;
import wmt.common.framework.TerminalModule;

/**
 * Shows which Rx and Tx modules are online in relation to the lock settings.
 */
public final class OnlineLockPanel implements ComponentProvider {

    /**
     * Both constants are black, so an active arrow looks like a plain line. Only the cross and
     * inner arrows switch between activeColor and grayColor.
     */
    private static final Color black = Color.BLACK;
    private static final Color activeColor = Color.BLACK;

    private static final Color white = Color.WHITE;
    private static final Color grayColor = Color.GRAY;

    /**
     * Each LabelledField pairs an icon with an XML tooltip whose option elements are shown or
     * hidden on each refresh. The first map serves an online primary Rx and the second an online
     * secondary Rx. onlineTexts serves modules that are not RAC cards.
     */
    private final Map primaryLockTexts = new HashMap();
    private final Map secondaryLockTexts = new HashMap();
    private final Map onlineTexts = new HashMap();

    /**
     * Handed to a new RowRendererFactory on every refresh, so the values fixed in the constructor
     * shape every bus rendering.
     */
    private final ViewOptions layoutSettings = new ViewOptions();

    /**
     * mainPanel places the status diagram and the message side by side. statusPanel stacks
     * linkPanel over the bus view.
     */
    private final JPanel mainPanel = new ToggleablePanel(new ColumnLayout());

    private final JPanel statusPanel = new ToggleablePanel(new OverlayLayout());

    private final MessagePanel messageLabel = new MessagePanel();

    private final ColumnEditors lockSource;

    private final TerminalSource context;

    /**
     * A 16 by 16 smooth-scaled copy of the ring lock icon, visible within the package.
     */
    final Icon icon;

    /**
     * Each set holds the bus children (from getGroup and getPrimaryView) that a lock mode selects.
     * The first three are built from effective locks and the last three from raw settings, all
     * anew on each refresh.
     */
    private Set rxOnlineTargets;
    private Set rxSourceTargets;
    private Set txOnlineTargets;
    private Set primaryRxTargets;
    private Set secondaryRxTargets;
    private Set txSourceTargets;

    /**
     * Maps each Component2 of the current rendering to its renderer. It is replaced on every
     * refresh.
     */
    private ReferenceMap renderers;

    /**
     * Holds only arrows and is emptied at the start of each rebuild.
     */
    JPanel linkPanel = new ToggleablePanel(new EmptyLayout());

    /**
     * Both start as empty tooltips, so buildLinks can read their text even when no lock mode has
     * set them.
     */
    private XmlToolTip rxTooltip = new XmlToolTip();

    private XmlToolTip txTooltip = new XmlToolTip();

    /**
     * The first three are effective modes: the lock setting when it is not off, otherwise a
     * fallback from lockSource. txSourceLock is the raw rate setting.
     */
    private ProtectionLockMode rxOnlineLock;
    private ProtectionLockMode rxSourceLock;
    private ProtectionLockMode txOnlineLock;
    private ProtectionLockMode txSourceLock;

    private TerminalModule bus;

    private JComponent busView;

    /**
     * Raw Rx settings. Besides feeding pickState, they alone decide whether the "locked" wording
     * appears in the Rx tooltip.
     */
    private ProtectionLockMode rxOnlineSetting;
    private ProtectionLockMode rxSourceSetting;

    public OnlineLockPanel(ColumnEditors lockSource, TerminalSource format) {
        ImageLoader lockIconLoader = unnamed.Icons.ringLockIcon;
        icon = new ImageIcon(lockIconLoader.loadIcon(this, false).getImage().getScaledInstance(16, 16, Image.SCALE_SMOOTH));
        Preconditions.checkNotNull(lockSource, format);
        this.lockSource = lockSource;
        context = format;
        messageLabel.setPreferredSize(new Dimension(400, 0));
        MessagePanel message = messageLabel;
        unnamed.ImageLoader warningIconLoader = unnamed.Icons.warning24Icon;
        message.setMessageIcon(warningIconLoader.loadIcon(this, false));
        messageLabel.setMessageText("Removing the online module or using a lock to change the online module will cause traffic loss.");
        messageLabel.setFont(UiTheme.getUserTextFont());
        // The status diagram goes first and the message second. Besides its first index, only the
        // message gets weight 1.0, a different fill value and a 12-unit left inset.
        mainPanel.add(statusPanel, new LayoutParams(0, 0, 1, 1, 0.0d, 0.0d, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        mainPanel.add(messageLabel, new LayoutParams(1, 0, 1, 1, 1.0d, 0.0d, 18, 1, new Insets(0, 12, 0, 0), 0, 0));
        // linkPanel is non-opaque, so the bus view shows through it. Being added first, it stays
        // at index 0, which Swing paints above the bus view that refresh adds later.
        linkPanel.setOpaque(false);
        statusPanel.add(linkPanel);
        // Set once here: every bus rendering is 350 wide and takes its height from
        // ViewOptions.WIDE_SIZE.
        layoutSettings.mode = 40;
        layoutSettings.visible = false;
        layoutSettings.resizable = false;
        layoutSettings.active = false;
        layoutSettings.size = new Dimension(350, ViewOptions.WIDE_SIZE.height);
        // Keys are the Rx source lock mode. The three entries differ in icon and in which ODU the
        // text names. The rxOnlineLock and rxSourceLock option elements are toggled in
        // applyRxTooltips.
        primaryLockTexts.put(ProtectionLockMode.primary, new LabelledField(unnamed.Icons.rxSwitchPrimaryOnlinePrimarySourceIcon, "<xml>The primary Rx is <option name=\"rxOnlineLock\">locked </option>online (writing to bus) and is <option name=\"rxSourceLock\">locked to </option>receiving data from the primary ODU.</xml>"));
        primaryLockTexts.put(ProtectionLockMode.secondary, new LabelledField(unnamed.Icons.rxSwitchPrimaryOnlineSecondarySourceIcon, "<xml>The primary Rx is <option name=\"rxOnlineLock\">locked </option>online (writing to bus) and is <option name=\"rxSourceLock\">locked to </option>receiving data from the secondary ODU.</xml>"));
        primaryLockTexts.put(ProtectionLockMode.primarySecondary, new LabelledField(unnamed.Icons.rxSwitchPrimaryOnlineBothSourceIcon, "<xml>The primary Rx is <option name=\"rxOnlineLock\">locked </option>online (writing to bus) and is <option name=\"rxSourceLock\">locked to </option>receiving from either the primary or secondary ODU.</xml>"));
        secondaryLockTexts.put(ProtectionLockMode.primary, new LabelledField(unnamed.Icons.rxSwitchSecondaryOnlinePrimarySourceIcon, "<xml>The secondary Rx is <option name=\"rxOnlineLock\">locked </option>online (writing to bus) and is <option name=\"rxSourceLock\">locked to </option>receiving data from the primary ODU.</xml>"));
        secondaryLockTexts.put(ProtectionLockMode.secondary, new LabelledField(unnamed.Icons.rxSwitchSecondaryOnlineSecondarySourceIcon, "<xml>The secondary Rx is <option name=\"rxOnlineLock\">locked </option>online (writing to bus) and is <option name=\"rxSourceLock\">locked to </option>receiving data from the secondary ODU.</xml>"));
        secondaryLockTexts.put(ProtectionLockMode.primarySecondary, new LabelledField(unnamed.Icons.rxSwitchSecondaryOnlineBothSourceIcon, "<xml>The secondary Rx is <option name=\"rxOnlineLock\">locked </option>online (writing to bus) and is <option name=\"rxSourceLock\">locked to </option>receiving from either the primary or secondary ODU.</xml>"));
        // Only primary and secondary have a plain online text; the rxOnlineLock value picks one.
        onlineTexts.put(ProtectionLockMode.primary, new XmlToolTip("<xml>The primary Rx is online (writing to bus)</xml>"));
        onlineTexts.put(ProtectionLockMode.secondary, new XmlToolTip("<xml>The secondary Rx is online (writing to bus)</xml>"));
    }

    public final void refresh() {
        // A fresh factory is built on each call, so the renderers taken from it cover only this
        // rendering.
        RowRendererFactory factory = new RowRendererFactory(layoutSettings);
        factory.setLabelProvider(context);
        bus = lockSource.getFormatter();
        // With no bus, the old bus view is dropped and the status area shrinks to zero size; lock
        // fields are not recomputed.
        if (bus == null) {
            if (busView != null) {
                statusPanel.remove(busView);
            }
            busView = null;
            statusPanel.setPreferredSize(new Dimension(0, 0));
            return;
        }
        ComponentHost busHost = factory.buildRenderer(bus);
        ((CircuitPanel) busHost.asView()).setHeaderText("BUS");
        rxOnlineSetting = lockSource.getPortEditor();
        rxSourceSetting = lockSource.getEnableEditor();
        txSourceLock = lockSource.getRateEditor();
        // Example: with rxOnlineSetting off and the status value primary, the result is primary. A
        // rxOnlineSetting of secondary wins over any status.
        rxOnlineLock = pickState(lockSource.getStatusEditor(), rxOnlineSetting);
        rxSourceLock = pickState(lockSource.getNameEditor(), rxSourceSetting);
        // When the bus's parent is diversity or always-on, the fallback is primarySecondary, so
        // both Tx modules count as online unless the rate setting picks one.
        txOnlineLock = pickState(bus.getParent2().isDiversityOrAlwaysOn() ? ProtectionLockMode.primarySecondary : lockSource.getMappingEditor(), txSourceLock);
        // targetSet reads bus, so these calls must follow its assignment above. An off mode gives
        // an empty set.
        rxOnlineTargets = targetSet(rxOnlineLock);
        rxSourceTargets = targetSet(rxSourceLock);
        txOnlineTargets = targetSet(txOnlineLock);
        // Built from raw settings, so only arrows to children named by an actual lock setting get
        // the listener in buildLinks.
        primaryRxTargets = targetSet(lockSource.getPortEditor());
        secondaryRxTargets = targetSet(lockSource.getEnableEditor());
        txSourceTargets = targetSet(lockSource.getRateEditor());
        // Must be assigned before applyRxTooltips, which looks up the module's renderer.
        renderers = factory.getListeners();
        // The primary Rx is bus.getGroup() and the secondary is bus.getPrimaryView(), matching
        // targetSet. For primarySecondary or off, rxTooltip keeps the value from an earlier
        // refresh, or the initial empty tooltip.
        if (rxOnlineLock == ProtectionLockMode.primary) {
            applyRxTooltips(bus.getGroup(), primaryLockTexts);
        } else if (rxOnlineLock == ProtectionLockMode.secondary) {
            applyRxTooltips(bus.getPrimaryView(), secondaryLockTexts);
        }
        if (txOnlineLock == ProtectionLockMode.primary) {
            txTooltip = new XmlToolTip("<xml>The primary Tx is <option name=\"txOnlineLock\">locked </option>online.</xml>");
        } else if (txOnlineLock == ProtectionLockMode.secondary) {
            txTooltip = new XmlToolTip("<xml>The secondary Tx is <option name=\"txOnlineLock\">locked </option>online.</xml>");
        } else if (txOnlineLock == ProtectionLockMode.primarySecondary) {
            txTooltip = new XmlToolTip("<xml>Both the primary Tx and secondary Tx are <option name=\"txOnlineLock\">locked </option>online.</xml>");
        } else {
            txTooltip = new XmlToolTip();
        }
        // "locked" appears in the Tx tooltip only when the rate setting itself is not off, so a Tx
        // chosen by fallback is described without it.
        txTooltip.setElementVisible("txOnlineLock", isActive(txSourceLock));
        // Old arrows and the old bus view are removed before new ones are added, so repeated
        // refreshes do not stack components.
        linkPanel.removeAll();
        if (busView != null) {
            statusPanel.remove(busView);
        }
        busView = busHost.getView();
        statusPanel.add(busView);
        // The overlay takes the bus view's preferred size, so the arrow layer covers the same
        // area.
        statusPanel.setPreferredSize((busHost.getView()).getPreferredSize());
        // Runs last because it needs renderers, every target set and both tooltips from the steps
        // above.
        buildLinks(bus);
        statusPanel.revalidate();
        statusPanel.repaint();
    }

    /**
     * Returns setting when it is anything but off, otherwise fallback. Because only off is tested,
     * a null setting is returned as is.
     */
    private ProtectionLockMode pickState(ProtectionLockMode fallback, ProtectionLockMode setting) {
        if (isActive(setting)) {
            return setting;
        }
        return fallback;
    }

    private static boolean isActive(ProtectionLockMode mode) {
        return mode != ProtectionLockMode.off;
    }

    /**
     * Only a RAC SPE module (two ODUs, so a receive source) gets the source-specific label as its
     * header.
     * A mode with no map entry falls back to an empty LabelledField or XmlToolTip, so rxTooltip is
     * never left null.
     */
    private void applyRxTooltips(Component2 module, Map map) {
        if (module.getConfig().isRacCard()) {
            // The lookup is keyed by rxSourceLock, while the online mode has already chosen which
            // map is passed in.
            LabelledField found = ((LabelledField) map.get(rxSourceLock));
            LabelledField field = found == null ? new LabelledField() : found;
            // The source-specific label becomes the header of this module's renderer in the
            // current rendering.
            renderers.lookup(module).setHeader(field.getLabel());
            rxTooltip = field.getText();
        } else {
            rxTooltip = ((XmlToolTip) onlineTexts.get(rxOnlineLock));
        }
        if (rxTooltip == null) {
            rxTooltip = new XmlToolTip();
        }
        // Visibility follows the raw settings, not the effective modes. With rxOnlineSetting off
        // and the status giving primary, the text reads as online without "locked".
        rxTooltip.setElementVisible("rxOnlineLock", isActive(rxOnlineSetting));
        rxTooltip.setElementVisible("rxSourceLock", isActive(rxSourceSetting));
    }

    /**
     * Example: primarySecondary gives both children, and off gives an empty set.
     */
    private Set targetSet(ProtectionLockMode mode) {
        Set set = new HashSet();
        if (mode == ProtectionLockMode.primary) {
            set.add(bus.getGroup());
        } else if (mode == ProtectionLockMode.secondary) {
            set.add(bus.getPrimaryView());
        } else if (mode == ProtectionLockMode.primarySecondary) {
            set.add(bus.getGroup());
            set.add(bus.getPrimaryView());
        }
        return set;
    }

    /**
     * Each call wraps the shared mainPanel in a new EnabledCardPanel, and refresh keeps updating
     * mainPanel in place.
     */
    public final JComponent getComponent() {
        return EnabledCardPanel.createPanel(mainPanel, null);
    }

    /**
     * Needs refresh to have set renderers, all six target sets and both tooltips. parent must have
     * exactly two children, which only the assert checks.
     */
    private void buildLinks(Component2 parent) {
        Component2[] children = parent.getChildren();
        ComponentHost parentView = renderers.lookup(parent).asView();
        assert children.length == 2;
        for (int i = 0; i < children.length; i++) {
            Component2 child = children[i];
            // The first child's arrows shift by -8 and the second's by +8. Tx arrows use the
            // negated offset, so for child 0 the Rx arrow sits at -8 and the Tx arrow at +8.
            int yOff = i == 0 ? -8 : 8;
            ComponentHost childView = renderers.lookup(child).asView();
            // The Rx arrow runs from the child's view to the bus view. It gets the listener only
            // when the raw online setting names this child.
            if (rxOnlineTargets.contains(child)) {
                LinkArrow arrow = LinkArrow.create(childView, parentView, new Point(0, yOff), black, activeColor, rxTooltip.getToolTipText());
                if (primaryRxTargets.contains(child)) addLinkListener(arrow);
                linkPanel.add(arrow);
                // Cross arrows between the two children are skipped when the bus's parent is a
                // tributary switch.
                boolean draw = !parent.getParent2().isTributarySwitch();
                if (draw) {
                    Component2 sibling = children[1 - i];
                    // The arrow from the sibling is active-coloured when the sibling is a current
                    // Rx source, and gray otherwise.
                    Color clr = rxSourceTargets.contains(sibling) ? activeColor : grayColor;
                    // The branches differ only in polygon: TRANSPOSED for the first child and
                    // SHAPE_C for the second. Both shift 2 pixels left and carry the Rx tooltip
                    // text.
                    if (i == 0) {
                        PolygonProvider polygonProvider = PolygonProvider.TRANSPOSED;
                        ComponentHost siblingView = renderers.lookup(sibling).asView();
                        Point point = new Point(-2, 0);
                        String text = rxTooltip.getToolTipText();
                        Color color = clr;
                        LinkArrow crossArrow = new LinkArrow(polygonProvider, siblingView, childView, point);
                        crossArrow.setForeground(color);
                        crossArrow.setArrowColor(clr);
                        crossArrow.setToolTipText(text);
                        linkPanel.add(crossArrow);
                    } else {
                        PolygonProvider polygonProvider2 = PolygonProvider.SHAPE_C;
                        ComponentHost siblingView2 = renderers.lookup(sibling).asView();
                        Point point2 = new Point(-2, 0);
                        String text2 = rxTooltip.getToolTipText();
                        Color color2 = clr;
                        LinkArrow crossArrow2 = new LinkArrow(polygonProvider2, siblingView2, childView, point2);
                        crossArrow2.setForeground(color2);
                        crossArrow2.setArrowColor(clr);
                        crossArrow2.setToolTipText(text2);
                        linkPanel.add(crossArrow2);
                    }
                }
            }
            // The Tx arrow runs from the bus view to the child. It gets the listener only when the
            // raw rate setting names this child.
            if (txOnlineTargets.contains(child)) {
                LinkArrow txArrow = LinkArrow.createReversed(parentView, childView, new Point(0, -yOff), black, white, txTooltip.getToolTipText());
                if (txSourceTargets.contains(child)) {
                    addLinkListener(txArrow);
                }
                linkPanel.add(txArrow);
            }
            // The inner arrows are drawn only for a RAC SPE child (two ODUs) whose describe() is false. The
            // cast expects that child's renderer to be a ComponentStrip with at least two non-null
            // views.
            if (child.getConfig().isRacCard() && !child.describe()) {
                int j = yOff;
                Component2 element = child;
                // views[0] and views[1] are the first two non-null renderers inside the child's
                // strip.
                ComponentHost[] views = ((ComponentStrip) renderers.lookup(element)).getNonNullChildren();
                // The inner Rx arrow goes from views[1] to views[0] at the same offset as the
                // child's outer Rx arrow. It is active-coloured when the child is an Rx source.
                Color clr2 = rxSourceTargets.contains(element) ? activeColor : grayColor;
                LinkArrow innerRxArrow = LinkArrow.create(views[1], views[0], new Point(0, j), clr2, clr2, rxTooltip.getToolTipText());
                // secondaryRxTargets is built from getEnableEditor, the raw source setting.
                if (secondaryRxTargets.contains(element)) {
                    addLinkListener(innerRxArrow);
                }
                linkPanel.add(innerRxArrow);
                // The inner Tx arrow runs the other way at the negated offset, and only when the
                // child is Tx online.
                if (txOnlineTargets.contains(element)) {
                    LinkArrow innerTxArrow = LinkArrow.createReversed(views[0], views[1], new Point(0, -j), black, white, txTooltip.getToolTipText());
                    if (txSourceTargets.contains(element)) {
                        addLinkListener(innerTxArrow);
                    }
                    linkPanel.add(innerTxArrow);
                }
            }
        }
    }

    private void addLinkListener(LinkArrow arrow) {
        // Each listener receives this panel and the arrow it is attached to.
        arrow.addComponentListener(new CenteredLabelListener(this, arrow));
    }

}
