package wmt.common.components;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataEvent;

import unnamed.BigDecimalSpinnerModel;
import unnamed.ChannelTable;
import unnamed.DecimalFactory;
import unnamed.LabelModel;
import unnamed.MenuEntry;
import unnamed.ModeComponent;

import wmt.common.framework.AlarmSet;
import wmt.common.framework.Attributes2;
import wmt.common.framework.CapacityType;
import wmt.common.framework.Descriptor;
import wmt.common.framework.FailureType;
import wmt.common.framework.KeyedLabel;
import wmt.common.framework.LifecycleComponent;

/**
 * Bandwidth setting panel.
 * Provides the data for two channel spinners and the capacity selection;
 * the user interface is left to something else.
 */
public final class BandwidthSettingPanel
extends LifecycleComponent
implements ComponentMarker
{
	/**
	 * The channel settings.
	 */
	ChannelTable settings;
	/**
	 * The context providing max capacity.
	 */
	private ModeComponent deviceContext;
	
	/**
	 * Population model.
	 */
	final DefaultComboBoxModel deviceComboModel =
		new DefaultComboBoxModel ();
	
	/** Listener for change and validation. */
	private final ListContentsListener deviceListener = new ListContentsListener (this);
	
	/** The first spinner. */
	private final BigDecimalSpinnerModel firstSpinner =
		new IndexedActivator (this, 0);
	/** The second one. */
	private final BigDecimalSpinnerModel secondSpinner =
		new IndexedActivator (this, 1);
	
	/** Zero. */
	private static final BigDecimal zeroValue = DecimalFactory.fromInt (0);
	/** One. */
	private static final BigDecimal oneValue = DecimalFactory.fromInt (1);
	
	/** Constant listener for the spinner. */
	private final ChangeListener spinnerListener;
	
	/** Rate text. */
	private String firstLabel = "";
	/** Rate text. */
	private String secondLabel = "";
	/** Format. */
	private final DecimalFormat rateFormat = new DecimalFormat ();
	
	/** Valid context. */
	private static final AlarmSet noError = new AlarmSet ();
	/** Incompatible setting. */
	private static final AlarmSet incompatibleError = new AlarmSet (
		new KeyedLabel (
			FailureType.BUS_INCOMPATIBILITY,
			"This setting is incompatible with the terminal bus configuration."));
	
	/** Update flag. */
	private boolean updating = false;
	
	/** To stop recursion. */
	private boolean notifying = false;
	
	/**
	 * Set range suppliers.
	 */
	final DeferredChangeTask[] ranges =
		new DeferredChangeTask[2];
	
	/** Text source. */
	private LabelModel labelSource;

	/**
	 * Make one.
	 * @param name1 The descriptor.
	 * @param settings1 The channel settings.
	 * @param deviceContext1 The context for updating.
	 * @param labelSource1 Model for the unit text.
	 */
	public BandwidthSettingPanel (
		final Descriptor name1,
		final ChannelTable settings1,
		final ModeComponent deviceContext1,
		final LabelModel labelSource1)
	{
		super (name1);
		// labelSource1 is not checked here; getUnit and the registration calls use it.
		if (settings1 == null || deviceContext1 == null)
		{
			throw new NullPointerException ();
		}
		this.labelSource = labelSource1;
		this.settings = settings1;
		this.deviceContext = deviceContext1;
		
		// Register.
		addDependant (this.settings);
		addDependant (this.deviceContext);
		
		// Register.
		addDependant (this.labelSource);
		addChild (this.labelSource);
		
		// Register.
		addChild (this.settings);
		addChild (this.deviceContext);
		
		this.spinnerListener = new TabChangeListener (this);
	
		// Set formats for the rate panel.
		this.rateFormat.applyPattern ("#0.000");
		// The pattern gives exactly three decimals, for example 1.5 is shown as 1.500.
		this.rateFormat.setMaximumFractionDigits (3);
		this.rateFormat.setMinimumFractionDigits (3);
		
		// Both spinners start at value 1 with a lower bound of 0 until the first settings event.
		this.firstSpinner.setComparableValue (zeroValue);
		this.firstSpinner.setDecimalValue (oneValue);
		this.secondSpinner.setComparableValue (zeroValue);
		this.secondSpinner.setDecimalValue (oneValue);
	}
	
	/**
	 * Accessor for the spinner.
	 * @param index The channel choice.
	 * @return The spinner.
	 */
	public final BigDecimalSpinnerModel getSpinner (final int index)
	{
		BigDecimalSpinnerModel result = null;
		if (index == 0)
		{
			result = this.firstSpinner;
		}
		else if (index == 1)
		{
			result = this.secondSpinner;
		}
		else
		{
			assert false;
		}
		return result;
	}
	
	/**
	 * Accessor for the label.
	 * @param index The channel choice.
	 * @return The label.
	 */
	public final String getLabel (int index)
	{
		String label = "";
		if (index == 0)
		{
			label = this.firstLabel;
		}
		else if (index == 1)
		{
			label = this.secondLabel;
		}
		else
		{
			assert false;
		}
		return label;
	}
	
	/**
	 * Accessor for unit label.
	 * @param index The channel choice.
	 * @return The label.
	 */
	public final String getUnit (int index)
	{
		return this.labelSource.getLabel (index);
	}
	
	/**
	 * Does the device capacity match the selected capacity?
	 * @return True if they are the same.
	 */
	public final boolean reset ()
	{
		boolean result = false;
		// The two capacities are compared by reference.
		if (this.deviceContext.getItems2 ().getCapacity () == this.settings.getComboBoxModel ())
		{
			result = true;
		}
		return result;
	}
	
	/**
	 * Accessor for the device capacity.
	 * @return The capacity.
	 */
	public final CapacityType getItems2 ()
	{
		return this.deviceContext.getItems2 ().getCapacity ();
	}
	
	/**
	 * Refresh the spinners, labels and capacity choices.
	 * @param attributes1 The event.
	 */
	protected final void onEvent (final Attributes2 attributes1)
	{
		// The updating flag blocks onEvent from running again while it is already pushing values
		// to the settings.
		if (this.updating)
		{
			return;
		}
		try
		{
			this.updating = true;
			// Update the spinners when the settings changed.
			if (attributes1.getSource () == this.settings)
			{
				// The listeners are removed while values are written back, so setValue does not
				// trigger updateSetting; they are added again at the end.
				this.firstSpinner.removeChangeListener (this.spinnerListener);
				this.secondSpinner.removeChangeListener (this.spinnerListener);
				this.firstSpinner.setMaximum
					(DecimalFactory.fromInt
						(getCurrentIndex ()));
				// The offset is written back through setPair, so the settings keep the value the
				// spinner shows.
				BigDecimal first = DecimalFactory.fromInt (this.settings.getOffset (0));
				this.firstSpinner.setValue (first);
				this.settings.setPair (0, first.intValue ());
				this.secondSpinner.setMaximum
					(DecimalFactory.fromInt
						(getCurrentIndex ()));
				BigDecimal expectedFree = DecimalFactory.fromInt (this.settings.getOffset (1));
				this.secondSpinner.setValue (expectedFree);
				this.settings.setPair (1, expectedFree.intValue ());
				this.firstSpinner.addChangeListener (this.spinnerListener);
				this.secondSpinner.addChangeListener (this.spinnerListener);
				// The rate labels.
				int first1 = this.settings.toIndex (0);
				int second = this.settings.toIndex (1);
				this.firstLabel = formatRate (first1, this.settings.getTimestamp (0));
				this.secondLabel = formatRate (second, this.settings.getTimestamp (1));
			}
			
			// The data listener is removed while the combo is rebuilt; otherwise removeAllElements
			// and setSelectedItem would call selectTarget.
			this.deviceComboModel.removeListDataListener (this.deviceListener);
	
			final CapacityType[] targets = this.settings.getText ();
			// The currently selected capacity.
			CapacityType current = this.settings.getComboBoxModel ();
			// Clear the items.
			this.deviceComboModel.removeAllElements ();
			// Add the new ones.
			for (int n = 0 ; n < targets.length ; n++)
			{
				final CapacityType target = targets [n];
				
				// Set the flags.
				final AlarmSet state = target.supports (this.deviceContext.getItems2 ()) ?
					noError : incompatibleError;
				final MenuEntry entry1 = new MenuEntry (target, target.getDescription (), state);
				this.deviceComboModel.addElement (entry1);
				if (targets [n].equals (current))
				{
					this.deviceComboModel.setSelectedItem (entry1);
				}
			}
			// Go.
			this.deviceComboModel.addListDataListener (this.deviceListener);
			// Update the list.
			notifyUpdate ();
		}
		finally
		{
			this.updating = false;
		}
	}
	
	/**
	 * The selected capacity.
	 * @return The capacity.
	 */
	public final CapacityType describe ()
	{
		return this.settings.getComboBoxModel ();
	}
	
	/**
	 * Format a rate label.
	 * @param offset The multiplier.
	 * @param previousInUse Bits per second.
	 * @return The text.
	 */
	private String formatRate (int offset, long previousInUse)
	{
		String text;
		// For example, an offset of 2 at 155,000,000 bps reads "Mbps (2x = 155 Mbps)"; the
		// division drops the remainder.
		if (this.settings.onOk ())
		{
			text = "Mbps";
		}
		else
		{
			// Convert.
			StringBuffer result = new StringBuffer ();
			result.append ("Mbps (");
			result.append (offset);
			result.append ("x = ");
			result.append (previousInUse / 1000000);
			result.append (" Mbps)");
			text = result.toString ();
		}
		return text;
	}
	
	/**
	 * Get the current index of the limit.
	 * @return The channel capacity index.
	 */
	private int getCurrentIndex ()
	{
		// Do the lookup.
		int currentTarget = this.settings.reset ();
		return this.settings.getLength (currentTarget);
	}
	
	/**
	 * Push a spinner value to the settings.
	 * @param index The setting (0 / 1).
	 */
	final void updateSetting (int index)
	{
		// Writes happen only while the settings are active, and never while a write is already in
		// progress.
		if (!this.notifying && this.settings.isActive6 ())
		{
			try
			{
				this.notifying = true;
				assert index < this.settings.getChannelCount ();
				// Which spinner?
				BigDecimalSpinnerModel spinner = null;
				if (index == 0)
				{
					spinner = this.firstSpinner;
				}
				else if (index == 1)
				{
					spinner = this.secondSpinner;
				}
				if (spinner != null)
				{
					// Set it.
					this.settings.setPair (index, ((Number) spinner.getValue ()).intValue ());
				}
				else
				{
					assert false;
				}
			}
			finally
			{
				this.notifying = false;
			}
		}
	}
	
	/**
	 * The number of settings.
	 * @return The count.
	 */
	public final int getCount ()
	{
		return this.settings.getChannelCount ();
	}
	
	/**
	 * Convert spinner to index.
	 * @param source1 The spinner.
	 * @return The index, or -1 for an unknown spinner.
	 */
	int convert (final Object source1)
	{
		int offset = -1;
		if (source1 == this.firstSpinner)
		{
			offset = 0;
		}
		else if (source1 == this.secondSpinner)
		{
			offset = 1;
		}
		return offset;
	}
	
	/**
	 * Apply the capacity chosen in the combo box.
	 * @param event The list event.
	 */
	void deviceSelectionChanged (final ListDataEvent event)
	{
		if (event.getSource () == this.deviceComboModel)
		{
			final MenuEntry selected = (MenuEntry) this.deviceComboModel.getSelectedItem ();
			this.settings.setSelected ((CapacityType) selected.getValue ());
		}
		else
		{
			assert false;
		}
	}
	
	/**
	 * A spinner changed.
	 * @param event The change event.
	 */
	void spinnerChanged (final ChangeEvent event)
	{
		// An unknown source gives -1; spinner then stays null and the assert is hit.
		updateSetting (convert (event.getSource ()));
	}
		
}
