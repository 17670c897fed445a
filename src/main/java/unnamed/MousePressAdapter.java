/*
 * Commits the owner's pending edit through InlineTextEditor.commitEdit on every mouse press this
 * adapter receives.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MousePressAdapter extends MouseAdapter 
{
    private InlineTextEditor owner;

    MousePressAdapter(InlineTextEditor editor)
    {
        super();
        owner = editor;
    }

    public final void mousePressed( MouseEvent me )
    {
        InlineTextEditor.commitEdit( owner );
    }

}
