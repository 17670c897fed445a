package wmt.common.sensormodels;

import unnamed.ComponentCache;
import unnamed.Dispatcher;
import unnamed.DottedNumber;
import unnamed.MibObjectRegistry;
import unnamed.ModemProfile;
import unnamed.ModulationPowerController;
import unnamed.SelectedItemsModel;
import unnamed.ValueField;

import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.HasRenderer;

/**
 * ModemProfileModel extends {@link ModulationPowerController} to provide the current modem profile and the
 * profiles offered by its source.
 */
public final class ModemProfileModel
    extends ModulationPowerController
    implements CounterSensorInterface
{
    /**
     * Used to fire events to registered clients.
     * 
     * @Invariant Never <code>null</code> after construction.
     */
    private Dispatcher dispatcher = new Dispatcher( new SensorRefreshListener( this ) );

    private final ValueField currentProfile;

    /**
     * @Invariant Never <code>null</code>.
     */
    private SelectedItemsModel profileSource;

    /**
     * Constructs a new ModemProfileModel instance with the specified source of profile data.
     * 
     * @param descriptor
     * @param cache
     * @param reporter
     * @param source
     */
    public ModemProfileModel(
        final Descriptor descriptor,
        final ComponentCache cache,
        final HasRenderer reporter,
        final SelectedItemsModel source
    ) {
        // null is passed as the controller's fourth argument.
        super( descriptor, cache, reporter, null );
        // The profile field starts as ModemProfile.UNKNOWN until a refresh updates it.
        this.currentProfile = new ValueField( ModemProfile.PROFILE_TYPE, "current modem profile", MibObjectRegistry.unityRmConfigModemProfile, new DottedNumber( 0 ), ModemProfile.UNKNOWN );
        this.profileSource = source;
        // The field must be registered before the dispatcher is installed as the model, so
        // refreshes reach it.
        this.dispatcher.register( this.currentProfile );
        this.setModel( this.dispatcher );
        this.addDependant( this.profileSource );
        this.addChild( this.profileSource );
    }

    /**
     * {@inheritDoc}
     */
    public final ModemProfile getCurrentProfile() {
        return (ModemProfile) this.currentProfile.getValue();
    }

    /**
     * {@inheritDoc}
     */
    public final ModemProfile[] getProfiles() {
        return this.profileSource.getSelectedValues();
    }

    /**
     * {@inheritDoc}
     */
    protected final void onEvent(
        final Attributes2 data
    ) {
        // Every event from the dependant source triggers a profile refresh.
        this.refresh();
    }
}
