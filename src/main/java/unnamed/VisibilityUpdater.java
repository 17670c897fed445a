package unnamed;

final class VisibilityUpdater implements Callback2 {
	
	private ArrayValue[] values;
	private DeviceGroupPanel panel;
	
	VisibilityUpdater(DeviceGroupPanel panel, ArrayValue[] values) {
		this.panel = panel;
		this.values = values;
	}

	/**
	 * Disabled values are skipped, so an empty array or all-disabled values show the inactive
	 * view.
	 */
	public final void getItems2() {
		/* show the active view when any enabled value is set to true */
		
		boolean flag=false;
		for (ArrayValue value : values) {
			// Each enabled value must hold a Boolean, or the cast throws.
			if( value.isActive4() && ((Boolean)value.getValues()).booleanValue() ){
				flag = true;
				break;
			}
		}
		
		panel.activeView.setVisible(flag);
		panel.inactiveView.setVisible(!flag);
	}
}
