/*
 * A job that, on start, refills the given definitions source with the event descriptors that
 * ObjectDefinitions lists for the terminal's type and one card type. It then notifies the source
 * and sends. Resuming only sends again, and stopping does nothing.
 */
package unnamed;

import java.util.Iterator;

import wmt.common.framework.CardType;
import wmt.common.framework.EventDescriptor;

/**
 * Fills an alarm definitions model with the events that the object definitions give for one card
 * type of the connected terminal; there is nothing of its own to send.
 */
public final class DynamicAlarmPanel extends AbstractJob {

    private final TerminalBinding terminal;
    private final CardType cardType;
    private final ValueSource4 definitions;

    public DynamicAlarmPanel(String name, TerminalBinding terminal, CardType cardType,
            ValueSource4 definitions) {
        super(name);
        Preconditions.checkNotNull(terminal, cardType, definitions);
        this.terminal = terminal;
        this.cardType = cardType;
        this.definitions = definitions;
    }

    /**
     * The model is emptied, given every event of the card type, and then told once.
     */
    protected final void onStart() {
        // Clearing first keeps events from an earlier start from remaining beside the new ones.
        definitions.clearItems();
        Iterator it = ObjectDefinitions.getInstance()
                .getObjectsFor(terminal.getTerminalType(), cardType).iterator();
        while (it.hasNext()) {
            // Each listed object must be an EventDescriptor, or the cast throws.
            definitions.addItem((EventDescriptor) it.next());
        }
        // The source is notified once, after all items are added, rather than once per item.
        definitions.notifyUpdate();
        sendSimple();
    }

    protected final void onResume() {
        // Resuming sends again without refilling the definitions.
        sendSimple();
    }

    protected final void onStop() {
        // The definitions stay in the model until the next start fills it again.
    }
}
