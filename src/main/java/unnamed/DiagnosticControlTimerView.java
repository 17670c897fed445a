package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * DiagnosticControlTimerView.java
 * 
 */
public final class DiagnosticControlTimerView extends ToggleablePanel {

    //////////////////////////////////////////////////////////////////////////
    // STATIC/INSTANCE VARIABLES
    //////////////////////////////////////////////////////////////////////////

    DiagnosticTimer controller;
    /**
     * The button mirrors controller.isActive(); the controller listener and the state handler keep
     * the two in sync in both directions.
     */
    OnOffPanel onOffButton = new OnOffPanel();

    public DiagnosticControlTimerView(DiagnosticTimer controller) {
        this.controller = controller;

        // Observe the controller: its one listener is its list's, which marks the line changed.
        this.controller.addObserver(new DisposableOwner(this));

        // Create on/off button
        onOffButton.setName("onOffButton");
        onOffButton.setOn(this.controller.isActive());
        onOffButton.addStateListener(new OnOffStateHandler(this));

        // Create our layout
        setLayout(new ColumnLayout());
        add(onOffButton, new LayoutParams(0, 0, 1, 1, 1.0, 0.0d, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // Setup tooltip
        String s = TextFormatter.format(this);
        onOffButton.setToolTipText(s);

        // Listen to focus events
        addFocusListener(new OnOffButtonFocusForwarder(this));

        // Set name
        setName("diagnosticControlTimerView");
    }

    public final void refresh() {
        // Pulls the controller's state into the button and its tooltip.
        showControllerState(this);
        onOffButton.setToolTipText(TextFormatter.format(this));
    }

    static void showControllerState(DiagnosticControlTimerView view) {
        // Pushes the controller's active state into the button.
        view.onOffButton.setOn(view.controller.isActive());
    }

    static void applyButtonState(DiagnosticControlTimerView view) {
        // Pushes the button state into the controller.
        view.controller.setActive(view.onOffButton.isOn());
    }
}
