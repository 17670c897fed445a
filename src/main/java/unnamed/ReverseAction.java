/*
 * Condition that is active whenever the panel's rightTarget is anything but
 * InterfaceMode.OFF_AUTO.
 */
package unnamed;

final class ReverseAction
    implements Condition
{

    ReverseAction(RingNodePanel ringnodepanel)
    {
        source = ringnodepanel;
    }

    public final boolean isActive()
    {
        return source.rightTarget != InterfaceMode.OFF_AUTO;
    }

    private RingNodePanel source;
}
