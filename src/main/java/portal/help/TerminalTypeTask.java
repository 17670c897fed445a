package portal.help;

import unnamed.Callback2;
import unnamed.TerminalModuleProvider;

/**
 * Task that reports a terminal type to its owner.
 */
final class TerminalTypeTask implements Callback2 {
    private final TerminalModuleProvider terminalType;
    private HtmlHelpSubsystem owner;

    /**
     * Constructor.
     *
     * @param owner        receiver of the discovered terminal type
     * @param terminalType terminal type to report
     */
    public TerminalTypeTask(HtmlHelpSubsystem owner, TerminalModuleProvider terminalType) {
        this.owner = owner;
        this.terminalType = terminalType;
    }

    /** Reports the terminal type to the owner. */
    public final void getItems2() {
        // The task passes itself along so the owner can tell which task delivered the result.
        owner.terminalTypeDiscovered(this.terminalType, this);
    }
}
