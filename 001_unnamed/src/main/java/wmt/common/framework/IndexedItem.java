package wmt.common.framework;

/**
 * A job that a controller runs by index (1 loads, 2 resumes) and resets when done; it reports
 * its result to its state listeners.
 */
public interface IndexedItem {
    void setIndex(int index);

    int getIndex();

    void reset();

    String getLabel();

    void addListener(StateListener2 listener);

    void removeListener(StateListener2 listener);
}
