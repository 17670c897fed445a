/*
 * Holds one card entry's configuration and severity, and builds a Swing panel once that shows a
 * severity-coloured marker with a title label. Setters store the descriptor, format, title, items
 * and data source. onViewChanged, onFlagChanged and setUnitHidden feed getEffectiveSeverity, which
 * picks the panel's colour and tooltip. getComponent caches its panel, so changes made after the
 * first call don't reach a panel already built.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * An exporter entry shown as a severity marker with an optional title label.
 */
final class Exporter implements wmt.common.framework.Configurable, wmt.common.framework.LayoutListener {

    /**
     * Card type; it chooses the icon and layout and must be set before isConfigured or
     * getComponent, which dereference it.
     */
    private wmt.common.framework.CardType descriptor;
    private wmt.common.framework.PhysicalLocation format;

    private wmt.common.framework.AlarmSeverity severity;

    /**
     * Package-visible; it receives forwarded mouse events from the panel and is what getMarker
     * returns.
     */
    wmt.common.framework.Component2 component;

    /**
     * Built on the first getComponent call and returned unchanged afterwards.
     */
    private JPanel panel;

    private boolean forced;

    private boolean hidden;

    /**
     * May be null, in which case getItems returns a new empty list.
     */
    private wmt.common.framework.Component2[] items;
    private String title;

    private ArrayValue dataSource;
    private ItemPanelBuilder builder;

    /**
     * Creates an exporter for the specified item.
     */
    public Exporter(ItemPanelBuilder builder, wmt.common.framework.Component2 component) {

        this.builder = builder;
        // Starts as indeterminate until onViewChanged supplies a severity.
        this.severity = wmt.common.framework.AlarmSeverity.INDETERMINATE;
        this.component = component;
    }

    public final String toString() {

        return "MyExporter["+ title +"]";
    }

    public final void setItems(wmt.common.framework.Component2[] items) {
        this.items = items;
    }

     public final void setUnitHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Sets the flag to the given argument.
     */
    public final void onFlagChanged(boolean forced) {        
        this.forced = forced;
    }

    /**
     * A no-op, as is measure.
     */
    public final void register(wmt.common.framework.Displayable[] dataSource) { }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setDataSource(ArrayValue node) {
        this.dataSource = node;
    }

    public final void setDescriptor(wmt.common.framework.CardType descriptor) {
        this.descriptor = descriptor;
    }

    public final void setFormat(wmt.common.framework.PhysicalLocation format) {
        this.format = format;
    }

    public final void measure(wmt.common.framework.Displayable[] parts) { }

    public final void onViewChanged(wmt.common.framework.AlarmSeverity severity) {
        ArgumentChecks.check(severity);
        this.severity = severity;
    }

    public final boolean isConfigured() {

        // True only for a primary card type with a format set; a null descriptor throws
        // NullPointerException.
        return (this.descriptor.isPrimary()) && (format != null);
    }

    public final  JComponent getComponent() {

        if (panel != null) { return panel; }

        // Colour and tooltip are read once here from the effective severity, so later severity
        // changes don't recolour this panel.
        final wmt.common.framework.AlarmSeverity state = getEffectiveSeverity();

        final JLabel marker =
            new JLabel(this.descriptor.getIcon2());
        marker.setToolTipText(state.getTerminalName());

        final JPanel termination = new JPanel(new ColumnLayout());
        termination.setBackground(state.getColor());
        termination.setToolTipText(state.getTerminalName());
        termination.add(marker, new LayoutParams(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 0, new Insets(0, 0, 0, 0), 0, 0));

        final JLabel label =
            new JLabel(this.title);
        label.setFont(UiTheme.getDialogBold11Secondary());

        this.panel = new JPanel(new ColumnLayout());
        final JPanel tail = this.panel;
        // The fans' narrow slots put the marker above the title. Other cards place them side by side,
        // and an ODU shows its marker alone.
        if ((descriptor == wmt.common.framework.CardType.FAN_2U) ||
            (descriptor == wmt.common.framework.CardType.FAN)) {

            // Marker above the title
            tail.add(termination, new LayoutParams(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, 0, new Insets(1, 0, 0, 0), 0, 0));
            tail.add(label, new LayoutParams(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 0, new Insets(0, 0, 0, 0), 0, 0));
        } else {
            tail.add(termination, new LayoutParams(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, 1, new Insets(0, 0, 0, 0), 0, 0));
            if (descriptor != wmt.common.framework.CardType.ODU) {
                tail.add(label, new LayoutParams(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, 0, new Insets(0, 2, 0, 0), 0, 0));
            }
        }

        tail.setCursor(ItemPanelBuilder.HAND_CURSOR);
        // Runs after the children are added, and only once because the panel is cached, so
        // repeated getComponent calls don't stack listeners.
        ComponentUtils.addMouseListenerRecursive(this.panel,
                new MouseActionForwarder(this.component, builder.tooltipModel));

        return this.panel;
    }

    public final Collection getItems() {

        if (this.items == null) {
            return new ArrayList();
        } else {
            // Arrays.asList gives a fixed-size view backed by the items array, so callers can't
            // add or remove through it; the null case returns a fresh modifiable list.
            return Arrays.asList(this.items);
        }
    }

    public final wmt.common.framework.PhysicalLocation getFormat() {
        return this.format;
    }

    public final wmt.common.framework.AlarmSeverity getEffectiveSeverity() {

        // A forced or hidden flag, or a null severity, shows as indeterminate.
        return (isOverridden() || (this.severity == null)) ? wmt.common.framework.AlarmSeverity.INDETERMINATE : this.severity;
    }

    /**
     * Whether the forced or hidden flag is set, in which case the severity
     * is shown as indeterminate.
     */
    final  boolean isOverridden() {
        return (forced || hidden);
    }

    public final wmt.common.framework.CardType getDescriptor() {
        return this.descriptor;
    }

    public final wmt.common.framework.FrameworkMarker getMarker() {
        // Returns the same component passed to the constructor.
        return this.component;
    }

    public final ArrayValue getDataSource() {
        return this.dataSource;
    }
}
