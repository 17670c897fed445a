package wmt.common.framework;

/**
 * Exposes functionality for creating new views.
 */
public interface ViewFactory {
  /**
   * Creates a new view for the specified model.
   *
   * @param param A model.
   * @return A view of the model.
   */
  ResultListener create(FrameworkMarker param);
}
