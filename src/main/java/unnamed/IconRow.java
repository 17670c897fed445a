/*
 * Rebuilds one reusable BoxLayout panel on each populate call. The call clears the panel, adds one
 * label per Displayable with rigid gaps between them, and builds an HTML tooltip table with an
 * image cell and a text cell per entry. It then pads with blank cells up to the requested cell
 * count. The cell size, count and spacing from the latest call are kept in fields so that
 * addFillers can use them after the loop.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.framework.Displayable;

//
// Icon bar builder
//
//Builds a horizontal row of icons on a panel, with an HTML tooltip 
//listing each icon's description and text.
public final class IconRow {
    private final JPanel panel;
    private Dimension cellSize;
    private int cellCount;
    private int spacing;

    public IconRow() {
        JPanel jpanel;
        // Wrapper panel + layout
        (jpanel = this.panel = new JPanel()).setLayout(new BoxLayout(jpanel, 0));
        // Disable double buffering
        jpanel.setDoubleBuffered(false);
    }

    /**
     * Returns the same panel on every call, with its previous content replaced. A null or empty
     * array gives filler cells only and no tooltip.
     */
    public final JComponent populate(Displayable[] displayables, Dimension dimension, int numIcons, int spacing) {
        final JPanel panel;
        // Remove icons
        panel = this.panel;
        panel.removeAll();
        // Apply layout parameters
        this.cellSize = dimension;
        this.cellCount = numIcons;
        this.spacing = spacing;
        // Counts every entry, null ones included, as a used cell. With 3 entries and numIcons 5,
        // two fillers are added; with more entries than numIcons, none are.
        int remaining = 0;
        //
        // Construct icon panel
        //
        if (displayables != null && displayables.length > 0) {
            // Tooltip HTML content
            HtmlBuilder htmlBuilder;
            (htmlBuilder = new HtmlBuilder()).beginHtml();
            htmlBuilder.beginRow();
            htmlBuilder.beginCell();
            htmlBuilder.beginTable("cellSpacing=0 cellPadding=3");
            htmlBuilder.beginDefaultTable();
            int iconCount = displayables.length;
            int lastIdx = iconCount - 1;
            for (int idx = 0; idx < displayables.length; idx++) {
                ++remaining;
                Displayable displayable = displayables[idx];
                boolean lastIcon = idx == lastIdx;
                String label = "";
                JLabel iconLabel;
                (iconLabel = new JLabel()).setOpaque(false);
                // Alignment 0 centres the label's content vertically.
                iconLabel.setVerticalAlignment(0);
                // A null entry still adds an empty label and a tooltip row with empty cells, so
                // cells and rows stay in step.
                if (displayable != null) {
                    iconLabel.setIcon(displayable.getIcon());
                    label = displayable.getText();
                }
                panel.add(iconLabel);
                // Gaps go only between icons, none after the last, and fillers follow with no gap.
                if (!lastIcon) {
                    // Apply gap between icons
                    panel.add(Box.createRigidArea(new Dimension(spacing, 0)));
                }
                // The image cell is filled only when the icon is an ImageIcon, with a tag built
                // from the description. Other icon types and null entries get an empty cell.
                String description = displayable != null && displayable.getIcon() instanceof ImageIcon ? HtmlBuilder.imageTag(displayable.getDescription()) : "";
                // Each tooltip row holds three cells: image, a 20-wide spacer, then the text.
                htmlBuilder.addRow(new String[] {
                        HtmlBuilder.cell(description),
                        HtmlBuilder.spacerCell(20),
                        HtmlBuilder.cell(label)
                });
            }
            htmlBuilder.endTable();
            htmlBuilder.endCell();
            htmlBuilder.endRow();
            htmlBuilder.endTable();
            htmlBuilder.endHtml();
            String html = htmlBuilder.getHtml();
            // Assign panel tooltip
            panel.setToolTipText(html);
        } else {
            // Clear panel tooltip
            panel.setToolTipText(null);
        }
        // Pad the unpopulated cells
        this.addFillers(remaining);
        return this.panel;
    }

    private void addFillers(int i) {
        // Add fillers
        for (int idx = i; idx < this.cellCount; idx++) {
            JPanel jpanel;
            (jpanel = new JPanel()).setOpaque(false);
            // Fixed size for all cells
            jpanel.setPreferredSize(this.cellSize);
            // Add blank cell
            this.panel.add(jpanel);
        }
    }
}
