/*
 * Adapts the Callback2 notification so that each call reloads the separator on the wrapped CSV
 * separator panel.
 */
package unnamed;

final class CallbackAdapter4
    implements Callback2
{

    CallbackAdapter4(CsvSeparatorPanel csvseparatorpanel)
    {
        panel = csvseparatorpanel;
    }

    public final void getItems2()
    {
        panel.loadSeparator();
    }

    private CsvSeparatorPanel panel;
}
