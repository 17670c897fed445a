package wmt.common.sensormodels;

import unnamed.Preconditions;
import unnamed.ProtectionLockMode;
import unnamed.ProtectionSettingsModel;

import wmt.common.framework.Descriptor;
import wmt.common.framework.TimedComponent;

/**
 * ParameterizedModel extends TimedComponent with a set of parameters.
 * <p>
 * Setting one of the parameters to a new value sets a changed flag, which subclasses can examine and reset.
 * 
 * @see TimedComponent
 */
public class ParameterizedModel
    extends TimedComponent
    implements ParameterSensorInterface
{
    /**
     * @Invariant Never <code> null </code>.
     */
    private final ProtectionSettingsModel source;

    /**
     * @Invariant Never <code> null </code>.
     */
    private ProtectionLockMode primaryState = ProtectionLockMode.off;

    /**
     * @Invariant Never <code> null </code>.
     */
    private ProtectionLockMode secondaryState = ProtectionLockMode.off;

    /**
     * @Invariant Never <code> null </code>.
     */
    private ProtectionLockMode tertiaryState = ProtectionLockMode.off;

    private int firstValue = 0;

    private int secondValue = 0;

    private int thirdValue = 0;

    private boolean enabled = false;

    private boolean changed = false;

    private boolean active = false;

    /**
     * Constructs a new ParameterizedModel with the specified parameter source.
     * 
     * @param descriptor
     *            The model descriptor.
     * @param source
     *            Specifies the source of parameters.
     */
    public ParameterizedModel(
        final Descriptor descriptor,
        final ProtectionSettingsModel source
    ) {
        super( descriptor );
        Preconditions.checkNotNull( source );
        this.source = source;
        this.addDependant( this.source );
    }

    /**
     * {@inheritDoc}
     */
    protected final void onInit() {
        // active is set only here, from the source's reset result. It gates
        // hasAllDependantsAvailable and isActive.
        this.active = this.source.reset();
    }

    /**
     * {@inheritDoc}
     */
    protected final boolean hasAllDependantsAvailable() {
        return this.active;
    }

    /**
     * {@inheritDoc}
     */
    public final ProtectionLockMode getPrimaryState() {
        return this.primaryState;
    }

    /**
     * {@inheritDoc}
     */
    public final ProtectionLockMode getSecondaryState() {
        return this.secondaryState;
    }

    /**
     * {@inheritDoc}
     */
    public final ProtectionLockMode getTertiaryState() {
        return this.tertiaryState;
    }

    /**
     * {@inheritDoc}
     */
    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Sets the primary state.
     * 
     * @throws IllegalArgumentException
     *             If the state is <code>off</code>.
     */
    protected final void setPrimaryState(
        final ProtectionLockMode state
    ) {
        Preconditions.checkNotNull( state );
        // off is the initial value but can never be set again, so a state that has been set never
        // returns to off.
        if (state == ProtectionLockMode.off) {
            throw new IllegalArgumentException();
        }
        // changed is set only when the value actually differs. Repeating the current value leaves
        // the flag alone.
        if (!state.equals( this.primaryState )) {
            this.primaryState = state;
            this.changed = true;
        }
    }

    /**
     * Sets the secondary state.
     * 
     * @throws IllegalArgumentException
     *             If the state is <code>off</code>.
     */
    protected final void setSecondaryState(
        final ProtectionLockMode state
    ) {
        Preconditions.checkNotNull( state );
        if (state == ProtectionLockMode.off) {
            throw new IllegalArgumentException();
        }
        if (!state.equals( this.secondaryState )) {
            this.secondaryState = state;
            this.changed = true;
        }
    }

    /**
     * Sets the tertiary state.
     * 
     * @throws IllegalArgumentException
     *             If the state is <code>off</code>.
     */
    protected final void setTertiaryState(
        final ProtectionLockMode state
    ) {
        Preconditions.checkNotNull( state );
        if (state == ProtectionLockMode.off) {
            throw new IllegalArgumentException();
        }
        if (!state.equals( this.tertiaryState )) {
            this.tertiaryState = state;
            this.changed = true;
        }
    }

    /**
     * Sets the first value.
     */
    protected final void setFirstValue(
        final int value
    ) {
        // Same rule as the states: only a real change sets the flag. Subclasses clear it through
        // setChanged.
        if (this.firstValue != value) {
            this.firstValue = value;
            this.changed = true;
        }
    }

    /**
     * Sets the second value.
     */
    protected final void setSecondValue(
        final int value
    ) {
        if (this.secondValue != value) {
            this.secondValue = value;
            this.changed = true;
        }
    }

    /**
     * Sets the third value.
     */
    protected final void setThirdValue(
        final int value
    ) {
        if (this.thirdValue != value) {
            this.thirdValue = value;
            this.changed = true;
        }
    }

    /**
     * Sets the enabled flag.
     */
    protected final void setEnabled3(
        final boolean fixed
    ) {
        // The flag is set only when enabled actually flips.
        if (this.enabled != fixed) {
            this.enabled = fixed;
            this.changed = true;
        }
    }

    /**
     * {@inheritDoc}
     */
    protected void doStart() {
        this.releaseDependants();
        this.notifyManager();
    }

    /**
     * {@inheritDoc}
     */
    protected void describe() {
    // Sub classes to implement this.
    }

    /**
     * {@inheritDoc}
     */
    protected void onRateChanged(
        final int old
    ) {
    // Sub classes to implement this.
    }

    /**
     * {@inheritDoc}
     */
    protected void onActiveChanged(
        final boolean oldState
    ) {
    // Sub classes to implement this.
    }

    /**
     * Returns true if a parameter has changed since the flag was last cleared, otherwise false.
     * 
     * @return See above.
     */
    protected final boolean isChanged() {
        return this.changed;
    }

    /**
     * Sets the changed flag.
     * 
     * @param state
     */
    protected final void setChanged(
        final boolean state
    ) {
        // Nothing in this class clears changed except this method.
        this.changed = state;
    }

    /**
     * {@inheritDoc}
     */
    public final boolean isActive() {
        return this.active;
    }
}
