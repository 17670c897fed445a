package wmt.common.components;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.Value;
import unnamed.CircuitModel;
import unnamed.SensorSelection;
import unnamed.StatusLevel;
import unnamed.DeviceScreenModel;
import unnamed.LicensePair;
import unnamed.LicenseStatus;
import unnamed.ModeComponent;
import unnamed.ModemCapacity;
import unnamed.Modulation;
import unnamed.Preconditions;
import unnamed.ComponentEntry;

import wmt.common.framework.Attributes2;
import wmt.common.framework.CapacityType;
import wmt.common.framework.Connection;
import wmt.common.framework.Connection2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.SectionKind;
import wmt.common.sensormodels.AbstractSensorModel2;

/**
 * License capacity panel.
 * Lists the sensors with the licenses they consume, and checks the
 * used capacity against the licensed capacity.
 */
public final class LicenseCapacityPanel
extends LifecycleComponent
implements ProtectionView
{
	/**
	 * Text source for this instance.
	 */
	private final DeviceScreenModel licenseSource;
	/**
	 * Sensor source for this instance.
	 */
	private final AbstractSensorModel2 sensorModel;
	
	/**
	 * The capacity model.
	 */
	private final CircuitModel	capacityModel;
	
	/**
	 * Model detailing entries.
	 */
	final ComponentTable tableModel = ModelFactory.create (new ValueAdapter (this));
	
	/**
	 * Current capacity model.
	 */
	private final ModeComponent deviceContext;
	
	/**
	 * Create an instance.
	 * @param name1 The descriptor.
	 * @param licenseSource1 The text source for this instance.
	 * @param sensorModel1 Entries source.
	 * @param capacityModel1 The capacity model for Ethernet.
	 * @param deviceContext1 Current capacity model.
	 */
	public LicenseCapacityPanel (
		final Descriptor name1,
		final DeviceScreenModel licenseSource1,
		final AbstractSensorModel2 sensorModel1,
		final CircuitModel capacityModel1,
		final ModeComponent deviceContext1)
	{
		super (name1);
		// All four sources must be present; the name is passed to the superclass without a check
		// here.
		Preconditions.checkNotNull (licenseSource1, sensorModel1, capacityModel1, deviceContext1);
		
		this.licenseSource = licenseSource1;
		this.sensorModel = sensorModel1;
		this.capacityModel = capacityModel1;
		this.deviceContext = deviceContext1;
		
		// Register.
		addDependant (this.licenseSource);
		addDependant (this.sensorModel);
		addDependant (this.capacityModel);
		addDependant (this.deviceContext);
		
		// Register.
		addChild (this.licenseSource);
		addChild (this.sensorModel);
		addChild (this.capacityModel);
		addChild (this.deviceContext);
		
		// These three rows are cleared by the first reloadRows.
		this.tableModel.addRow ("RAC Plug-in", false, null);
		this.tableModel.addRow ("Licensed", false, null);
		this.tableModel.addRow ("Max Capacity", false, null);
	}
	
	/**
	 * Accessor for the entries.
	 * @return The table model.
	 */
	public final TableModel getComboBoxModel ()
	{
		return this.tableModel.getModel ();
	}
	
	/** 
	 * Selection model.
	 *
	 * @return The model for this instance.
	 */
	public final ListSelectionModel getItems2 ()
	{
		return this.tableModel.getSelectionModel ();
	}
	
	/**
	 * Confirm the row is valid.
	 * @param row The row.
	 * @return The answer.
	 */
	public final boolean isValidIndex (int row)
	{
		return this.tableModel.isValidIndex (row);
	}
	
	/** 
	 * Get value at row.
	 * @param index The index.
	 * @return The value for this instance.
	 */
	public final Value getValueAt2 (int index)
	{
		return this.tableModel.getValueAt2 (index);
	}
	
	/**
	 * Name of the licensed item.
	 * @return The name, or null if there is no item.
	 */
	public final String getFirstRange ()
	{
		SensorSelection item1;
		return (item1 = this.licenseSource.getItems2 ()) == null ? null : item1.getName ();
	}
	
	/**
	 * Name of the installed license.
	 * @return The name, or "Unknown" if there is none.
	 */
	public final String reset ()
	{
		StatusLevel deviceLicense = this.licenseSource.getText ();
		return
			deviceLicense != null ? deviceLicense.getName () : "Unknown";
	}
	
	/**
	 * {@inheritDoc}
	 * Reloads the rows on every event.
	 */
	protected final void onEvent (final Attributes2 attributes)
	{
		// Reload rows.
		reloadRows ();
	}
	
	/**
	 * Populate the settings table.
	 */
	private synchronized void reloadRows ()
	{
		// Clear rows.
		this.tableModel.clear ();
		// The available licenses and the sensor entry count.
		final SensorSelection deviceItem1 = this.licenseSource.getItems2 ();
		// Takes a copy so licenses can be removed for each sensor without changing the device
		// item's array. deviceItem1 must not be null here.
		List licenseLimits = new ArrayList (Arrays.asList (deviceItem1.getLicensePairs ()));
		// Number of licenses.
		final int totalOverriddenCount = licenseLimits.size ();
		final int sensorCount = this.sensorModel.getComponentCount ();
		
		// Remove the licenses taken by overridden sensors.
		for (int n = 0 ; n < sensorCount ; n++)
		{
			final ComponentEntry sensorComponent = this.sensorModel.getComponent (n);
			
			// Is this sensor component overridden?
			if (sensorComponent.isOverridden ())
			{
				// A first pass takes out the licenses of overridden sensors so the second pass
				// cannot give them to anyone else.
				licenseLimits.remove (sensorComponent.getLicensePair ());
			}
		}
		
		// Add a row per sensor.
		for (int n = 0 ; n < sensorCount ; n++)
		{
			final ComponentEntry sensorComponent = this.sensorModel.getComponent (n);
			// What kind of license will this sensor component consume?
			Object key = null;
			// Is this sensor component overridden?
			if (sensorComponent.isOverridden ())
			{
				key = sensorComponent.getOverrideType ();
			}
			else
			{
				// Is there another license left?
				if (licenseLimits.size () > 0)
				{
					// What's the next license in line?
					final LicensePair sensorCount1 = (LicensePair) licenseLimits.remove (0);
					key = (sensorCount1).getLicense ();
				}
			}
			
			// Add a row.
			this.tableModel.addRows (new Object []{
				new PhysicalLocation[] {sensorComponent.getLocation ()},
				sensorComponent.isOverridden () ?
					(Object) LicenseStatus.LICENSED :
					LicenseStatus.NOT_LICENSED,
					convert (key)});
		}
		
		// Add rows for the remaining unassigned licenses.
		while (!licenseLimits.isEmpty () &&
			this.tableModel.getModel ().getRowCount () < totalOverriddenCount)
		{
			// What's the next one?
			final LicensePair sensorCount1 = (LicensePair) licenseLimits.remove (0);
			
			// Add a row.
			this.tableModel.addRows (new Object [] {
				new PhysicalLocation[] {},
					LicenseStatus.SPARE,
					convert (sensorCount1.getLicense ())});
		
		}
		// Add the entries.
		this.tableModel.finishRows ();
		// Row 0 is selected even if no rows were added.
		this.tableModel.selectRow (0);
		// Notify the changes.
		notifyUpdate ();
	}
	
	/**
	 * Convert the entry to a string.
	 * @param sensorCount1 The entry (Modulation or ModemCapacity).
	 * @return The string.
	 */
	private static String convert (Object sensorCount1)
	{
		// Any type other than Modulation or ModemCapacity, null included, is shown as " - ".
		String license = " - ";
		if (sensorCount1 instanceof Modulation)
		{
			license = ((Modulation) sensorCount1).getDescription ();
		}
		else if (sensorCount1 instanceof ModemCapacity)
		{
			license = ((ModemCapacity) sensorCount1).getLabel ();
		}
		return license;
		
	}
	
	/**
	 * Is this capacity OK?
	 * @return The error report, or null if all is well.
	 */
	public final String onOk ()
	{
		final int sensorCapacity = getSensorCapacity ();
		final int portGroup = describe ();
		final boolean ethernetUsed;
		// Is Ethernet in use without being licensed?
		if (!this.sensorModel.isThresholdMet ())
		{
			// If any of the full tributaries has connections.
			boolean fullTribs = false;
			final Connection2[] ports = this.capacityModel.getPortsOfKind (SectionKind.TRIBUTARY);
			for (int n = 0 ; !fullTribs && n < ports.length ; n++)
			{
				final Connection2 port = ports [n];
				// A full tributary counts as in use only when it has at least one connection; a
				// null array counts as none.
				if (port.isFull ())
				{
					// Any connections on this port?
					final Connection[] fibres =
						this.capacityModel.getConnectionsFor (port);
					if (fibres != null && fibres.length > 0)
					{
						fullTribs = true;
					}
				}
			}
			ethernetUsed = fullTribs;
		}
		else
		{
			ethernetUsed = false;
		}
		// excess decides whether a limit problem is reported, while the number shown is excess0.
		// The two use different inputs and can differ.
		final int excess = portGroup - sensorCapacity;
		
		// Compare the used capacity with the license limit.
		final int excess0 = getItems () - getLicenseLimit ().getCapacityMbps ();
		// Report the results.
		return ethernetUsed && excess > 0 ?
			"Ethernet used but not licensed and license exceeded by " +
			excess0 + " Mbps." :
			ethernetUsed ?
				"Ethernet used but not licensed." :
				(excess > 0 ? "license exceeded by " + excess0 + " Mbps." :
					null);
		
	}
	
	/**
	 * Total capacity.
	 * @return The capacity in Mbps.
	 */
	public final int getItems ()
	{
		// Converts bits per second to whole Mbps, dropping the remainder: 2,500,000 gives 2.
		return (int) (this.capacityModel.getText () / 1000000l);
		
	}
	
	/**
	 * The required capacity.
	 * @return The required capacity.
	 */
	public final int describe ()
	{
		return this.capacityModel.getComboBoxModel ();
	}
	
	/**
	 * The current limit.
	 * @return The capacity.
	 */
	public final ModemCapacity getLicenseLimit ()
	{
		final AbstractSensorModel2 model = this.sensorModel;
		getCurrentTarget ();
		final ModemCapacity limit = model.getActiveSource ();
		// With no licensed entry selected (no licence on the unit), nothing is licensed.
		return limit == null ? ModemCapacity.UNKNOWN : limit;
	}
	
	/**
	 * The current target capacity.
	 * @return The capacity type.
	 */
	public final CapacityType getCurrentTarget ()
	{
		return this.deviceContext.getItems2 ().getCapacity ();
	}
	
	/**
	 * The capacity consumed by sensors.
	 * @return The capacity.
	 */
	public final int getSensorCapacity ()
	{
		return this.sensorModel.computeCount (getCurrentTarget ());
	}
	
}
