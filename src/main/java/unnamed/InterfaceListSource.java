/*
 * Read-only, index-based access to interface types and their display names.
 */
package unnamed;

/**
 * Indexed list of entries with a name per index, from 0 to getCount() - 1.
 */
public interface InterfaceListSource {
    int getCount();
    InterfaceType getItem(int i);
    String getItemName(int i);
}
