package wmt.common.components;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import unnamed.AlarmCollection;
import unnamed.AlarmModel;
import unnamed.AlarmStore;
import unnamed.ColumnLayout;
import unnamed.Destination;
import unnamed.Icons;
import unnamed.LayoutParams;
import unnamed.Messages;
import unnamed.SlotId;
import unnamed.SpacerPanel;
import unnamed.UiTheme;

import wmt.common.framework.ComparisonCondition;
import wmt.common.framework.ContextId;
import wmt.common.framework.EventDescriptor;

/**
 * Edits the trigger assignment of one alarm destination.
 * Shows the destination title and the trigger count, and keeps the
 * alarm store and the alarm collection of every context up to date.
 */
public final class AlarmActionEditor
{
	/** Icons for active/etc alarms. */
	private Icon activeIcon = null;
	/** Icons for active/etc alarms. */
	private Icon inactiveIcon = null;
	
	/** The view panel. */
	private JPanel panel;
	/** Destination. */
	Destination destination;
	/** Destination. */
	private final JLabel destinationLabel = new JLabel();
	/** Match any flag. */
	private boolean matchAny = false;
	/** Reassigned flag. */
	private boolean reassigned = false;
	/** Number triggering this alarm. */
	private int triggerCount = 0;

	/** Trigger list. */
	private JLabel alarmItemLabel;
	/** Empty component. */
	private static final AlarmActionPanel emptyComponent = new AlarmActionPanel ();
	/** Model (all unassigned alarms). */
	final AlarmModel alarmModel;
	/** Actions. */
	AlarmActionPanel actionsView;

	/**
	 * Make one.
	 * @param item The item.
	 * @param model The alarm collections.
	 */
	public AlarmActionEditor (Destination item, AlarmModel model)
	{
		// Set the destination and the model first; countTriggers and updateMatchState both read
		// them.
		this.destination = item;
		this.alarmModel = model;
		// The trigger count must be known before updateMatchState, which uses it to decide whether
		// an ANY assignment has to be dropped.
		countTriggers ();
		updateMatchState ();
		
		// The icon fields are instance fields that start as null, so this branch runs for every
		// new editor.
		if (activeIcon == null || inactiveIcon == null)
		{
			// Load the set state and clear state icons.
			activeIcon = Icons.loadIcon (this, "led_active.gif");
			inactiveIcon = Icons.loadIcon (this, "led_inactive.gif");
		}
		
		// Create a panel.
		this.panel = new JPanel ();
		this.panel.setLayout (new ColumnLayout ());
		this.panel.setBorder (
			BorderFactory.createEmptyBorder (6, 6, 6, 6));
		this.panel.setBackground (Color.WHITE);
	
		// Create the content.
		this.destinationLabel.setName ("destinationLabel");
		// The title reads the destination's first and second parts and priority, so a destination
		// without them fails here.
		updateTitle ();
		
		this.alarmItemLabel = new JLabel ();
		this.alarmItemLabel.setOpaque (false);
		this.alarmItemLabel.setFont (UiTheme.getUserTextFont ());
		this.alarmItemLabel.setName ("alarmItemList");
		// The label text depends on matchAny and triggerCount, so it is filled only after both are
		// computed.
		updateTriggerText ();
		
		this.panel.add (this.destinationLabel, new LayoutParams (
			0, 0, 1, 1, 0, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets (0, 0, 3, 0), 0, 0));
		this.panel.add (this.alarmItemLabel, new LayoutParams (
			0, 1, 1, 0, 0, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets (0, 0, 0, 0), 0, 0));
	
		// The spacer is the only cell with weight in both directions, so it takes the spare room
		// and keeps the two labels at the top left.
		SpacerPanel space = new SpacerPanel ();
		this.panel.add (space, new LayoutParams (10, 10, 1, 0, 1, 1,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets (0, 0, 0, 0), 0, 0));
	
		// The actions view starts on the current destination; its listener calls back into
		// changeDestination when the user picks another.
		actionsView = new AlarmActionPanel ();
		actionsView.setAction (this.destination);
		actionsView.addDestinationListener (new DestinationChangeListener (this));
	}
	
	/**
	 * Update the match state.
	 * This method is called during construction and refresh.  If the alarm
	 * was previously on the ANY/NONE convention, and if there are some
	 * triggers assigned, then we need to de-map the assignment.
	 */
	private void updateMatchState ()
	{
		// A destination counts as ANY/NONE simply because the store has a condition for it.
		boolean storeKnownItem = (this.alarmModel.getStore ().getCondition (this.destination) != null);
		
		// If there are some triggers assigned,
		// AND it was previously set to match any,
		// clear the match any flag.
		if (this.triggerCount > 0 && storeKnownItem)
		{
			// Flag us as having been reassigned.
			this.reassigned = true;
			// Clear it.
			this.alarmModel.getStore ().deactivate (this.destination);
			this.matchAny = false;
		}
		else
		{
			// Otherwise, this flag is simply the presence or not
			// in the store.
			this.matchAny = storeKnownItem;
		}
	}
	
