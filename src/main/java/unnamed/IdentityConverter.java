/*
 * Lookup that ignores the path and returns the root unchanged.
 */
package unnamed;

public final class IdentityConverter implements ValueLookup {
    public final Object lookup(InterfaceType root, String path) {
        return root;
    }
}
