/*
 * Compound listener contract for resetting, reading and selecting a Band, and for exposing items.
 */
package unnamed;

public interface ViewState extends wmt.common.framework.CompoundListener {

	public abstract boolean reset();

	public abstract Band getText();

	public abstract boolean select(Band band);

	public abstract ObservableCodedValue getItems2();
}
