/*
 * A fixed toolbar named "Standard" built from actions looked up by string key in an
 * ActionRegistry, grouped by separators: page navigation, terminal summary, refresh and commit,
 * then help. Every component is made non-focusable in addComponent, and addImpl clears the
 * mnemonic and narrows the margin of any button added.
 */
package unnamed;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JToolBar;

public final
class MainToolBar extends JToolBar
{
    /**
     * Two pixels on each side and none above or below.
     */
    private static final Insets				buttonMargin = new Insets(0, 2, 0, 2);


    public MainToolBar(ActionRegistry registry)
    {
        setName("Standard");
        setFloatable(false);
        ActionRegistry manager = registry;

        addAction(manager.getAction("FileBackPage"));
        addAction(manager.getAction("FileForwardPage"));
        addSeparator();
        addAction(manager.getAction("DiagTerminalSummary"));
        addSeparator();

        ActionButton refresh = new ActionButton(manager.getAction("FileRefreshAll"));

        refresh.setName("ToolbarRefreshButton");

        addComponent(refresh);

        ActionState commitButton = new ActionState(manager.getAction("FileCommitAll"));

        // The commit control is an ActionState limited to three cycles, and both it and the
        // refresh button get fixed component names.
        commitButton.setMaxCycles(3);
        commitButton.setName("ToolbarCommitButton");
        addComponent(commitButton);
        addSeparator();
        addAction(manager.getAction("HelpContextSensitive"));
    }

    private void addComponent(Component comp)
    {
        comp.setFocusable(false);
        add(comp);
    }


    //-------------------------------------------------------------------------


    private void addAction(Action action)
    {
        addComponent(new ActionButton(action));
    }


    //-------------------------------------------------------------------------


    protected final void addImpl(Component comp, Object constr, int index)
    {
        // addImpl is the Container hook behind every add call, so each button gets mnemonic 0 and
        // the narrow margin however it was added.
        super.addImpl(comp, constr, index);

        if (comp instanceof AbstractButton)
        {
            ((AbstractButton) comp).setMnemonic(0);
            ((AbstractButton) comp).setMargin(buttonMargin);
        }
    }
}
