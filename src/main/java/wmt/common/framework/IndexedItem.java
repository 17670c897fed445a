/*
 * The screen sets the index and reads it back with getIndex; listeners are added or removed to
 * hear the result of each run.
 */
package wmt.common.framework;

/**
 * Something that a screen runs by index: 1 reads it from the terminal, 2 writes it; its listeners
 * are told the result of each run.
 */
public interface IndexedItem {
    void setIndex(int index);

    int getIndex();

    void reset();

    String getLabel();

    void addListener(ResultEventListener listener);

    void removeListener(ResultEventListener listener);
}
