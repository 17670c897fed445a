/*
 * Runnable that shows the owner's dialog, but only when it is not already visible.
 */
package unnamed;

final class ShowWindowTask implements Runnable {
	ShowWindowTask(SoftwareStatusPanel owner) {
		this.owner = owner;
	}

	public void run() {
		if (!owner.dialog.isVisible()) {
			owner.dialog.show();
		}
	}

	private SoftwareStatusPanel owner;
}
