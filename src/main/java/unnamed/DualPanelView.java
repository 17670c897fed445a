/*
 * View component that wraps a TributaryConfigPanel3 fed by two tributary table panels. The
 * constructor makes both tables dependants and children of this component. Each event arriving at
 * onEvent is forwarded to the panel's onSourceChanged, which keeps the panel in step with the
 * tables. getText takes its label from the separate source component.
 */
package unnamed;

import java.awt.Component;

import wmt.common.components.TributaryTablePanel;
import wmt.common.framework.Component2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.Attributes2;

public final class DualPanelView extends LifecycleComponent implements ViewDescriptor {
	private TributaryConfigPanel3 panel = new TributaryConfigPanel3();
	private Component2 source;

	public DualPanelView(Descriptor descriptor, TributaryTablePanel firstTable, TributaryTablePanel secondTable,
			Component2 source) {
		super(descriptor);
		this.source = source;
		// The tables must implement ConnectionHandler, otherwise the casts fail; as children their
		// events reach onEvent.
		this.addDependant((ConnectionHandler) firstTable);
		this.addDependant((ConnectionHandler) secondTable);
		this.addChild(firstTable);
		this.addChild(secondTable);
		// setSources gets the tables in the reverse of the constructor's parameter order:
		// secondTable first, then firstTable.
		this.panel.setSources(secondTable, firstTable);
	}

	public final String getText() {
		return this.source.getLabel();
	}

	public final Component getItems2() {
		return this.panel;
	}

	protected final void onEvent(Attributes2 event) {
		this.panel.onSourceChanged(event);
	}
}