	/** 
	 * Count number of triggers.
	 * Counts the number of triggers currently assigned to the
	 * alarm.
	 */
	private void countTriggers ()
	{
		// Count the alarm trigger events.
		final ContextId[] contexts = this.alarmModel.getContextIds ();
		// Use a list for this purpose, otherwise we need to work out
		// the array length in advance.
		List events = new ArrayList ();
		// Gathers the alarms for this destination from every context; the count is the total over
		// all contexts, duplicates included.
		for (int i = 0 ; i < contexts.length ; i++)
		{
			AlarmCollection collection = this.alarmModel.getCollection (contexts [i]);
			EventDescriptor[] actions = collection.getAlarms (this.destination);
			for (int j = 0 ; j < actions.length ; j++)
			{
				events.add (actions [j]);
			}
		}
		// We know how many there are.
		this.triggerCount = events.size ();
	}
	
	/**
	 * Accessor for alarm items.
	 * @return The alarm items in this row.
	 */
	public final Destination getAlarmItem ()
	{
		return this.destination;
	}
	
	/**
	 * Accessor for actions.
	 * @param context1 The context.
	 * @return The actions.
	 */
	public final EventDescriptor[] getActionsFor (ContextId context1)
	{
		// Reads the collection live, so the result follows later addAction and removeAction calls.
		AlarmCollection collection = this.alarmModel.getCollection (context1);
		return collection.getAlarms (this.destination);
	}
	
	/**
	 * Put the alarm into the store and into every collection.
	 */
	public final void removeFromModel ()
	{
		// Populate the store.
		this.alarmModel.getStore ().addItem (this.destination);
		
		// Populate each collection.
		AlarmCollection[] alarmCollections =
			this.alarmModel.getCollections ();
		for (int n = 0 ; n < alarmCollections.length ; n++)
		{
			// Registers the destination with every collection too, so the store and each
			// collection stay keyed on the same destination.
			alarmCollections [n].addItem (this.destination);
		}
		// The store now has an entry, so refresh may flip matchAny or, if there are triggers,
		// deactivate the entry again.
		refresh ();
	}
	
	/**
	 * Note the addition of the given action.
	 * @param context1 The context.
	 * @param event The event descriptor.
	 */
	public final void addAction (ContextId context1, EventDescriptor event)
	{
		AlarmCollection collection = this.alarmModel.getCollection (context1);
		collection.addAlarm (this.destination, event);
		// Any change to the triggers is followed by refresh so the count and the ANY state do not
		// go stale.
		refresh ();
	}
	
	/**
	 * Note the removal of the given action.
	 * @param context1 The context.
	 * @param event The event descriptor.
	 */
	public final void removeAction (ContextId context1, EventDescriptor event)
	{
		AlarmCollection collection = this.alarmModel.getCollection (context1);
		collection.removeAlarm (this.destination, event);
		refresh ();
	}
	
	/**
	 * Clear all the triggers.
	 */
	public final void clearAlarmItem ()
	{
		// Clear the store.
		this.alarmModel.getStore ().removeItem (this.destination);
		
		// Clear each collection.
		AlarmCollection[] alarmCollections =
			this.alarmModel.getCollections ();
		for (int n = 0 ; n < alarmCollections.length ; n++)
		{
			AlarmCollection alarmCollection0 =
				alarmCollections [n];
			alarmCollection0.removeItem (this.destination);
		}
		refresh ();
	}
	
	/** Refresh the name text and the triggers text. */
	public final void refresh ()
	{
		// Same order as in the constructor: count, then match state, then the two labels that show
		// them.
		countTriggers ();
		updateMatchState ();
		updateTitle ();
		updateTriggerText ();
	}
	
	/** The view. */
	public final JComponent getView ()
	{
		assert this.panel != null;
		return this.panel;
	}
	
	/** Get actions view. */
	public final JComponent getActionsView ()
	{
		assert this.actionsView != null;
		return this.actionsView;
	}
	
	/** Reload actions view. */
	public final void reloadActions ()
	{
		this.actionsView.reset ();
	}
	
	/** Get empty constant. */
	public static JComponent getEmptyComponent ()
	{
		return emptyComponent;
	}
	
	/**
	 * Update the title.
	 */
	private void updateTitle ()
	{
		// Fill in the title text.
		this.destinationLabel.setText (
			this.destination.getFirst ().toString () + " - " +
			SlotId.parse (this.destination.getSecond ().getKey ()) + " - " +
			Messages.getText ("ALARM_ACTION_OUTPUT") + " " +
			this.destination.getPriority ()
			);
	}
	
