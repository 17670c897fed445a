/*
 * Declares getOwner, returning the component cache its implementers read through.
 */
package unnamed;

/**
 * A recorder of card entries: the entries it builds are read from the terminal through its
 * component cache.
 */
public interface EntrySource {
    ComponentCache getOwner();
}
