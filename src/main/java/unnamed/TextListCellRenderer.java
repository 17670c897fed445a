package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import wmt.common.components.ComponentSelector;

/**
 * Formats the tributary mode values shown in a list.
 */
final class TextListCellRenderer extends DefaultListCellRenderer {
    
    /**
     * Used to convert the value into readable text.
     */
    private ComponentSelector labelFormatter;
    
    /**
     * Basic constructor
     * 
     * @param outerPanel the panel hosting the renderer
     * 
     * @param labFormatter used to convert the value into readable text.
     */
    TextListCellRenderer(final TributaryConfigPanel2 outerPanel,
                         final ComponentSelector labFormatter) {
        // outerPanel is accepted but not kept.
        super();
        this.labelFormatter = labFormatter;
    }

    /**
     * Overridden to format the text
     * @param list {@inheritDoc}
     * @param value {@inheritDoc}
     * @param index {@inheritDoc}
     * @param isSelected {@inheritDoc}
     * @param cellHasFocus {@inheritDoc}
     * @return {@inheritDoc}
     */
    public final Component getListCellRendererComponent(
                        final JList list,
                        final Object value, 
                        final int index, 
                        final boolean isSelected, 
                        final boolean cellHasFocus) {

        // Load the label with the default configuration
        final Component displayComponent = super.getListCellRendererComponent(
                        list, value, index, isSelected, cellHasFocus);

        // Format the label a bit
        if (value instanceof MuxMode) {
            final MuxMode tm = (MuxMode) value;
            // The text is replaced after super has set up colours and borders. Values that are not
            // a MuxMode keep the default toString text.
            this.setText(this.labelFormatter.getModeName(tm));
        }
        
        return displayComponent;
    }
}
