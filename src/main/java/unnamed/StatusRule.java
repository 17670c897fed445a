/*
 * Answers two yes/no checks from a flag in a KeyHolder and the current UserRole from a
 * TerminalLogin. Each check returns false only when the flag is set and its role test matches, and
 * both read the state fresh on every call.
 */
package unnamed;

import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

public final class StatusRule extends LifecycleComponent implements TableListener
{
    private final TerminalLogin circuit;
    private final KeyHolder state;
    
    public StatusRule(final TerminalLogin circuit, final KeyHolder state, final Descriptor descriptor)
    {
        super(descriptor);        
        Checks.checkNotNull(state, circuit);
        this.circuit = circuit;
        this.state = state;
    }
    
    public final boolean getItems2()
    {
        // With the flag set, every role except ENGINEER gets false; for example, ADMIN with the
        // flag set yields false.
        final boolean disabled = this.state.getItems2() && (this.circuit.getText() != UserRole.ENGINEER);
        return !disabled;
    }

    public final boolean reset()
    {
        // This is narrower than getItems2, because with the flag set only ADMIN is refused.
        final boolean disabled = this.state.getItems2() && (this.circuit.getText() == UserRole.ADMIN);
        return !disabled;
    }
}
