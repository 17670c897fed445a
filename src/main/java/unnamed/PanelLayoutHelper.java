/*
 * Chooses what fills a content panel for a slot layout made of one primary entry and any number of
 * secondary entries. Each entry pairs a PhysicalLocation with a CardType and layout constraints.
 * attachPanel adds exactly one of three outcomes: the registry's component for the primary
 * location, when present with the expected card type; one component per secondary entry, when any
 * secondary location is present; or a blank panel at the primary's constraints.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import wmt.common.framework.CardType;
import wmt.common.framework.PhysicalLocation;

final class PanelLayoutHelper implements ConfigurablePanel {

    private LocationComponentRegistry context;
    /**
     * Must be set with setPrimary before attachPanel, which dereferences it unconditionally;
     * accepts tolerates null.
     */
    private LayoutEntry primary;
    private List secondaries;

    public PanelLayoutHelper(LocationComponentRegistry diceSetContext) {
        this.secondaries = new ArrayList();
        this.context = diceSetContext;
    }

    public final void setPrimary(PhysicalLocation slotId, CardType type, LayoutParams lc) {
        this.primary = new LayoutEntry(slotId, type, lc);
    }

    public final void addSecondary(PhysicalLocation slotId, CardType type, LayoutParams lc) {
        this.secondaries.add(new LayoutEntry(slotId, type, lc));
    }

    public final void attachPanel(JPanel contentPanel) {
        if (this.context.contains(this.primary.type)
                && this.context.getType(this.primary.type).equals(this.primary.category)) {
            // Every component placed here gets the empty border, replacing any border it already
            // had.
            this.context.getComponent(this.primary.type).setBorder(PanelContext.EMPTY_BORDER);
            contentPanel.add(this.context.getComponent(this.primary.type),
                    this.primary.constraints);
            return;
        }

        boolean hasSecondary = false;
        Iterator iterator = this.secondaries.iterator();
        while (iterator.hasNext()) {
            LayoutEntry entry = (LayoutEntry) iterator.next();
            if (this.context.contains(entry.type)) {
                hasSecondary = true;
                break;
            }
        }

        if (hasSecondary) {
            Iterator i2 = this.secondaries.iterator();
            while (i2.hasNext()) {
                LayoutEntry entry = (LayoutEntry) i2.next();
                JComponent component;
                if (this.context.contains(entry.type)) {
                    component = this.context.getComponent(entry.type);
                } else {
                    // A blank panel fills the cell of a missing secondary location, so the
                    // remaining entries keep their positions in the layout.
                    component = new JPanel();
                }
                component.setBorder(PanelContext.EMPTY_BORDER);
                contentPanel.add(component, entry.constraints);
            }
            return;
        }

        JPanel dummyPanel = new JPanel();
        dummyPanel.setBorder(PanelContext.EMPTY_BORDER);
        contentPanel.add(dummyPanel, this.primary.constraints);
    }

    public final boolean accepts(PhysicalLocation slotId) {
        // A location is accepted when it matches the primary or any secondary, whatever its card
        // type.
        if (this.primary != null && this.primary.type.equals(slotId)) {
            return true;
        }
        Iterator iterator = this.secondaries.iterator();
        while (iterator.hasNext()) {
            LayoutEntry entry = (LayoutEntry) iterator.next();
            if (entry.type.equals(slotId)) {
                return true;
            }
        }
        return false;
    }

    public final LayoutParams getLayoutConstraints() {
        return null;
    }
}
