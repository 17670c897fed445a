package unnamed;

/**
 * One frame of the pages a frame source runs through.
 */
public interface Frame {
}
