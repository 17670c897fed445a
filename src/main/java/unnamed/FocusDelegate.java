package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * This focus listener is used to handle the focus of a compound text field.
 */
final class FocusDelegate
        implements FocusListener
{
    private IpAddressField owner;

    FocusDelegate(IpAddressField shieldedipfield)
    {
        owner = shieldedipfield;
    }

    /**
     * Focus entry selects the first segment; losing focus accepts the entered address.
     */
    public void focusGained(FocusEvent focusevent)
    {
        owner.selectFirstSegment();
    }

    public void focusLost(FocusEvent focusevent)
    {
        owner.onAccept();
    }
}
