/*
 * Command panel that lays out the delegating panel's primary holder to fill its single cell,
 * starts disabled, and does nothing when executed.
 */
package unnamed;

final class LabelPanel2 extends BaseCommand {
	
	public LabelPanel2(final DelegatingPanel dp) {
		super(dp);
		this.setLayout(new ColumnLayout());
		this.add(dp.primaryHolder, new GridBagHelper(0, 0).fillBoth().build());
		this.setEnabled(false);
	}
	
	public final void execute() {
	}
}
