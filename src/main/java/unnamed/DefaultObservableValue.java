/*
 * Final subclass of ObservableHolder that adds nothing and behaves as its parent.
 */
package unnamed;

public final class DefaultObservableValue extends ObservableHolder {
}
