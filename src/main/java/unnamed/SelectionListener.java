package unnamed;

/**
 * Told when the selection of a list, group or selector panel changes.
 */
public interface SelectionListener {
    public void onSelectionChanged();
}
