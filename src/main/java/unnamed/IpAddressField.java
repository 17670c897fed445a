package unnamed;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.Document;

/**
 * Text field for entering an IPv4 address.
 */
public class IpAddressField
    extends JTextField
{
    final PanelHost       owner;
    Ipv4Address address = null;
    
    /**
     * Constructor for the IpAddressField object
     * 
     * @param host host
     */
    public IpAddressField(PanelHost host)
    {
        IpAddressField self = this;
        this.owner = host;
        // The widest address is set first so the preferred size, and so the minimum size, fits any
        // address.
        self.setText("255.255.255.255");
        self.setMargin(new Insets(0, 1, 0, 3));
        self.setColumns(9);
        self.setValid(true);
        self.setMinimumSize(self.getPreferredSize());
        InputMap inputMap = self.getInputMap(JComponent.WHEN_FOCUSED);
        // Period and keypad decimal, with or without Shift, all map to one dot action.
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD, 0),
                     "DotAction"); //$NON-NLS-1$
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD, InputEvent.SHIFT_DOWN_MASK),
                     "DotAction"); //$NON-NLS-1$
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DECIMAL, 0),
                     "DotAction"); //$NON-NLS-1$
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DECIMAL,
                                            InputEvent.SHIFT_DOWN_MASK),
                     "DotAction"); //$NON-NLS-1$
        ActionMap actionMap = self.getActionMap();
        actionMap.put("DotAction",
                      new WordNavigationAction(self,
                                               "DotAction")); //$NON-NLS-1$
        self.addFocusListener(new FocusDelegate(self));
        self.getDocument().addDocumentListener(new DocumentChangeListener(self));
    }
    
    /**
     * Gets the address attribute of the IpAddressField object
     * 
     * @return The address value
     */
    public final Ipv4Address getAddress()
    {
        return this.address;
    }
    
    /**
     * Sets the address attribute of the IpAddressField object
     * 
     * @param address address
     */
    public final void setAddress(Ipv4Address address)
    {
        // Null is refused; an unset address is null only before the first valid entry.
        if (address == null) throw new NullPointerException();
        this.address = address;
        this.setText(address.toString());
    }
    
    /**
     * Selects the text before the first dot.
     */
    protected void selectFirstSegment()
    {
        IpAddressField self = this;
        int first;
        String text = self.getText();
        first = text.indexOf('.', 0);
        if (first == -1) first = text.length();
        self.select(0, first);
    }
    
    protected void onAccept()
    {
    }
    
    /**
     * The filtered document is installed here, so it also backs the text set in the constructor.
     */
    protected final Document createDefaultModel()
    {
        return new FilteredDocument(this);
    }
    
    /**
     * Called when a new valid address has been entered.
     */
    protected void onChange()
    {
    }
    
    /**
     * Shows the text in black when valid, in red otherwise.
     * 
     * @param flag flag
     */
    private void setValid(boolean flag)
    {
        if (flag)
            this.setForeground(Color.black);
        else
            this.setForeground(new Color(0xff, 0, 0));
    }

    /**
     * Counts the dots in text, the separators between the segments of an address.
     */
    static int countSegments(String text)
    {
        int count = 0;
        for (int i = 0; i < text.length(); i++)
        {
            if (text.charAt(i) == '.')
                count++;
        }
        return count;
    }

    /**
     * Validates the text, marks the field and stores a changed address.
     */
    static void updateAddress(IpAddressField field)
    {
        String text = field.getText();
        boolean valid = Ipv4Address.isValid(text);
        // The text must parse and also be accepted by the owner; otherwise it is shown in red and
        // the stored address is kept.
        if (valid) valid = field.owner.accepts(new Ipv4Address(text));
        field.setValid(valid);
        if (valid)
        {
            Ipv4Address parsed = Ipv4Address.parse(text);
            // onChange fires only when the value differs, so editing back to the same address
            // causes no notification.
            if (!parsed.equals(field.address))
            {
                field.address = parsed;
                field.onChange();
            }
        }
    }

    /**
     * Counts the dots in the text, stopping at four.
     */
    static int countDots(String text)
    {
        int count = 0;
        int from = 0;
        int index;
        // Scanning stops after the fourth dot, so any longer text still counts as 4.
        while ((index = text.indexOf('.', from)) != -1)
        {
            count++;
            from = index + 1;
            if (count >= 4) break;
        }
        return count;
    }
}
