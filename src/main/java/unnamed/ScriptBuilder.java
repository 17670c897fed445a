package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds a zoomable panel from sections of parameters.
 */
public final class ScriptBuilder {
    private final ZoomablePanel stepChain;
    private final IndexedSource source;
    private final DisplayOptions options;
    private final List sections = new ArrayList();

    public ScriptBuilder(IndexedSource viewTable, DisplayOptions columnDetails) {
        source = viewTable;
        options = columnDetails;

        stepChain = new ZoomablePanel(viewTable, columnDetails);
        // Auto scroll follows the options' disabled flag.
        stepChain.setAutoScroll(columnDetails.isDisabled());

        // The initial range spans the table's capacity and current size.
        IntInterval range = new IntInterval(source.firstHeldIndex(), source.size());
        stepChain.applyRange(range);
    }

    /**
     * @param section section to draw with headers
     */
    public final void addSection(ItemGroup section) {
        // Add a space before sections, but not first
        if (!sections.isEmpty()) {
            // Gap between sections is 1 when options are enabled, else 12.
            int offset = options.isEnabled() ? 1 : 12;
            stepChain.addLayout(new FixedDelayModel(offset));
        }

        // Header
        sections.add(section);
        VerticalHeader header = new VerticalHeader(section.getName());
        stepChain.addHeader(header);

        // Add labels and content for modified items.
        List entries = section.getItems();
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            ParameterNode node = (ParameterNode) iterator.next();
            // Unmodified parameters are skipped, so a section may show only its header.
            if (node.isModified()) {
                // With options enabled, labels and the 3-unit spacer are left out.
                if (!options.isEnabled()) {
                    addStep(header, new StyledLabelPanel(node.getName()));
                }
                addStep(header, node.getModel());

                if (!options.isEnabled()) {
                    addStep(header, new FixedDelayModel(3));
                }
            }
        }
    }

    /**
     * Adds a step to the panel and its canvas to the header.
     *
     * @param header   header to update
     * @param delegate step to add
     */
    private void addStep(VerticalHeader header, AxisLayout delegate) {
        stepChain.addLayout(delegate);
        // Every step's canvas is also added to the section header.
        header.addHeader(delegate.getCanvas());
    }

    public final ZoomablePanel getChain() {
        return stepChain;
    }

    public final List getSections() {
        return sections;
    }

    public final IndexedSource getSource() {
        return source;
    }
}
