/*
 * When run, shows or hides the panel's progress dialog, using the visibility fixed at
 * construction.
 */
package unnamed;

final class VisibilitySetter implements Runnable {
	private boolean visible;
	private ReportPanel target;

	VisibilitySetter(ReportPanel target, boolean visible) {
		this.target = target;
		this.visible = visible;
	}

	public final void run() {
		this.target.m_progressDialog.setVisible(this.visible);
	}
}
