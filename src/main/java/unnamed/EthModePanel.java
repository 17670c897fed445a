/*
 * Builds a titled Swing panel of mutually exclusive radio buttons for picking an Ethernet port
 * type, with a combo box of link-aggregation types and an aggregation settings panel beneath them.
 * The ProtectionComponent passed in is both the source and the target of the choice. syncSelection
 * reads its current type and its permission checks to set the visibility, enablement and selection
 * of the radios. applySelectedMode writes the chosen type back and then calls syncSelection again.
 * One EthModeRadioListener is shared by every radio and the combo, and the panel and its ModeModel
 * are exposed through getComponent and getModel.
 */
package unnamed;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

import wmt.common.components.ProtectionComponent;
import wmt.common.framework.CapacityType;

public final class EthModePanel extends Object
{
	/**
	 * Lists the types from availableModes; when l1AggregationRadio is selected, its selected item
	 * is the type applySelectedMode writes back.
	 */
	final JComboBox modeCombo = new JComboBox();

	private final BasePanel radioPanel = new BasePanel();
	private final BasePanel bottomPanel = new BasePanel();
	private final BasePanel rootPanel = new BasePanel(new GridBagLayoutManager());

	final JRadioButton transparentRadio = new JRadioButton();
	final JRadioButton mixedRadio = new JRadioButton();
	final JRadioButton bridgeVlanMixRadio = new JRadioButton();
	final JRadioButton bridgedVlanRadio = new JRadioButton();
	private final JRadioButton vlanRadio = new JRadioButton();
	final JRadioButton speTransRadio = new JRadioButton();
	final JRadioButton speVlanRadio = new JRadioButton();
	final JRadioButton l1AggregationRadio = new JRadioButton();

	private final ButtonGroup modeGroup = new ButtonGroup();

	private final SettingsPanel3 aggregationPanel;
	final ProtectionComponent modeSource;

	/**
	 * Capacity passed to every isAllowed and canEnter check, so it decides which radios and combo
	 * entries appear.
	 */
	private final CapacityType permissions;
	private final ModeModel model;

