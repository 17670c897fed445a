/*
 * Lays out a row or column of buttons inside a ToggleablePanel using grid-bag constraints, with an
 * optional spacer that takes up the spare room. Each grid position comes from the panel's current
 * component count, so buttons and spacers fill cells in the order they are added. Bars built from
 * a dialog or frame also keep that window's root pane, so one button can be made its default.
 */
package unnamed;

import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;

public final class ButtonBar {
    private final ToggleablePanel panel;
    private final JRootPane rootPane;
    private final boolean vertical;

    public ButtonBar() {
        this.panel = new ToggleablePanel(new ColumnLayout());
        this.rootPane = null;
        this.vertical = false;
    }

    public ButtonBar(boolean vertical) {
        this.panel = new ToggleablePanel(new ColumnLayout());
        // Bars built through this constructor are always vertical.
        this.vertical = true;
        this.rootPane = null;
    }

    public ButtonBar(JDialog dialog) {
        this(dialog, false);
    }

    private ButtonBar(JDialog dialog, boolean vertical) {
        this.panel = new ToggleablePanel(new ColumnLayout());
        this.vertical = false;
        this.rootPane = dialog.getRootPane();
    }

    public ButtonBar(JFrame frame) {
        this(frame, false);
    }

    private ButtonBar(JFrame frame, boolean vertical) {
        this.panel = new ToggleablePanel(new ColumnLayout());
        this.vertical = false;
        this.rootPane = frame.getRootPane();
    }

    /**
     * In a vertical bar the button goes to column 0 on the next row, with a 6-pixel top gap except
     * on the first row, and stretches to the bar's width. In a horizontal bar it goes to the next
     * column with a 6-pixel left gap, so the third button lands at column 2 with left inset 6.
     * Pass isDefault as true only on bars built from a dialog or frame, because the other
     * constructors leave rootPane null.
     */
    public final JButton addButton(String text, ActionListener action, boolean isDefault) {
        JButton button;
        (button = new JButton(text)).addActionListener(action);
        if(this.vertical) {
            Insets insets = new Insets(this.nextGridY() == 0?0:6, 0, 0, 0);
            this.panel.add(button, (new GridBagHelper(0, this.nextGridY())).weight(1, 1).withInsets(insets).expandHorizontal().build());
        } else {
            Insets insets = new Insets(0, this.nextGridX() == 0?0:6, 0, 0);
            this.panel.add(button, (new GridBagHelper(this.nextGridX(), 0)).withInsets(insets).build());
        }

        if(isDefault) {
            this.rootPane.setDefaultButton(button);
        }

        return button;
    }

    /**
     * The spacer fills both ways and takes up a grid cell, so buttons added after it land one cell
     * further on.
     */
    public final void addGlue() {
        this.panel.add(new SpacerPanel(), (new GridBagHelper(this.nextGridX(), this.nextGridY())).fillBoth().build());
    }

    private int nextGridX() {
        return this.vertical?0:this.panel.getComponentCount();
    }

    private int nextGridY() {
        return this.vertical?this.panel.getComponentCount():0;
    }

    public final ToggleablePanel getPanel() {
        return this.panel;
    }
}
