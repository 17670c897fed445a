package unnamed;

import wmt.common.framework.TrackerEventListener;

/**
 * Report screen item; help, refresh, enable and reset do nothing.
 */
public final class ReportableItem extends ComponentItem 
{
    public ReportableItem(String name, NavigationItem navigation, java.awt.Component component,
                          portal.help.HelpTopic help)
    {
        super(name, navigation, component, help);
    }

    public final void setHelp(TrackerEventListener helpTarget)
    {
        // not applicable
    }

    public final void refresh()
    {
        // not applicable
    }

    public final void setEnabled(boolean enabled)
    {
        // not applicable
    }

    public final void reset()
    {
        // not applicable
    }

    public final void setContent(MainFrame frame, ScreenIdentifier id)
    {
        assert frame != null;
        frame.setContent(getComponent(), getSearchTerms());
    }

    /**
     * Removes the component from the frame
     *
     * @param frame the frame holding the component
     */
    public final void addContent(MainFrame frame)
    {
        // Despite its name, this removes the component from the frame.
        assert frame != null;
        frame.removeContent(getComponent());
    }
}
