/*
 * Builds a white grid of read-only labels from a ScriptBuilder's sections and keeps them
 * refreshed. The constructor first merges the sections' items into field groups matched by label,
 * keeping only the sections that contributed an item with children. It then lays out group titles
 * and entry names, places each section's unit labels and ReadoutLabels cells, and finally applies
 * one font to everything. setLocation later pushes an interval into every cell and normalizes
 * every totals group. buildHeader and buildCells must advance their position counters in step, so
 * that each entry name lines up with its cells.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public final class GridPanel implements ComponentHolder {

    private static final Insets HEADER_INSETS = new Insets(0, 3, 0, 0);
    /**
     * Group title bands get 3 pixels of space above them as well as the 3-pixel left padding.
     */
    private static final Insets GROUP_INSETS = new Insets(3, 3, 0, 0);
    private static final Insets CELL_INSETS = new Insets(0, 3, 0, 0);

    /**
     * Sections that contributed at least one item with children, kept in input order; buildCells
     * gives each one a 3-wide span on the first grid coordinate.
     */
    private final List rows = new ArrayList();
    /**
     * Field groups merged across all sections by label, so a label shared by several sections
     * gives one group, filled from every section that uses it.
     */
    private final List columns = new ArrayList();

    private final JPanel panel = new JPanel(new ColumnLayout());

    private final IndexedSource source;
    /**
     * Every ReadoutLabels created by buildCells, which setLocation updates.
     */
    private final List cells = new ArrayList();
    /**
     * One TotalsCalculator per pair of section and field group, holding only the readouts whose
     * filter has a third editor.
     */
    private final List groups = new ArrayList();

    public GridPanel(ScriptBuilder sectionBuilder) {
        this.source = sectionBuilder.getSource();

        panel.setBackground(Color.WHITE);

        final List tableSpecs = sectionBuilder.getSections();

        // Must run first, because buildHeader spans 3 * rows.size() and buildCells iterates both
        // rows and columns.
        collectRows(tableSpecs);

        buildHeader();

        buildCells();

        // Applied only after every label has been added, so the font reaches all children.
        ComponentUtils.setFontRecursive(panel, UiTheme.getDialogPlain11());
    }

    /**
     * All cells are updated before any totals group is normalized.
     */
    public final void setLocation(IntInterval location) {
        for (Iterator iterator = cells.iterator(); iterator.hasNext();) {
            ReadoutLabels readoutLabels = (ReadoutLabels) iterator.next();
            readoutLabels.update(location);
        }

        for (Iterator iterator = this.groups.iterator(); iterator.hasNext();) {
            TotalsCalculator totalsCalculator = (TotalsCalculator) iterator.next();
            totalsCalculator.normalize();
        }
    }

    private void collectRows(List specs) {

        for (Iterator iterator1 = specs.iterator(); iterator1.hasNext();) {
            ItemGroup columnFlSpec = (ItemGroup) iterator1.next();

            final List columnEls = columnFlSpec.getItems();

            boolean addRow = false;
            for (Iterator iterator = columnEls.iterator(); iterator.hasNext();) {
                ParameterNode namedFilterSpec = (ParameterNode) iterator.next();

                // An item without children is skipped entirely and does not by itself make its
                // section count as a row.
                if (namedFilterSpec.getChildren().isEmpty()) {
                    continue;
                }

                FieldGroup column = null;
                for (Iterator cellIterator = columns.iterator(); cellIterator.hasNext();) {
                    final FieldGroup cellColumn = (FieldGroup) cellIterator.next();
                    if (Preconditions.sameLabel(cellColumn.getName(), namedFilterSpec.getLabel())) {
                        column = cellColumn;
                        break;
                    }
                }

                if (column == null) {
                    column = new FieldGroup(namedFilterSpec.getLabel());
                    columns.add(column);
                }

                for (Iterator iterator2 = namedFilterSpec.getChildren().iterator(); iterator2.hasNext();) {
                    final TableColumnSpec filterSpec = (TableColumnSpec) iterator2.next();

                    column.addComponent(filterSpec.getLabel());

                    // Units come from the three editors at indices 0, 1 and 2; a null editor
                    // leaves that index untouched.
                    setValue(column, 0, filterSpec.getFirstEditor());
                    setValue(column, 1, filterSpec.getSecondEditor());
                    setValue(column, 2, filterSpec.getThirdEditor());
                }

                addRow = true;

            }
            // A section is kept only if at least one of its items had children.
            if (addRow) rows.add(columnFlSpec);
        }
    }

    private static void setValue(FieldGroup column, int index, final UnitFormatter formatter) {
        if (formatter == null) return;

        column.setValue(index, formatter.getUnit());
    }

    private void buildHeader() {

        // Starts at 1 because buildCells puts the section headers at second coordinate 0.
        int row = 1;

        for (Iterator iterator = columns.iterator(); iterator.hasNext();) {
//first, build headline
            final FieldGroup columnFlowCard = (FieldGroup) iterator.next();
            if (columnFlowCard.getName() != null) {
                final JLabel component = createLabel(columnFlowCard.getName(), StyledLabelPanel.GRAY, StyledLabelPanel.SHADE);
                // The band starts at first coordinate 1, after the entry-name position 0, and
                // spans one triple per section; for example, 2 sections give a span of 6.
                panel.add(component, new GridBagHelper(1, row).span(3 * rows.size(), 1).withInsets(GROUP_INSETS).fill().build());

                row++;
            }

            // Reserves two positions, and buildCells puts the unit labels in the first of them;
            // for example, a named group with two entries gets its title at 1 and its entries at 4
            // and 5, and the next group starts at 6.
            row += 2;
//then, add a label for each entry
            for (Iterator iterator2 = columnFlowCard.getComponents().iterator(); iterator2.hasNext();) {

                final wmt.common.components.ColorCode label = (wmt.common.components.ColorCode) iterator2.next();
                panel.add(new JLabel(label.getName()), new GridBagHelper(0, row).build());

                row++;

            }
        }

        // The growing spacer sits past the last section triple and below the last entry, where it
        // absorbs the spare space.
        panel.add(new SpacerPanel(), new GridBagHelper(1 + 3 * rows.size(), row).grow().build());
    }

    private void buildCells() {

        // Advances by 3 per section on the first coordinate: the header spans 3, and the value,
        // min and max labels take row, row+1 and row+2.
        int row = 1;

        for (Iterator iterator1 = rows.iterator(); iterator1.hasNext();) {

            final ItemGroup tableSpec = (ItemGroup) iterator1.next();

            final JLabel rowHeader = createLabel(tableSpec.getName(), VerticalHeader.TEXT_COLOR, VerticalHeader.HIGHLIGHT_COLOR);
            panel.add(rowHeader, new GridBagHelper(row, 0).span(3, 1).withInsets(HEADER_INSETS).fill().build());

            final int startRow = row;

            int column = 1;
            for (Iterator iterator = columns.iterator(); iterator.hasNext();) {

                final FieldGroup columnCard = (FieldGroup) iterator.next();

                // Stays null when this section has no item for the field group; findField then
                // returns null and the slots stay empty, but column still advances, so later
                // groups stay aligned with buildHeader.
                ParameterNode columnSpec = null;
                for (Iterator columnIterator = tableSpec.getItems().iterator(); columnIterator.hasNext();) {
                    final ParameterNode spec = (ParameterNode) columnIterator.next();
                    if (Preconditions.sameLabel(columnCard.getName(), spec.getLabel())) {
                        columnSpec = spec;
                        break;
                    }
                }

                // Mirrors the row++ that buildHeader does for a named group.
                if (columnCard.getName() != null) column++;

                // The unit at index i takes offset i within the section's triple, the same offset
                // as readout i (value, min, max); null units are skipped.
                for (int i = 0, valuesSize = columnCard.getValues().size(); i < valuesSize; i++) {
                    String value = (String) columnCard.getValues().get(i);
                    if (value == null) continue;

                    final JLabel label = new JLabel(value, SwingConstants.RIGHT);
                    label.setBorder(ReadoutLabels.BORDER);
                    // Fixed preferred width of 70 pixels, keeping the label's own height.
                    label.setPreferredSize(new Dimension(70, label.getPreferredSize().height));

                    addComponent(startRow + i, column, label, true);
                }

                // Matches the row += 2 in buildHeader.
                column += 2;

                // Created even when no readout joins it, so groups holds one entry per pair of
                // section and field group.
                final TotalsCalculator filterGroupHandler = new TotalsCalculator();
                groups.add(filterGroupHandler);

                for (Iterator iterator2 = columnCard.getComponents().iterator(); iterator2.hasNext();) {

                    final wmt.common.components.ColorCode label = (wmt.common.components.ColorCode) iterator2.next();
                    final TableColumnSpec filter = findField(columnSpec, label);

                    if (filter != null) {
                        ReadoutLabels readoutLabels = new ReadoutLabels(source, filter);
                        cells.add(readoutLabels);

                        addComponent(startRow, column, readoutLabels.getValueLabel(), true);
                        addComponent(startRow + 1, column, readoutLabels.getMinLabel(), false);
                        addComponent(startRow + 2, column, readoutLabels.getMaxLabel(), false);

                        // Only readouts whose filter has a third editor take part in totals
                        // normalization.
                        if (filter.getThirdEditor() != null) {
                            filterGroupHandler.addItem(readoutLabels);
                        }

                    }
                    // Advances for every entry, whether it matched or not, so entry names and
                    // cells stay aligned.
                    column++;
                }
            }

            row += 3;
        }

    }

    private static JLabel createLabel(String name, Color foreground, Color highlight) {

        final JLabel horizontalHeader = new JLabel(name, SwingConstants.CENTER);
        // Must be opaque, or the background colour is not painted.
        horizontalHeader.setOpaque(true);
        horizontalHeader.setForeground(foreground);
        horizontalHeader.setBackground(highlight);
        return horizontalHeader;
    }


    private void addComponent(int topRow, int startColumn, JComponent component, boolean showName) {

        // Null components are ignored.
        if (component == null) return;

        Insets insets = CELL_INSETS;

        // Min and max labels drop the 3-pixel left inset; value labels keep it.
        if (!showName) {
            insets = new Insets(insets.top, 0, insets.bottom, insets.right);
        }

        panel.add(component, new GridBagHelper(topRow, startColumn).withInsets(insets).fill().build());
    }

    private static TableColumnSpec findField(ParameterNode paramSpec, wmt.common.components.ColorCode label) {

        if (paramSpec == null) return null;

        for (Iterator iterator1 = paramSpec.getChildren().iterator(); iterator1.hasNext();) {

            final TableColumnSpec spec1 = (TableColumnSpec) iterator1.next();
            // Returns the first child whose label equals the entry, compared with equals.
            if (spec1.getLabel().equals(label)) return spec1;

        }

        return null;
    }

    public final JComponent getComponent() {
        return panel;
    }
}
