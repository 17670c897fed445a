/*
 * CompoundListener that also reports three boolean results: reset, onOk and clearRegistrations.
 */
package unnamed;

public interface StatusReporter extends wmt.common.framework.CompoundListener {

	 boolean reset();

	 boolean onOk();

    boolean clearRegistrations();
}