	public EthModePanel(final MnemonicAllocator allocator, final ProtectionComponent source,
	    final CapacityType perms)
	{
		super();

		this.modeSource = source;
		this.permissions = perms;

		// The source's items feed both the aggregation settings panel and the ModeModel, so both
		// work on the same channel group.
		final ChannelGroup items = this.modeSource.getItems2();
		this.aggregationPanel = new SettingsPanel3(items, this.modeSource);
		this.model = new ModeModel(items, allocator);

		// Combines the items' configuration input and input through a ConnectionStateFunction that
		// also receives this panel; the binder then ties the result to the root panel and the
		// model's component.
		final ArrayValue dataSource = new CompositeSource4(new ArrayValue[]
		{ items.getConfigInput(), items.getInput() }, new ConnectionStateFunction(this, items));
		new ComponentBinder2(dataSource, this.rootPanel, this.model.getComponent());

		this.updateL1Availability();
		// Provisional: syncSelection at the end of the constructor resets this visibility to
		// whether availableModes is non-empty.
		this.modeCombo.setVisible(this.isModeAllowed(source));

		final Border border = BorderFactory.createEmptyBorder(2, 0, 2, 2);

		final EthModeRadioListener listener = new EthModeRadioListener(this);
		this.transparentRadio.setText(Messages.getText("ETH_TRANS"));
		this.transparentRadio.setBorder(border);
		// speAllocator and bridgeAllocator are built from allocator. 'T' is requested for
		// transparentRadio through allocator and for speTransRadio through speAllocator, and 'V'
		// for bridgedVlanRadio and speVlanRadio through two different child allocators.
		final MnemonicAllocator speAllocator = new MnemonicAllocator(allocator);
		allocator.assignRadioButtonMnemonic(this.transparentRadio, 'T');
		this.transparentRadio.setName("transparentModeRadio");
		this.transparentRadio.addActionListener(listener);
		// The entries are filled once here; later code changes only the combo's visibility,
		// enablement and selection, not its list.
		this.modeCombo.setModel(new DefaultComboBoxModel(this.availableModes()));

		final MnemonicAllocator bridgeAllocator = new MnemonicAllocator(allocator);
		EthModePanel.configureRadio(this.l1AggregationRadio, Messages
		    .getText("ETH_L1_LINK_AGGREGATION"), 'O', border, allocator, listener);
		EthModePanel.configureRadio(this.mixedRadio, Messages.getText("ETH_MIXED"), 'x', border,
		    allocator, listener);
		EthModePanel.configureRadio(this.bridgeVlanMixRadio, Messages.getText("ETH_BRIDGE_MIX_VLAN"),
		    'M', border, bridgeAllocator, listener);
		EthModePanel.configureRadio(this.bridgedVlanRadio, Messages.getText("ETH_BRIDGED_VLAN"),
		    'V', border, bridgeAllocator, listener);
		EthModePanel.configureRadio(this.speTransRadio, Messages.getText("ETH_SPE_TRANS"), 'T', border,
		    speAllocator, listener);
		EthModePanel.configureRadio(this.speVlanRadio, Messages.getText("ETH_SPE_VLAN"), 'V', border,
		    speAllocator, listener);
		this.vlanRadio.setText(Messages.getText("ETH_VLAN"));
		this.vlanRadio.setBorder(border);
		allocator.assignRadioButtonMnemonic(this.vlanRadio, 'v');
		this.vlanRadio.setName("vlanModeRadio");
		this.vlanRadio.addActionListener(listener);

		// The group makes the radios mutually exclusive; selecting transparentRadio gives a
		// default that syncSelection then replaces with the source's current type.
		this.modeGroup.add(this.transparentRadio);
		this.modeGroup.add(this.mixedRadio);
		this.modeGroup.add(this.l1AggregationRadio);
		this.modeGroup.add(this.vlanRadio);
		this.modeGroup.add(this.bridgeVlanMixRadio);
		this.modeGroup.add(this.bridgedVlanRadio);
		this.modeGroup.add(this.speTransRadio);
		this.modeGroup.add(this.speVlanRadio);
		this.transparentRadio.setSelected(true);
		this.modeCombo.addActionListener(listener);
		this.radioPanel.setLayout(new GridBagLayoutManager());

		// Each control gets its own successive second coordinate, from 0 for transparentRadio up
		// to 9 for the combo, so the order of these calls fixes their placement.
		this.radioPanel.add(this.transparentRadio, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 17,
		    0, new Insets(0, 12, 0, 0), 0, 0));
		this.radioPanel.add(this.mixedRadio, new GridConstraints(0, 1, 1, 1, 0.0, 0.0, 17, 0,
		    new Insets(0, 12, 0, 0), 0, 0));
		this.radioPanel.add(this.vlanRadio, new GridConstraints(0, 2, 1, 1, 0.0, 0.0, 17, 0,
		    new Insets(0, 12, 0, 0), 0, 0));
		this.radioPanel.add(this.bridgeVlanMixRadio, new GridConstraints(0, 3, 1, 1, 0.0, 0.0, 17,
		    0, new Insets(0, 12, 0, 0), 0, 0));
		this.radioPanel.add(this.bridgedVlanRadio, new GridConstraints(0, 4, 1, 1, 0.0, 0.0, 17, 0,
		    new Insets(0, 12, 0, 0), 0, 0));
		this.radioPanel.add(this.speTransRadio, new GridConstraints(0, 5, 1, 1, 0.0, 0.0, 17, 0,
		    new Insets(0, 12, 0, 0), 0, 0));
		this.radioPanel.add(this.speTransRadio, new GridConstraints(0, 6, 1, 1, 0.0, 0.0, 17, 0,
		    new Insets(0, 12, 0, 0), 0, 0));
		this.radioPanel.add(this.speVlanRadio, new GridConstraints(0, 7, 1, 1, 0.0, 0.0, 17, 0,
		    new Insets(0, 12, 0, 0), 0, 0));
		this.radioPanel.add(this.l1AggregationRadio, new GridConstraints(0, 8, 1, 1, 0.0, 0.0, 17,
		    0, new Insets(0, 12, 0, 0), 0, 0));
		this.radioPanel.add(this.modeCombo, new GridConstraints(0, 9, 1, 1, 0.0, 0.0, 17, 0,
		    new Insets(6, 32, 0, 0), 0, 0));

