/*
 * Holds one card configuration entry in final fields. The constructor passes source, card type and
 * label to Preconditions.checkNotNull; the event OID range and slot family are stored without that
 * check.
 */
package wmt.common.framework;

import unnamed.EntrySource;
import unnamed.Preconditions;

/**
 * One card configuration entry of a recorder: the card type with its event OID range, the slot
 * family it plugs into and the label it is shown by.
 */
public final class ConfigBuilder
{
    private final EntrySource source;
    private final CardType cardType;
    private final EventOIDRange eventOids;
    private final SlotType family;
    private final String label;

    public ConfigBuilder(EntrySource source, CardType cardType, EventOIDRange eventOids, SlotType family, String label)
    {
        Preconditions.checkNotNull(source, cardType, label);
        this.source = source;
        this.cardType = cardType;
        this.eventOids = eventOids;
        this.family = family;
        this.label = label;
    }
}
