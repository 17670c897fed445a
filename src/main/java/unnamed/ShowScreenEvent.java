/*
 * An action event with the command "ShowScreen" that carries the screen to show, which must not be
 * null, and prints both the screen and the source in toString.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class ShowScreenEvent extends ActionEvent
{

    public ShowScreenEvent(Object obj, int i, ScreenIdentifier screenId)
    {
        super(obj, i, "ShowScreen");
        assert screenId != null;
        screen = screenId;
    }

    public final ScreenIdentifier getScreen()
    {
        return screen;
    }

    public final String toString()
    {
        return (new StringBuffer()).append("ShowScreenEvent: ").append(screen).append(" from: ").append(getSource()).toString();
    }

    private final ScreenIdentifier screen;

}