	/**
	 * Update the trigger text.
	 */
	private void updateTriggerText ()
	{
		// In ANY mode the text comes from the store's condition; the store is assumed to hold one
		// whenever matchAny is true.
		if (this.matchAny)
		{
			// Fill in the trigger text.
			this.alarmItemLabel.setText (
					Messages.getText ("ALARM_ACTION_ANY") + " " +
					getAssignedState ().getDescription ()
					);
		}
		else
		{
			// Fill in the trigger text.
			this.alarmItemLabel.setText (
				this.triggerCount + " " +
					Messages.getText ("ALARM_ACTION_TRIGGERS")
			);
		}
	}
	
	/**
	 * Flag us as matching any.
	 * @param isMatchAny The match any flag.
	 */
	public final void setMatchAny (final boolean isMatchAny)
	{
		// Calls that would not change the flag do nothing, so the store is not touched twice.
		if (isMatchAny != this.matchAny)
		{
			if (isMatchAny)
			{
				// Refresh every collection with regard to the item.
				AlarmCollection[] alarmCollections =
					this.alarmModel.getCollections ();
				for (int n = 0 ; n < alarmCollections.length ; n++)
				{
					// Each collection is refreshed for this destination before the store gets the
					// ACTIVE condition.
					alarmCollections [n].refresh (this.destination);
				}
				
				// Add the thing to the store.
				this.alarmModel.getStore ().setCondition (
					this.destination,
					ComparisonCondition.ACTIVE_OPERATOR);
			}
			else
			{
				// Remove the thing from the store.
				this.alarmModel.getStore ().deactivate (this.destination);
			}
			// Update the flag.
			this.matchAny = isMatchAny;
		}
	}
	
	/**
	 * Get the match any flag.
	 * @return The match any flag.
	 */
	public final boolean isMatchAny ()
	{
		return this.matchAny;
	}
	
	/**
	 * Get the reassigned flag.
	 * @return The reassigned flag.
	 */
	public final boolean isReassigned ()
	{
		return this.reassigned;
	}
	
	/**
	 * Set the assigned store.
	 * @param operator1 The operator.
	 */
	public final void setAssignedState (ComparisonCondition operator1)
	{
		// Find the original operator.
		ComparisonCondition previousOperator;
		// The conditions are compared by reference; the store is written and the view refreshed
		// only when they differ.
		if ((previousOperator = this.alarmModel.getStore ().getCondition (this.destination))
			!= operator1)
		{
			// Tell the store about the new version.
			this.alarmModel.getStore ().setCondition (this.destination, operator1);
			// Refresh.
			refresh ();
		}
	}
	
	/**
	 * Get the assigned store.
	 * @return The operator.
	 */
	public final ComparisonCondition getAssignedState ()
	{
		return this.alarmModel.getStore ().getCondition (this.destination);
	}
	
	/**
	 * Move this alarm to another destination.
	 * If the store or any collection refuses the new destination, the
	 * actions view is flagged with a conflict instead.
	 * @param item The new destination.
	 */
	void changeDestination (Destination item)
	{
		// Choosing the current destination again only clears any earlier conflict flag.
		if (item.equals (this.destination))
		{
			this.actionsView.setConflict (false);
			return;
		}
		// The availability check runs before anything is moved, so a refused destination leaves
		// the store and every collection as they were.
		if (!isAvailable (item))
		{
			this.actionsView.setConflict (true);
			return;
		}
		this.actionsView.setConflict (false);
		Destination previous = this.destination;
		AlarmCollection[] alarmCollections =
			this.alarmModel.getCollections ();
		// destination is set before the moves and set again after them, so it already points at
		// the new item while moveItem runs.
		this.destination = item;
		// The store and every collection move from previous to item together, so their keys stay
		// the same.
		this.alarmModel.getStore ().moveItem (previous, item);
		for (int n = 0 ; n < alarmCollections.length ; n++)
		{
			alarmCollections [n].replaceItem (previous, item);
		}
		this.destination = item;
		refresh ();
	}
	
	/**
	 * Can the store and every collection take the given destination?
	 * @param item The destination.
	 * @return True if all of them accept it.
	 */
	private boolean isAvailable (Destination item)
	{
		AlarmCollection[] alarmCollections =
			this.alarmModel.getCollections ();
		// The store is asked first; the first refusal ends the check without asking the remaining
		// collections.
		if (!this.alarmModel.getStore ().canAccept (item))
		{
			return false;
		}
		for (int n = 0 ; n < alarmCollections.length ; n++)
		{
			if (!alarmCollections [n].lacksItem (item))
			{
				return false;
			}
		}
		return true;
	}
	
}
