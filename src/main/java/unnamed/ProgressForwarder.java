/*
 * Forwards each getItems2 call to ModeModel.access$1100 with the owner set at construction.
 */
package unnamed;

final class ProgressForwarder implements Callback2 {
	private ModeModel owner;

	ProgressForwarder(ModeModel owner) {
		this.owner = owner;
	}

	public final void getItems2() {
		ModeModel.access$1100(this.owner);
	}
}
