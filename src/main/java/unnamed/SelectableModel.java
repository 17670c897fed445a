package unnamed;

/** A marker interface extending {@link SelectableItems}. */
public interface SelectableModel extends SelectableItems {
}
