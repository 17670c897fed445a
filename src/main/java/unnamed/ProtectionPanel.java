/*
 * Tabbed protection editor with Protection, Primary and Secondary tabs whose holder panels come
 * from the model. A ValidityGroup enables or disables the three holders together with the panel,
 * and the panel starts disabled. refresh retitles the tabs from the model's settings and sources,
 * and it enables the Primary and Secondary tabs only when the matching child status is not
 * ghosted.
 */
package unnamed;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

final class ProtectionPanel extends ConfigPanelBase {
	private final JTabbedPane tabbedPane = new JTabbedPane();
	private final ValidityGroup groupEnabler = new ValidityGroup();
	private ProtectionPanelModel model;

	ProtectionPanel(ProtectionPanelModel model) {
		super(model);
		this.model = model;

		// Tab order set below fixes indexes 0, 1 and 2, which refresh relies on.
		groupEnabler.add(model.protectionHolder);
		groupEnabler.add(model.primaryHolder);
		groupEnabler.add(model.secondaryHolder);
		groupEnabler.setActive(false);
		model.protectionHolder.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		model.primaryHolder.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		model.secondaryHolder.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		tabbedPane.addTab("Protection", model.protectionHolder);
		tabbedPane.addTab("Primary", model.primaryHolder);
		tabbedPane.addTab("Secondary", model.secondaryHolder);

		setLayout(new GridBagLayoutManager());
		add(tabbedPane, new GridBagHelper(0, 0).fillBoth().build());
		setEnabled(false);
	}

	public final void setEnabled(boolean enabled) {
		groupEnabler.setActive(enabled);
		super.setEnabled(enabled);
	}

	public final void refresh() {
		// Example: a settings label "Link 1" gives the tab title "Link 1  [Protection]", with two
		// spaces before the bracket.
		tabbedPane.setTitleAt(0, model.settings.getLabel() + "  [Protection]");
		tabbedPane.setTitleAt(1, model.primarySource.getText() + "  [" + model.settings.getParent2().getPrimarySideLabel() + "]");
		// Children 0 and 1 map to the primary and secondary tabs, so settings needs at least two
		// children.
		tabbedPane.setEnabledAt(1, !model.settings.getChildren()[0].getStatus().isGhosted());
		tabbedPane.setTitleAt(2, model.secondarySource.getText() + "  [" + model.settings.getParent2().getSecondarySideLabel() + "]");
		tabbedPane.setEnabledAt(2, !model.settings.getChildren()[1].getStatus().isGhosted());
	}
}
