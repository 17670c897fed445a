/*
 * Builds a small rounded panel of four labels that describe one circuit: an optional ring header,
 * then value, detail and sub texts. The constructor chooses those texts once from the circuit's
 * capacity type, its full and disabled states, the ethernet mode flag and an optional extra
 * circuit. After construction only the header text and the panel background can change. The panel
 * is returned as the view, and each mouse listener added to it also sets a hand cursor.
 */
package unnamed;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * CircuitPanel
 *
 *
 * Compact panel showing a circuit's header, capacity and type texts in a column of labels.
 */

public final class CircuitPanel implements ComponentHost {

    /**
     * Optional second circuit. It adds to the description only when it is non-null, has nonzero
     * capacity and the main circuit is not disabled.
     */
    private final wmt.common.framework.Connection2 extraCircuit;
    private final wmt.common.framework.Connection2 circuit;
    private final boolean ethernetMode;
    private final JLabel valueLabel;
    private final JLabel detailLabel;
    private final JLabel subLabel;
    private final JLabel headerLabel; //label used for the header and ring text
    private final JPanel panel;

	/**
	 * Constructor
     * @param pCircuit
     * @param pExtraCircuit
     * @param pEtherNetMode
	 */	
    public CircuitPanel(wmt.common.framework.Connection2 pCircuit, wmt.common.framework.Connection2 pExtraCircuit, boolean pEtherNetMode) {
        // Delegates with NON_PROTECTED, which is not a ring type, so the header stays empty.
        this(wmt.common.framework.ProtectionType.NON_PROTECTED, pCircuit, pExtraCircuit, pEtherNetMode);
    }
    
    /**
	 * Constructor
     * @param circuitPathType
     * @param pCircuit
     * @param pExtraCircuit
     * @param pethernetMode
	 */
	public CircuitPanel(wmt.common.framework.ProtectionType circuitPathType, wmt.common.framework.Connection2 pCircuit, wmt.common.framework.Connection2 pExtraCircuit, boolean pethernetMode) {
     panel = new JPanel(new ColumnLayout());
     valueLabel = new JLabel();
     detailLabel = new JLabel();
	 subLabel = new JLabel();
	 headerLabel = new JLabel();
     
     circuit = pCircuit;
     extraCircuit = pExtraCircuit;
     ethernetMode = pethernetMode;
     
	 wmt.common.framework.ProtectionType circuitProtectionType = circuitPathType;
     CircuitPanel circuitpanel = this;
     circuitpanel.headerLabel.setFont(UiTheme.getDialogPlain10());
     // A null protection type is allowed and, like any non-ring type, leaves the header label
     // without text.
     if(circuitProtectionType != null && circuitProtectionType.isRingType())
        circuitpanel.headerLabel.setText(Messages.getText("COMMON_RING"));
     CircuitPanel circuitpanel1 = this;
     circuitpanel1.valueLabel.setFont(UiTheme.getDialogPlain11Secondary());
     circuitpanel1.detailLabel.setFont(UiTheme.getDialogPlain11Secondary());
     circuitpanel1.subLabel.setFont(UiTheme.getDialogPlain11Secondary());
     // Texts are chosen in this order. An UNKNOWN capacity type shows only "?". A full circuit
     // shows the rate in ethernet mode, or otherwise the usage number with the Mbps text as
     // detail. Any other circuit falls through to the ethernet and disabled branches below.
     if(circuitpanel1.circuit.getPrice() == wmt.common.framework.CapacityType.UNKNOWN)
         circuitpanel1.setValueText("?");
     else
     if(circuitpanel1.circuit.isFull())
        if(circuitpanel1.ethernetMode)
            circuitpanel1.setValueText(circuitpanel1.ethernetRateText());
        else
        {
            circuitpanel1.setValueText(Integer.toString(circuitpanel1.circuit.getUsage()));
            circuitpanel1.setDetailText(Messages.getText("ETH_MBPS"));
        }
     else
     if(circuitpanel1.ethernetMode)
        if(circuitpanel1.circuit.isDisabled())
            circuitpanel1.setValueText(circuitpanel1.buildCircuitDescription());
        else
            circuitpanel1.setValueText((new StringBuffer(String.valueOf(circuitpanel1.ethernetRateText()))).append(" ").append(parenthesize(circuitpanel1.buildCircuitDescription())).toString());
     else
     if(circuitpanel1.circuit.isDisabled())
     {
        // Non-ethernet disabled circuit: the capacity number followed by the connection unit text.
        // For example, capacity 4 gives "4" followed by that text.
        circuitpanel1.setValueText((new StringBuffer(String.valueOf(circuitpanel1.circuitNumberText()))).append(Messages.getText("CIRCUIT_CONNECTION_UNIT")).toString());
        CircuitPanel circuitpanel2 = circuitpanel1;
        String s2;
        String as1[];
        //the capacity description is split at "/" into detail and sub text
        int i = (s2 = circuitpanel2.circuit.getPrice().getLabel()).indexOf("/");
        // Only the first slash splits the label, so "x/y" gives detail "x" and sub text "y". A
        // label with no slash leaves the second element null, and that null becomes the sub
        // label's text.
        if(i == -1)
        {
            as1 = new String[2];
            as1[0] = s2;
        } else
        {
            as1 = new String[2];
            as1[0] = s2.substring(0, i);
            as1[1] = s2.substring(i + 1);
        }
        String as[] = as1;
        circuitpanel1.setDetailText(as[0]);
        String s1 = as[1];
        circuitpanel1.subLabel.setText(s1);
    } else
    {
        // Non-ethernet circuit that is not disabled: the rate is the value and the parenthesized
        // description is the detail.
        circuitpanel1.setValueText(circuitpanel1.ethernetRateText());
        circuitpanel1.setDetailText(parenthesize(circuitpanel1.buildCircuitDescription()));
    }
     CircuitPanel circuitpanel2 = this;
     // The foreground is this gray darkened three times, so each channel goes 224 to 156, then
     // 109, then 76.
     Color color = new Color(0xe0e0e0);
     circuitpanel2.panel.setForeground(color.darker().darker().darker());
     circuitpanel2.panel.setBackground(color);
     circuitpanel2.panel.setBorder(new RoundedBorder(2));
     circuitpanel2.panel.setOpaque(false);
     // The header, value, detail and sub labels take positions 0 to 3. A spacer takes position 4,
     // with a left inset of 80 in ethernet mode and 50 otherwise.
     circuitpanel2.panel.add(circuitpanel2.headerLabel, new GridConstraints(0, 0, 1, 1, 0.0D, 1.0D, 11, 0, new Insets(0, 0, 0, 0), 0, 0));
     circuitpanel2.panel.add(circuitpanel2.valueLabel, new GridConstraints(0, 1, 1, 1, 0.0D, 0.0D, 11, 0, new Insets(0, 1, 0, 1), 0, 0));
     circuitpanel2.panel.add(circuitpanel2.detailLabel, new GridConstraints(0, 2, 1, 1, 0.0D, 0.0D, 11, 0, new Insets(0, 1, 0, 1), 0, 0));
     circuitpanel2.panel.add(circuitpanel2.subLabel, new GridConstraints(0, 3, 1, 1, 0.0D, 0.0D, 11, 0, new Insets(0, 1, 0, 1), 0, 0));
     circuitpanel2.panel.add(new SpacerPanel(), new GridConstraints(0, 4, 1, 1, 0.0D, 1.0D, 18, 0, new Insets(0, circuitpanel2.ethernetMode ? 80 : 50, 0, 0), 0, 0));
    }


