/*
 * Listens to a spinner and sets the connection count of the binding for the controller's owner and
 * target to the spinner's current value.
 */
package wmt.common.components;

import java.math.BigDecimal;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SpinnerChangeListener implements ChangeListener {
    private DetailsController spinner;
    
    SpinnerChangeListener(DetailsController spinner) {
        this.spinner = spinner;
    }

    public void stateChanged(ChangeEvent event) {
        final BigDecimal value = (BigDecimal)spinner.ringModel.getValue();
        
        try {
            // intValue drops any fraction, so 3.7 becomes 3; a rejected count is printed and
            // otherwise ignored.
            ConnectableComponentsPanel.bindingOf(spinner.owner, spinner.target).setConnectionCount(value.intValue());
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }
}
