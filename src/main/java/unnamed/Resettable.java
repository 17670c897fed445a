/*
 * The implementer's whole contract is the no-argument clear method, which returns nothing.
 */
package unnamed;

/**
 * Settings whose entries can all be dropped, to be filled again.
 */
public interface Resettable
{
    void clear();
}
