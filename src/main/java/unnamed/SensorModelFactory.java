/*
 * Builds the model or sensor object requested by a ModelId, handling a few alarm and NCC sensor
 * identifiers itself and passing any other identifier to the superclass's createComponent.
 * Identifiers are matched by reference, so a ModelId constant, or an alias that holds it, selects
 * a branch. Several branches first ask the factory for other models through send or sendDefault.
 * Building problemStatusModel therefore also requests alarmDefinitionsModel, alarmStatusSensor and
 * physicalComponentsModel.
 */
package unnamed;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.CardType;
import wmt.common.framework.ComponentRegistry;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.EventOID;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.ItemCollection;
import wmt.common.framework.NamedConfig;
import wmt.common.framework.PhysicalLocation;
import wmt.common.sensormodels.AlarmStatusModel;
import wmt.radiodist.sensormodels.RadioSensorValueModel;
import wmt.radiodist.sensormodels.SeverityMonitor;

public final class SensorModelFactory extends SensorModelFactory3 {

	public SensorModelFactory( ModelSource source, TerminalBinding terminal, ExecutionHook eventSource, HasRenderer dataSource,
			Element2 location, ComponentRegistry registry ) {
		super( source, terminal, eventSource, dataSource, location, registry );
	}

	protected final ActivityReporter execute( ModelId taskType, Descriptor descriptor ) {
		ActivityReporter worker;
		if ( taskType == ModelId.alarmDefinitionsModel ) {
			Descriptor descriptor2 = descriptor;
			SensorModelFactory factory = this;
			ValueSource4 source = new ValueSource4( descriptor2, factory.getTerminal() );
			source.setState( new DynamicAlarmPanel( descriptor2.getName(), factory.getMode(), CardType.NCC, source ) );
			worker = source;
		}
		else if ( taskType == ModelId.alarmSeveritySensor ) {
			Descriptor descriptor2 = descriptor;
			SensorModelFactory factory = this;
			EventOID objectId;
			if ( getMode().isActive() ) {
				objectId = new EventOID( "7.4.1.2" );
			}
			else {
				objectId = new EventOID( "7.3.1.2" );
			}
			// Requested with ServerType.LOCAL_ONLY, whereas the problem-status branch asks for the
			// same id through sendDefault.
			AlarmStatusModel alarmSource = ( AlarmStatusModel ) factory.send( ModelId.alarmStatusSensor, ServerType.LOCAL_ONLY );
			SeverityMonitor monitor = new SeverityMonitor( descriptor2, factory.getMode().getTerminalType(),
					factory.getTerminal().getConfig(), factory.getConfiguration(), factory.getDevice(), alarmSource, objectId );
			// Uses the same rate value, 4000, that createDefaultSensor gives its models.
			monitor.setRate( 4000 );
			monitor.setName( descriptor2.getName() );
			worker = monitor;
		}
		else if ( taskType == ModelId.nccSupplySensor ) {
			// The config name drops the Sensor suffix of the id's own name: Ncc-48VSupplySensor
			// becomes Ncc-48VSupply.
			worker = createDefaultSensor( new NamedConfig( descriptor, "Ncc-48VSupply" ) );
		}
		else if ( taskType == ModelId.nccTemperatureSensor ) {
			worker = createDefaultSensor( new NamedConfig( descriptor, "NccTemperature" ) );
		}
		else if ( taskType == ModelId.problemStatusModel ) {
			Descriptor descriptor2 = descriptor;
			SensorModelFactory factory = this;
			CvLookup mapping = ( CvLookup ) factory.sendDefault( ModelId.alarmDefinitionsModel );
			AlarmStatusModel alarmSource = ( AlarmStatusModel ) factory.sendDefault( ModelId.alarmStatusSensor );
			ItemCollection components = ( ItemCollection ) factory.send( ModelId.physicalComponentsModel, ServerType.TERMINAL );
			PhysicalLocation physicalLocation = factory.getTerminal().getModeType();
			BaseSensorObject result;
			// An active mode builds an EventStatusProvider and any other mode a
			// SensorEventRegistrar; both are given the same arguments.
			if ( factory.getMode().isActive() ) {
				result = new EventStatusProvider( descriptor2.getName(), mapping, alarmSource, components, physicalLocation,
						factory.getTerminal(), descriptor2 );
			}
			else {
				result = new SensorEventRegistrar( descriptor2.getName(), mapping, alarmSource, components, physicalLocation,
						factory.getTerminal(), descriptor2 );
			}
			worker = result;
		}
		else if ( taskType == ModelId.sensorsModel ) {
			Descriptor descriptor2 = descriptor;
			SensorModelFactory factory = this;
			// The terminal model is fetched from TERMINAL and must be a SessionPanel, or the cast
			// throws ClassCastException.
			SessionPanel session = ( SessionPanel ) send( ModelId.terminal, ServerType.TERMINAL );
			SensorsModelImpl model = new SensorsModelImpl( descriptor2, factory.getContext(), session, factory.getDevice(),
					new NccSensorSet( new NamedConfig( descriptor2, "sensorFactory" ) ) );
			worker = model;
		}
		else {
			// Any id not matched above goes to createComponent; an alias is caught above only when
			// it holds one of the tested objects.
			worker = createComponent( taskType, descriptor );
		}
		return worker;
	}

	/**
	 * Shared by both NCC sensor branches: it builds a RadioSensorValueModel from the factory's
	 * configuration and device, with rate 4000.
	 */
	private ActivityReporter createDefaultSensor( Descriptor descriptor ) {
		RadioSensorValueModel model = new RadioSensorValueModel( descriptor, getConfiguration(), getDevice() );
		model.setRate( 4000 );
		return model;
	}
}
