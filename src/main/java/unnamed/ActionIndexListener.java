package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class forwards ActionEvents to a <code>StateMachinePanel</code> by calling
 * {@link StateMachinePanel#applyCode} with the <code>index</code> sent to the constructor.
 */
final class ActionIndexListener implements ActionListener
{
    /**
     * Fixed at construction; every event forwards this same code, whatever event arrives.
     */
    private int index;

    private StateMachinePanel owner;

    /**
     * Constructs a new ActionIndexListener object, which will forward its ActionEvents to the
     * specified owner.
     */
    ActionIndexListener(final StateMachinePanel source, final int value)
    {
        owner = source;
        index = value;
    }

    @Override
	public void actionPerformed(final ActionEvent event)
    {
        // The event itself is ignored.
        owner.applyCode(index);
    }
}
