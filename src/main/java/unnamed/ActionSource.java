package unnamed;

/**
 * The owner whose actions an ActionEventDispatcher relays; it is the source of the relayed events.
 */
public interface ActionSource {
}
