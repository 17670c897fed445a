package unnamed;

/**
 * The kind of a table column's (or row's) values; a table chooses the editor and renderer of the
 * column by the class of its Value (a text length, a list of choices, a range, a flag, an
 * address).
 */
public interface Value {
}
