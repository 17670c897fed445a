/*
 * Fixed set of software load states, each passing a display name, an LED image and a description
 * to StatusBase. The constructor is private, so these constants are the only instances and the
 * predicates compare them by identity. fromMibValue maps numeric MIB codes to states, and the
 * predicates classify each state by contactability, completion, incompatibility warnings and which
 * profile actions apply.
 */
package wmt.common.framework;

import unnamed.ProfileLoadAction;

public final class SoftwareStatus extends StatusBase {
    public static final SoftwareStatus OK =
            new SoftwareStatus("Software OK", "led_panel_green.gif", "Software OK.");
    public static final SoftwareStatus AwaitingActivation =
            new SoftwareStatus(
                    "Software transferred, awaiting activation",
                    "led_panel_coolblue.gif",
                    "Software has been preloaded, and can be activated when ready.");
    public static final SoftwareStatus Transferring =
            new SoftwareStatus("Transferring software", "led_panel_off.gif", "Software is loading.");
    public static final SoftwareStatus Activating =
            new SoftwareStatus(
                    "Activating software", "led_panel_off.gif", "Software is activating.");
    public static final SoftwareStatus UnknownState =
            new SoftwareStatus(
                    "Operation failed: Unknown state",
                    "led_panel_red.gif",
                    "The software loading process has gone into an unknown state and it is likely that it has failed. "
                            + "Retrying the software load will clear this problem.");
    /**
     * Several failure states are private and can be reached from outside only through fromMibValue
     * and getComponents.
     */
    private static SoftwareStatus LoadFailed =
            new SoftwareStatus(
                    "Load failed: Cannot transfer",
                    "led_panel_red.gif",
                    "Failed to transfer software files to the unit.");
    public static final SoftwareStatus LoadIncompatibleModule =
            new SoftwareStatus(
                    "Load Warning: Incompatible module",
                    "led_panel_red.gif",
                    "The software version is not compatible with at least one of the modules.");
    private static SoftwareStatus ActivateIncompatibleModule =
            new SoftwareStatus(
                    "Activate Warning: Incompatible module",
                    "led_panel_red.gif",
                    "The software version is not compatible with at least one of the modules.");
    private static SoftwareStatus RollbackFailed =
            new SoftwareStatus(
                    "Rollback failed: Cannot switch",
                    "led_panel_red.gif",
                    "The node failed to switch over to the previous software files.");
    private static SoftwareStatus LoadIncompatible =
            new SoftwareStatus(
                    "Load Failed: Incompatible",
                    "led_panel_red.gif",
                    "The software version is not compatible with the terminal.");
    public static final SoftwareStatus ContactLost =
            new SoftwareStatus("Cannot contact unit", "led_panel_orange.gif",
                    "Cannot contact this unit, it may be missing or temporarily unavailable.");
    private static SoftwareStatus ActivationFailed =
            new SoftwareStatus(
                    "Activation failed: Cannot switch",
                    "led_panel_red.gif",
                    "The unit failed to switch over to the downloaded software files.");
    public static final SoftwareStatus Checking =
            new SoftwareStatus(
                    "Checking status", "led_panel_off.gif", "Checking the status of the unit.");
    public static final SoftwareStatus ManagedByTerminal = new SoftwareStatus(
            "Software automatically managed by terminal",
            "led_panel_green.gif",
            "Software automatically managed by terminal.");
    public static final SoftwareStatus RollbackInProgress =
            new SoftwareStatus(
                    "Rollback in progress", "led_panel_off.gif", "Software Rollback in progress.");

    private SoftwareStatus(String name1, String imageUrl, String description1) {
        super(name1, imageUrl, description1);
    }

    /**
     * Resolves the given MIB status code to the SoftwareStatus that represents it. If the
     * given status code is not supported, an IllegalArgumentException is thrown.
     *
     * @param mibValue the MIB status value to be resolved.
     * @return the matching SoftwareStatus object.
     */
    public static SoftwareStatus fromMibValue(int mibValue) {
        // Several codes share a state: 0, 1 and 3 give Transferring; 7, 9 and 10 give OK; 5 and 6
        // give UnknownState; 8 and 17 give AwaitingActivation. Every code from 0 to 17 is mapped,
        // and anything else throws.
        switch (mibValue) {
            case 0:
                return Transferring;
            case 7:
                return OK;
            case 2:
                return Activating;
            case 3:
                return Transferring;
            case 4:
                return RollbackInProgress;
            case 5:
                return UnknownState;
            case 6:
                return UnknownState;
            case 1:
                return Transferring;
            case 9:
                return OK;
            case 8:
                return AwaitingActivation;
            case 10:
                return OK;
            case 11:
                return LoadIncompatibleModule;
            case 12:
                return ActivateIncompatibleModule;
            case 13:
                return LoadIncompatible;
            case 14:
                return LoadFailed;
            case 15:
                return ActivationFailed;
            case 16:
                return RollbackFailed;
            case 17:
                return AwaitingActivation;
            default:
                throw new IllegalArgumentException(
                        "MIB status value '" + mibValue + "' not supported");
        }
    }

    /**
     * Builds a new array on each call; the trailing comma adds no element.
     */
    protected final Displayable[] getComponents() {
        return new Displayable[]{OK, Transferring, Activating,
                AwaitingActivation, UnknownState, LoadFailed, LoadIncompatibleModule,
                ActivateIncompatibleModule, LoadIncompatible, ContactLost, ActivationFailed,
                RollbackFailed, Checking, ManagedByTerminal,};
    }

    /**
     * False for ContactLost, Checking and ManagedByTerminal, which no MIB code produces; true for
     * every other state, failures included.
     */
    public final boolean isContactable() {
        return this != ContactLost && this != Checking && this != ManagedByTerminal;
    }

    /**
     * Unsettled states are the three still in progress plus the two incompatible-module warnings;
     * UnknownState and the other failures count as settled.
     */
    public final boolean isSettled() {
        return (this != Transferring && this != ActivateIncompatibleModule
                && this != LoadIncompatibleModule && this != Activating
                && this != RollbackInProgress);
    }

    public final boolean isIncompatibleWarning() {
        return this == ActivateIncompatibleModule || this == LoadIncompatibleModule;
    }

    /**
     * ACTIVATE applies only when awaiting activation and ROLLBACK only when OK; any other action,
     * including null, applies to every state.
     */
    public final boolean isApplicableTo(ProfileLoadAction action) {
        if (action == ProfileLoadAction.ACTIVATE) {
            return this == AwaitingActivation;
        } else if (action == ProfileLoadAction.ROLLBACK) {
            return this == SoftwareStatus.OK;
        }
        return true;
    }
}