		this.bottomPanel.add(this.aggregationPanel.getComponent(), new GridConstraints(0, 0, 1, 1,
		    0.0, 0.0, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
		// The spacer is the only bottom child given a nonzero weight (1.0).
		this.bottomPanel.add(new SpacerPanel(), new GridConstraints(10, 0, 1, 1, 1.0, 0.0, 17, 2,
		    new Insets(0, 0, 0, 0), 0, 0));

		this.rootPanel.add(this.radioPanel, new GridBagHelper(0, 0).insets(new Insets(0, 0, 0, 12))
		    .build());
		this.rootPanel.add(this.bottomPanel, new GridBagHelper(1, 0).fillHorizontal().build());
		// The title is the ETH_MODE text from Messages followed by a colon.
		this.rootPanel.setBorder(BorderFactory.createTitledBorder(new StringBuffer().append(
		    Messages.getText("ETH_MODE")).append(":").toString()));

		// Runs last, after every radio is grouped and laid out, so the first display matches the
		// source's current type and permissions.
		this.syncSelection();
	}

	/**
	 * Enablement follows isModeAllowed, while visibility needs the source active and lagMaster
	 * allowed at STM1_OC3 capacity, whatever the panel's permissions. The tooltip is set only when
	 * the radio is shown but disabled and is cleared in every other case.
	 */
	private void updateL1Availability()
	{
		final boolean allowed = this.isModeAllowed(this.modeSource);
		this.radioPanel.setChildEnabled(this.l1AggregationRadio, allowed);

		final boolean shown = this.modeSource.isActive6()
		    && this.modeSource.isAllowed(EthPortType.lagMaster, CapacityType.STM1_OC3);
		this.l1AggregationRadio.setVisible(shown);

		if (!shown || allowed)
		{
			this.l1AggregationRadio.setToolTipText(null);
			return;
		}

		this.l1AggregationRadio.setToolTipText("This mode is only supported with an STM1 backplane.");
	}

	/**
	 * True only when the source is active and canEnter accepts the panel's permissions.
	 */
	private boolean isModeAllowed(final ProtectionComponent prot)
	{
		return prot.isActive6()
		    && (prot.canEnter(this.permissions) || prot.canEnter(this.permissions));
	}

	/**
	 * Sets text, border, the mnemonic from the given allocator, a derived name and the shared
	 * listener. For the text "Mixed" the name becomes "mixedModeRadio", so the name follows
	 * whatever text Messages returns.
	 */
	private static void configureRadio(final JRadioButton radio, final String text,
	    final char mnemonic, final Border border, final MnemonicAllocator allocator,
	    final ActionListener listener)
	{
		radio.setText(text);
		radio.setBorder(border);
		allocator.assignRadioButtonMnemonic(radio, mnemonic);
		radio.setName(new StringBuffer().append(text.toLowerCase()).append("ModeRadio").toString());
		radio.addActionListener(listener);
	}

	/**
	 * Recomputes each type radio's visibility from isAllowed with the panel's permissions, then L1
	 * availability and the combo, and finally selects the radio matching the source's current
	 * type.
	 */
	final void syncSelection()
	{
		final EthPortType selectedPreset = this.modeSource.getText();
		final CapacityType perms = this.permissions;

		this.bridgeVlanMixRadio.setVisible(this.modeSource.isAllowed(EthPortType.bridgedMixed, perms));
		this.bridgedVlanRadio.setVisible(this.modeSource.isAllowed(EthPortType.bridgedVlan, perms));
		this.mixedRadio.setVisible(this.modeSource.isAllowed(EthPortType.mixed, perms));
		this.vlanRadio.setVisible(this.modeSource.isAllowed(EthPortType.vlan, perms));
		this.transparentRadio.setVisible(this.modeSource.isAllowed(EthPortType.transparent, perms));
		this.speTransRadio.setVisible(this.modeSource.isAllowed(EthPortType.transparentAlt, perms));
		this.speVlanRadio.setVisible(this.modeSource.isAllowed(EthPortType.vlanAlt, perms));

		this.updateL1Availability();

		this.modeCombo.setVisible(this.availableModes().length > 0);
		// The combo is enabled only while the current type's hasFilter is true.
		this.radioPanel.setChildEnabled(this.modeCombo, selectedPreset.hasFilter());

		// Transparent is tested before hasFilter, so it always selects transparentRadio even if
		// that type reports a filter.
		if (selectedPreset == EthPortType.transparent)
		{
			this.transparentRadio.setSelected(true);
			return;
		}

		// Any type with a filter, not one fixed value, selects the L1 radio and becomes the
		// combo's selected item; an uneditable JComboBox keeps its old selection if the type is
		// not among its entries.
		if (selectedPreset.hasFilter())
		{
			this.l1AggregationRadio.setSelected(true);
			this.modeCombo.setSelectedItem(selectedPreset);
			return;
		}

		if (selectedPreset == EthPortType.mixed)
		{
			this.mixedRadio.setSelected(true);
			return;
		}

		if (selectedPreset == EthPortType.vlan)
		{
			this.vlanRadio.setSelected(true);
			return;
		}

		if (selectedPreset == EthPortType.bridgedMixed)
		{
			this.bridgeVlanMixRadio.setSelected(true);
			return;
		}

		if (selectedPreset == EthPortType.bridgedVlan)
		{
			this.bridgedVlanRadio.setSelected(true);
			return;
		}

		if (selectedPreset == EthPortType.transparentAlt)
		{
			this.speTransRadio.setSelected(true);
			return;
		}

		if (selectedPreset == EthPortType.vlanAlt)
		{
			this.speVlanRadio.setSelected(true);
			return;
		}

		// Reached only for a type matched by none of the checks above; with assertions disabled
		// the selection is left as it was.
		assert false;
	}

	/**
	 * Returns the lagTypes entries allowed under the panel's permissions, in lagTypes order, and
	 * an empty array when the source is not active; for example, two allowed entries out of three
	 * give a two-element array and a visible combo.
	 */
	private Object[] availableModes()
	{
		final ArrayList<EthPortType> modes = new ArrayList<EthPortType>();

		if (this.modeSource.isActive6())
		{
			for (int i = 0; i < EthPortType.lagTypes.length; i++)
			{
				if (this.modeSource.isAllowed(EthPortType.lagTypes[i], this.permissions))
				{
					modes.add(EthPortType.lagTypes[i]);
				}
			}
		}

		// Object[] matches the DefaultComboBoxModel constructor.
		return modes.toArray();
	}

	public final Component getComponent()
	{
		return this.rootPanel;
	}

	public final ModeModel getModel()
	{
		return this.model;
	}

	/** Maps the selected radio button to a port type, applies it and refreshes the panel. */
	static void applySelectedMode(final EthModePanel panel)
	{
		EthPortType selectedType;

		// The checks run in a fixed order; vlanRadio is never tested and is the fallback when no
		// other radio is selected.
		if (panel.transparentRadio.isSelected())
		{
			selectedType = EthPortType.transparent;
		}
		else if (panel.mixedRadio.isSelected())
		{
			selectedType = EthPortType.mixed;
		}
		else if (panel.bridgeVlanMixRadio.isSelected())
		{
			selectedType = EthPortType.bridgedMixed;
		}
		else if (panel.bridgedVlanRadio.isSelected())
		{
			selectedType = EthPortType.bridgedVlan;
		}
		else if (panel.speTransRadio.isSelected())
		{
			selectedType = EthPortType.transparentAlt;
		}
		else if (panel.speVlanRadio.isSelected())
		{
			selectedType = EthPortType.vlanAlt;
		}
		else if (panel.l1AggregationRadio.isSelected())
		{
			// The aggregation type comes from the combo's selection, not from the radio itself.
			selectedType = (EthPortType) panel.modeCombo.getSelectedItem();
		}
		else
		{
			selectedType = EthPortType.vlan;
		}

		// The type is stored first, so syncSelection then reads back the value just written.
		panel.modeSource.setCurrentState(selectedType);
		panel.syncSelection();
	}
}
