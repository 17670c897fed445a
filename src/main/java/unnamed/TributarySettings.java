/*
 * Exposes a single int query, so any tributary model can report its count through one call.
 */
package unnamed;

/**
 * Settings of a set of tributaries: reset gives the number of tributaries of the current type.
 */
public interface TributarySettings {

    int reset();
}
