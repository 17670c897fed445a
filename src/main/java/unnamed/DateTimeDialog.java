/*
 * Shows a modal dialog for editing the timestamp held by an ArrayValue through a CalendarPanel.
 * The constructor builds the dialog and its buttons, and binds ESCAPE on the editor. display loads
 * the model's ZonedDate into the editor and then blocks while the dialog is open. syncWithComputer
 * replaces the editor's value with the local clock. applyAndClose writes the edited Calendar back
 * to the model as a new ZonedDate and then disposes the dialog.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import wmt.common.framework.ZonedDate;

/**
 * Popup dialog for changing a timestamp value.
 */
final class DateTimeDialog {
    // Client object
    final ArrayValue model;
    // Panel and components.
    final CalendarPanel editor;
    private final JDialog dialog;

    public DateTimeDialog(final ArrayValue model,
                          final Frame frame) {
        this.model = model;
        editor = new CalendarPanel(frame);
        // The dialog is modal, so setVisible(true) in display does not return until the dialog is
        // hidden.
        dialog = new JDialog(frame, "Edit Date and Time", true);
        final ButtonBar buttons = new ButtonBar(dialog);
        // Sync button
        buttons.addButton("Sync with Computer",
                          new DateTimeSyncListener(this),
                          /*defaultbutton*/ false).setToolTipText("Synchronize with the date and time of the local computer");
        buttons.addGlue();
        // OK is the default button, and its reference is kept so it can be named "ok".
        final JButton b = buttons.addButton("OK", new OkActionListener(this),
            /*defaultbutton*/ true);
        buttons.addButton("Cancel", new DateTimeDialogCancelListener(this),
            /*defaultbutton*/ false);
        b.setName("ok");

        final JPanel panel = new JPanel(new ColumnLayout());
        UiTheme.applyPadding(panel);
        panel.add(editor, new GridBagHelper(0, 0).build());
        // The button row sits in row 1 below the editor, with an 18-pixel gap above it.
        panel.add(buttons.getPanel(),
                  new GridBagHelper(0, 1)
                      .withInsets(new Insets(18, 0, 0, 0))
                      .stretchVertically()
                      .build());
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(panel);

        // bind the ESCAPE key
        WindowUtils.bindKey(editor,
                            KeyEvent.VK_ESCAPE, // key code
                            new InvokeListener(this));
    }

    public final void display() {
        // The model must report isActive4 before the dialog opens; this is checked only when
        // assertions are enabled.
        assert model.isActive4();
        final ZonedDate dateTime;
        // The model's values must be a ZonedDate, otherwise the cast throws ClassCastException.
        dateTime = (ZonedDate) model.getValues();
        editor.setCalendar(dateTime.toCalendar());
        // Packing and centering must happen before setVisible, because that call blocks on a modal
        // dialog.
        WindowUtils.packAndCenter(dialog);
        dialog.setVisible(true);
    }

    final void close() {
        dialog.setVisible(false);
        // The dialog is hidden first, then emptied and disposed, which releases its native window
        // resources.
        dialog.removeAll();
        dialog.dispose();
    }

    /**
     * Sets the editor to the current date and time of the local computer.
     */
    final void syncWithComputer() {
        editor.setCalendar(Calendar.getInstance());
    }

    /**
     * Stores the edited date and time in the model and closes the dialog.
     */
    final void applyAndClose() {
        final Calendar calendar = editor.getCalendar();
        // A new ZonedDate built from the editor's Calendar replaces the model's values.
        model.setValues(new ZonedDate(calendar));
        close();
    }
}
