package unnamed;

/**
 * The alarm definitions that a problem sensor looks its events up in.
 */
public interface ProblemSource extends CvLookup {

}
