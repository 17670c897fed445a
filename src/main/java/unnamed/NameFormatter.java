/*
 * Turns a card type, with or without a container id, into a string.
 */
package unnamed;

import wmt.common.framework.CardType;
import wmt.common.framework.ContextId;

public interface NameFormatter {

    String format(CardType type, ContextId containerId);

    String format(CardType type);

}