	private void setDetailText(String s) {
        detailLabel.setText(s);
    }
	
	private void setValueText(String s) {
        valueLabel.setText(s); 
    }
	
	/**
	 * Builds the circuit count and unit text, followed by the circuit type or the extra circuits.
	 */ 
	private String buildCircuitDescription() { 
        String s = "";
        // A disabled circuit uses its own capacity type label as the suffix. Otherwise, an extra
        // circuit with capacity 1 adds "+label", and any other nonzero capacity adds "+Nxlabel",
        // so capacity 3 gives "+3xlabel".
        if(circuit.isDisabled())
            s = circuit.getPrice().getLabel();
        else
        if(extraCircuit != null && extraCircuit.getCapacity() != 0)
            if(extraCircuit.getCapacity() == 1)
                s = (new StringBuffer(String.valueOf(s))).append("+").append(extraCircuit.getPrice().getLabel()).toString();
            else
                s = (new StringBuffer(String.valueOf(s))).append("+").append(extraCircuit.getCapacity()).append("x").append(extraCircuit.getPrice().getLabel()).toString();
        // With capacity 2 and no extra circuit, the result is "2" followed by the unit text and an
        // empty suffix.
        return (new StringBuffer(String.valueOf(circuitNumberText()))).append(Messages.getText("CIRCUIT_CONNECTION_UNIT")).append(s).toString();
    }

    
	/**
	 * Wraps the text in parentheses.
	 * @param s
	 * @return
	 */
	private static String parenthesize(String s) {
        return (new StringBuffer("(")).append(s).append(")").toString();
    }

    
	private String circuitNumberText() {
        return Integer.toString(circuit.getCapacity());
    }

    
	/**
	 * Returns the circuit's rate followed by the Mbps unit text.
	 */ 
	private String ethernetRateText() {
        // The usage count serves as the rate, so a usage of 100 yields "100 " followed by the Mbps
        // text.
        int ethernetUsage = circuit.getUsage();
        return (new StringBuffer(String.valueOf(ethernetUsage))).append(" ").append(Messages.getText("ETH_MBPS")).toString();
    }

	public final JComponent getView() {
        return panel;
    }

	public final wmt.common.framework.Connection2 getCircuit() {
        return circuit;
    }

	public final wmt.common.framework.Connection2 getExtraCircuit() {
        return extraCircuit;
    }

    
	public final void onSelectionChanged(boolean b) {}

    
	public final void onEnabledChanged(boolean b) {}

    
	public final void setIndent(int i) {}

    
	public final void setSpacing(int i) {}

    
	public final void setHeader(JComponent jcomponent) {}

    
	public final void setOptions(wmt.common.framework.AlarmSeverity severity) {}

    
	public final void setSortable(boolean flag) {} 

    
	public final void setTitle(String s) {}

    
	/**
	 * Adds the mouse listener to the panel and shows the hand cursor over it.
	 * @param lstnr
	 */
	public final void addMouseHandler(MouseListener lstnr) {
        // Every call adds one more listener and sets the same cursor again.
        panel.addMouseListener(lstnr); 
        panel.setCursor(UiTheme.handCursor);
    }

    
	public final void setValueFor(SelectionGroup selectionGroup, Object object) {}

    
	public final NamedIconLabel getModelBinding() {
        return null;
    }

    
	public final ComponentHost asView() {
        return null;
    }


	public final void setHeaderText(String s) {	
	 headerLabel.setText(s); 
    }
    
	public final void setBackgroundColor(Color c) {	
	  panel.setBackground(c);
    }
    
}
