/*
 * Reads and writes the XPIC peer polarity and the partner info notes through MIB objects. prepare
 * asks for the XPIC capability, and onReport enables the polarity control only when that value is
 * 1, finishing early otherwise. onCommit reads the current polarity and notes. onNotice loads
 * those into the control, and onSubmit writes the control's selection and text back through the
 * write context.
 */
package unnamed;

import wmt.common.framework.HasRenderer;

public final class PeerPolarityCommand extends TerminalTransaction {
    private final ChoiceComboModel polarity;

    public PeerPolarityCommand(String name, wmt.common.framework.ExecutionHook framework, wmt.common.framework.HasRenderer renderer, ChoiceComboModel polarity) {
        super(name, framework, renderer);
        Checks.requireNonNull(polarity);
        this.polarity = polarity;
    }

    protected final void prepare(ConfigStatus sender) {
        sender.send(new IntegerValue(this.getReadContext(), MibObjectRegistry.unityRmConfigXpicCapability, 0));
    }

    protected final void onReport(Object[] values) {
        IntegerValue message;
        // Any value other than 1, such as 0 or 2, disables the control.
        boolean enabled = (message = (IntegerValue) values[0]).getValue() == 1;
        this.polarity.setEnabled(enabled);
        if (!enabled) {
            this.finish();
        }

    }

    protected final void onCommit(ConfigStatus sender) {
        sender.send(new IntegerValue(this.getReadContext(), MibObjectRegistry.unityRmConfigXpicPolarity, 0));
        sender.send(new DisplayStringObject(this.getReadContext(), MibObjectRegistry.unityRmConfigInfoNotes, 0));
    }

    protected final void onSubmit(ConfigStatus sender) {
        IntegerValue message;
        (message = new IntegerValue(this.getWriteContext(), MibObjectRegistry.unityRmConfigXpicPolarity, 0)).setValue(this.polarity.getItems2().getValue());
        sender.send(message);
        DisplayStringObject jf;
        (jf = new DisplayStringObject(this.getWriteContext(), MibObjectRegistry.unityRmConfigInfoNotes, 0)).setDisplayStringOrEmpty(this.polarity.getText());
        sender.send(jf);
    }

    protected final void onNotice(Object[] values) {
        IntegerValue message;
        int value = (message = (IntegerValue) values[0]).getValue();

        // An unrecognised polarity value selects HORIZONTAL and records a message instead of
        // failing the command.
        try {
            this.polarity.setSelected(PeerPolarity.fromValue(value));
        } catch (IllegalArgumentException e) {
            this.polarity.setSelected(PeerPolarity.HORIZONTAL);
            this.addMessage("Peer Polarity", "Unknown", PeerPolarity.HORIZONTAL.toString());
        }

        DisplayStringObject jf = (DisplayStringObject) values[1];

        // Notes that setText rejects are passed through prefixOf with a limit of 64 and set again.
        try {
            this.polarity.setText(jf.getDisplayString());
        } catch (ArgumentFormatException ex) {
            this.polarity.setText(prefixOf("Peer Partner Info", jf.getDisplayString(), 64));
        }

        // finish runs on every path, including both fallbacks, so the command always completes
        // here.
        this.finish();
    }
}
