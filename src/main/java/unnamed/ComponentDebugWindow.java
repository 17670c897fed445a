/*
 * Keeps one MouseHighlighter per JComponent, and every highlighter writes into the same label. The
 * non-modal dialog that shows that label is built only on first use. Components register through
 * attach, or through show for a Component2, and registering does nothing unless
 * AppPreferences.isSettingS() is true. showDialog can be called before or after any registration,
 * because the shared label already exists when the class loads.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import wmt.common.app.AppPreferences;

public final class ComponentDebugWindow
{

    /**
     * Weak keys let a component be garbage collected once nothing else refers to it, and its
     * highlighter entry goes with it.
     */
    private static Map componentDebugs = new WeakHashMap();

    private static JDialog debugDialog;

    private static JLabel debugLabel = new JLabel();

    public static void show( Component2 component, StatusSource source )
    {
        attach( component.getComponent(), source );
    }

    public static void attach( JComponent component, StatusSource source )
    {
        if( !AppPreferences.isSettingS() )
        {
            return;
        }
        MouseHighlighter hw;
        // A repeated attach for the same component reuses the stored highlighter and only replaces
        // its callback, so one component never gets two highlighters.
        if( ( hw = ( MouseHighlighter ) componentDebugs.get( component ) ) == null )
        {
            componentDebugs.put( component, hw = new MouseHighlighter( debugLabel, component ) );
        }
        hw.setCallback( source );
    }

    public static void showDialog()
    {
        if( debugDialog == null )
        {
            // The dialog is built only once; later calls skip this block and just make the
            // existing dialog visible again.
            debugDialog = new JDialog( MainFrame.getInstance(), false );
            debugDialog.setSize( 500, 600 );
            // Puts the dialog in the top right corner: x is the screen width minus the 500 pixel
            // dialog width, e.g. 1920 - 500 = 1420, and y is 0.
            debugDialog.setLocation( Toolkit.getDefaultToolkit().getScreenSize().width - debugDialog.getWidth(),
                    0 );
            JPanel panel;
            ( panel = new JPanel( new BorderLayout() ) ).add( debugLabel, BorderLayout.NORTH );
            debugDialog.getContentPane().add( new JScrollPane( panel ), BorderLayout.CENTER );
        }
        debugDialog.setVisible( true );
    }
}
