/*
 * Abstract event source that joins a SensorModel with a CvLookup of alarm definitions. The
 * constructor registers the adapter as a listener on both and adds the sensor model as a child,
 * and every incoming event triggers refresh. Subclasses get observers through several equivalent
 * factory names, each returning an EventCondition for one event OID or an OidPredicate for an
 * array of them, built around this adapter. Static helpers, also reachable under alias names,
 * answer three questions: whether both sources are active, whether an event OID has a definition,
 * and whether its alarm is raised according to the sensor model.
 */
package unnamed;

import wmt.common.framework.AlarmEntry;
import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.EventDescriptor;
import wmt.common.framework.EventOID;
import wmt.common.framework.Marker2;
import wmt.common.sensormodels.SensorModel;
import wmt.common.sensormodels.SeverityProvider;

public abstract class AlarmSensorAdapter extends EventSourceBase {
	public AlarmSensorAdapter(final String name,
			final CvLookup alarmDefinitions, final SensorModel sensor,
			final Descriptor subjectModel) {
		super(subjectModel);
		Preconditions.checkNotNull(alarmDefinitions, sensor);
		// initialize runs before sensorModel and alarmDefinitions are assigned, so it cannot rely
		// on either field.
		this.initialize();
		this.sensorModel = sensor;
		this.alarmDefinitions = alarmDefinitions;
		this.addListener(sensor, true);
		this.addListener(alarmDefinitions, true);
		this.addChild(this.sensorModel);
	}

	protected final Checkable newEventObserver(final EventOID sourceChange,
			final boolean oldState) {
		return new EventCondition(this, sourceChange, oldState);
	}

	protected final Checkable newMultiEventObserver(final EventOID[] sources,
			final boolean oldState) {
		return new OidPredicate(this, sources, false);
	}

	@Override
	protected final void onEvent(final Attributes2 held) {
		// The attributes are not read; any event, whatever it holds, leads to a full refresh.
		this.refresh();
	}

	/**
	 * The names the sensors create their event observers by.
	 */
	protected final Checkable eventMatcher(final EventOID sourceChange,
			final boolean oldState) {
		return newEventObserver(sourceChange, oldState);
	}

	protected final Checkable createEventHandler(final EventOID sourceChange,
			final boolean oldState) {
		return newEventObserver(sourceChange, oldState);
	}

	protected final Checkable eventCondition(final EventOID sourceChange,
			final boolean oldState) {
		return newEventObserver(sourceChange, oldState);
	}

	protected final Checkable createCheck(final EventOID sourceChange,
			final boolean oldState) {
		return newEventObserver(sourceChange, oldState);
	}

	/**
	 * createCheck is overloaded: one OID yields an EventCondition, and an array of OIDs yields an
	 * OidPredicate.
	 */
	protected final Checkable createCheck(final EventOID[] sources,
			final boolean oldState) {
		return newMultiEventObserver(sources, oldState);
	}

	public final void applyAlarmState(final Marker2 mark) {
		// Any Marker2 that is not an AlarmEntry fails here with a ClassCastException.
		AlarmEntry alarm = (AlarmEntry) mark;
		// The two checks are independent: a disconnected but active adapter is both disabled and
		// given its OIDs. Disabled is only ever set to true here, never cleared.
		if (!this.sensorModel.isConnected()) {
			alarm.setDisabled(true);
		}

		if (this.isActive6()) {
			alarm.setAlarmOid(this.getDefaultIndicators(0));
			alarm.setClearOid(this.getPartsAt(0));
		}
	}

	static boolean isNotLoaded(final AlarmSensorAdapter adapter) {
		// Returns false only when the definitions and the sensor model both report active; if
		// either one is inactive, the result is true.
		if (adapter.alarmDefinitions.isActive6()
				&& adapter.sensorModel.isActive6()) {
			return false;
		}
		return true;
	}

	static boolean hasAlarmDefinition(final AlarmSensorAdapter adapter,
			final EventOID oid) {
		if (adapter.alarmDefinitions.getByEvent(oid) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Lets the sensor model evaluate the alarm defined for the given event.
	 */
	static boolean isAlarmRaised(final AlarmSensorAdapter adapter,
			final EventOID oid) {
		EventDescriptor definition = adapter.alarmDefinitions
				.getByEvent(oid);
		if (definition == null) {
			// With assertions enabled this throws AssertionError; otherwise a missing definition
			// simply counts as not raised.
			assert false : "An alarm definition cannot be found for event OID "
					+ oid;
			return false;
		}
		// The sensor model must also be a SeverityProvider, or the cast fails; the answer is read
		// from the query's dirty flag after the model has processed it.
		ItemState query = new ItemState(definition);
		((SeverityProvider) adapter.sensorModel).addItem(query);
		return query.isDirty();
	}

	/**
	 * The names the observers ask their adapter by.
	 */
	static boolean access$700(final AlarmSensorAdapter adapter) {
		return isNotLoaded(adapter);
	}

	static boolean access$800(final AlarmSensorAdapter adapter, final EventOID oid) {
		return hasAlarmDefinition(adapter, oid);
	}

	static boolean access$900(final AlarmSensorAdapter adapter, final EventOID oid) {
		return isAlarmRaised(adapter, oid);
	}

	/**
	 * A second set of aliases for the same three helpers; getDefinition returns the raised flag,
	 * not a definition.
	 */
	static boolean isUnavailable(final AlarmSensorAdapter adapter) {
		return isNotLoaded(adapter);
	}

	static boolean isDefined(final AlarmSensorAdapter adapter, final EventOID oid) {
		return hasAlarmDefinition(adapter, oid);
	}

	static boolean getDefinition(final AlarmSensorAdapter adapter, final EventOID oid) {
		return isAlarmRaised(adapter, oid);
	}

	/**
	 * Package-visible so the static helpers can read them directly; both are assigned once, in the
	 * constructor.
	 */
	final SensorModel sensorModel;
	final CvLookup alarmDefinitions;
}
