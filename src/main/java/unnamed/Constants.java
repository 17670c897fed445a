/*
 * Declares one shared constant, DEFAULT, a single EmptyValueMarker instance visible to every
 * implementer.
 */
package unnamed;

public interface Constants {

  Object DEFAULT = new EmptyValueMarker();

}
