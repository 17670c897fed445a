/*
 * Panel with an icon label above a content spacer; the label is shown only after refresh and
 * hidden before close, the panel binds no model items, and both event callbacks do nothing.
 */
package unnamed;

import java.awt.Insets;

import javax.swing.JLabel;

import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;

public final class IconLabelPanel extends AbstractModelPanel
    implements ScreenModelHandler
{

    private final JLabel label;
    private final SpacerPanel content;

    public IconLabelPanel(String title, ImageLoader icon)
    {
        label = new JLabel();
        content = new SpacerPanel();
        label.setText(title);
        label.setIcon(icon.loadIcon(this, false));
        // 4 is SwingConstants.RIGHT, which puts the text to the right of the icon.
        label.setHorizontalTextPosition(4);
        label.setVisible(false);
        setLayout(new ColumnLayout());
        add(label, new LayoutParams(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        add(content, new LayoutParams(1, 1, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
    }

    protected final ModelIdentifier[] createItems()
    {
        return new ModelIdentifier[0];
    }

    public final void onEvent(BindingRegistry registry)
    {
    }

    public final void handleEvent(ListenerRegistry registry, Attributes2 eventId)
    {
    }

    public final void refresh()
    {
        super.refresh();
        label.setVisible(true);
    }

    public final void close()
    {
        // Mirrors refresh: the label is shown after the base refresh and hidden before the base
        // close.
        label.setVisible(false);
        super.close();
    }
}
