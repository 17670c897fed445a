package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.framework.ComparisonCondition;

// Listener applying the selected combo box item to the selected group
final class ComboSelectionListener implements ActionListener {
    private DestinationGroupPanel frame;

    ComboSelectionListener(DestinationGroupPanel ethernet) {
    	frame = ethernet;
    }

    /** {@inheritDoc} */
    public final void actionPerformed(ActionEvent e) {
        // The combo box items must be ComparisonCondition, or the cast fails.
        frame.getSelectedGroup().setAssignedState((ComparisonCondition) frame.severityModeBox.getSelectedItem());
    }
}
