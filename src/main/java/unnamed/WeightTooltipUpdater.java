/*
 * Sets the panel's tooltip from the owner's current BigNumber weight, and clears it when there is
 * no current value or the weight is 0.
 */
package unnamed;

final class WeightTooltipUpdater implements Callback2 {
	private ConnectorPanel owner;
	WeightTooltipUpdater(ConnectorPanel owner){
		this.owner=owner;
	}
	public final void getItems2() {
		ArrayValue current = owner.owner.getCurrent();
		if (current.isActive4()) {
			BigNumber pathIndex = (BigNumber) current.getValues();
			int weight = pathIndex.intValue();
			if (weight != 0) {
				// Integer division comes first: weight 8 gives 800/16 = 50%, and weight 5 gives
				// 31%.
				owner.panel.setToolTipText("switching weight " + weight + " (approximately " + Math.round(weight * 100 / 16) + "%)");
				return;
			}
			owner.panel.setToolTipText(null);
			return;
		}
		owner.panel.setToolTipText(null);
	}
}
