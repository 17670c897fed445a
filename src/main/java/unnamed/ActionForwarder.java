/*
 * Action listener that resets the owning performance panel's filter model whenever any action
 * event fires, whatever the event carries.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder implements ActionListener {
    private PerformanceSectionsPanel owner;

    ActionForwarder(PerformanceSectionsPanel performancePanelModelImpl) {
        super();
        this.owner = performancePanelModelImpl;
    }

    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent arg0) {
        owner.filterModel.reset();
    }

}
