/*
 * Panel showing transmit and receive online values in read-only fields together with three lock
 * controls, laid out in a grid. Secondary mode changes the mnemonics, leaves the content panel out
 * of the layout, disables the Tx lock and fixes the Tx online text to "Primary and Secondary". The
 * showOnline flag decides whether the online labels and fields are added at all. Callers swap in
 * the lock controls and the content later through the setters.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

public final class OnlineLockPanel extends ToggleablePanel
{
    private final JLabel txLabel = new JLabel();
    private final JLabel rxLabel = new JLabel();
    private final JTextField txOnlineField = new JTextField();
    private final JTextField rxOnlineField = new JTextField();
    /**
     * Tx Online Lock and Rx Source Lock start with placeholder components until setTxLock and
     * setRxSource replace them.
     */
    private final LabeledField txLock = new LabeledField("<html>Tx Online<br>Lock:</html>", (new UnsupportedComponent("Tx Online Lock")).getComponent());
    private final LabeledField rxLock = new LabeledField("<html>Rx Online<br>Lock:</html>");
    private final LabeledField rxSource = new LabeledField("<html>Rx Source<br>Lock:</html>", (new UnsupportedComponent("Rx Source Lock")).getComponent());
    /**
     * Holds the component passed to setContent; it joins the layout only outside secondary mode.
     */
    private final ToggleablePanel centerPanel = new ToggleablePanel(new BorderLayout());
    private final boolean secondaryMode;
    private final boolean showOnline;
    
    public OnlineLockPanel(boolean secondaryMode, boolean showOnline)
    {
        this.secondaryMode = secondaryMode;
        this.showOnline = showOnline;
        OnlineLockPanel self = this;
		txLabel.setText("Tx Online:");
		self.rxLabel.setText("Rx Online:");
		self.txOnlineField.setEditable(false);
		self.rxOnlineField.setEditable(false);
		self.txOnlineField.setName("TxOnlineTextField");
		self.rxOnlineField.setName("RxOnlineTextField");
		self.txOnlineField.setForeground(UiTheme.getColor("LiveDataValues"));
		self.rxOnlineField.setForeground(UiTheme.getColor("LiveDataValues"));
		self.txOnlineField.setColumns(12);
		self.rxOnlineField.setColumns(12);
		self.txLock.getComponent().setName("txLockComponent");
		self.rxLock.getComponent().setName("rxLockComponent");
		self.rxSource.getComponent().setName("rxSourceComponent");
        if(!self.secondaryMode)
        {
			self.txLock.setMnemonic('t');
			self.rxLock.setMnemonic('r');
			self.rxSource.setMnemonic('o');
        } else
        {
            self.txLock.setMnemonic('x');
            self.rxLock.setMnemonic('l');
            self.rxSource.setMnemonic('u');
        }
        self.setLayout(new ColumnLayout());
        if(!self.secondaryMode)
        {
			self.add(self.centerPanel, new LayoutParams(0, 0, 4, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 12, 0), 0, 0));
        }
        if(self.showOnline)
        {
			self.add(self.txLabel, new LayoutParams(0, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 12), 0, 0));
			self.add(self.txOnlineField, new LayoutParams(1, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 24), 0, 0));
			self.add(self.rxLabel, new LayoutParams(2, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 12), 0, 0));
			self.add(self.rxOnlineField, new LayoutParams(3, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 24), 0, 0));
        }
        self.add(self.txLock.getLabel(), new LayoutParams(0, 2, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 12), 0, 0));
        self.add(self.txLock.getComponent(), new LayoutParams(1, 2, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 24), 0, 0));
        self.add(self.rxLock.getLabel(), new LayoutParams(2, 2, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 12), 0, 0));
        self.add(self.rxLock.getComponent(), new LayoutParams(3, 2, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
        self.add(self.rxSource.getLabel(), new LayoutParams(2, 3, 1, 1, 0.0, 0.0, 17, 0, new Insets(6, 0, 0, 12), 0, 0));
        self.add(self.rxSource.getComponent(), new LayoutParams(3, 3, 1, 1, 0.0, 0.0, 17, 0, new Insets(6, 0, 0, 0), 0, 0));
        self.add(new SpacerPanel(), new LayoutParams(10, 10, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        // The Tx lock is disabled in secondary mode; setTxLock applies the same rule again each
        // time it swaps the component.
        self.txLock.setEnabled(!self.secondaryMode);
        if(self.secondaryMode)
        {
            // Secondary mode shows this fixed text from the start, and setTxValue keeps it in
            // place.
            self.txOnlineField.setText("Primary and Secondary");
        }
    }
    
    /**
     * In secondary mode the argument is ignored and the fixed text is shown again; otherwise o
     * must be non-null, since its toString supplies the text.
     */
    public final void setTxValue(Object o)
    {
        if(secondaryMode)
        {
            txOnlineField.setText("Primary and Secondary");
            return;
        } else
        {
            txOnlineField.setText(o.toString());
            return;
        }
    }
    
    /**
     * o must be non-null, as its toString supplies the text.
     */
    public final void setRxValue(Object o)
    {
        rxOnlineField.setText(o.toString());
    }
    
    public final void setTxLock(Component component)
    {
        txLock.setEnabled(!secondaryMode);
        txLock.setComponent(component);
    }
    
    public final void setRxLock(Component component)
    {
        rxLock.setComponent(component);
    }
    
    /**
     * z sets whether the Rx Source lock is enabled, before the new component goes in.
     */
    public final void setRxSource(Component component, boolean z)
    {
        rxSource.setEnabled(z);
        rxSource.setComponent(component);
    }
    
    /**
     * Replaces whatever the content panel held; the content shows only outside secondary mode,
     * since only then is the panel added.
     */
    public final void setContent(JComponent component)
    {
        centerPanel.removeAll();
        centerPanel.add(component, "Center");
    }
}
