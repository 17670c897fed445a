/*
 * Abstract command, built on a toggleable panel, that subclasses complete by implementing
 * execute().
 */
package unnamed;

abstract class BaseCommand extends ToggleablePanel {

    private BaseCommand(DelegatingPanel delegate, byte byte1) {
    }

    public abstract void execute();

    BaseCommand(DelegatingPanel delegate) {
        this(delegate, (byte) 0);
    }
}
