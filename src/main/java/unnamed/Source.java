package unnamed;

/**
 * A key that names a column or property of a {@link DataTable}.
 */
public interface Source {
}
