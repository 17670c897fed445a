package unnamed;

/**
 * The ring wrap settings as the ring screens read them.
 */
public interface ReadOnlyView {

}
