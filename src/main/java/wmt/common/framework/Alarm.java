/*
 * Defines the only alarm statuses that can exist, because the constructor is private and the class
 * is final. Each alarm is a StatusBase with a display name, an icon from Icons and a longer
 * description, and getComponents tells the base class which alarms make up the group.
 */
package wmt.common.framework;

import unnamed.Icons;
import unnamed.ImageLoader;

public final class Alarm extends StatusBase
{
   public static final Alarm REPLACEMENT_REQUIRED = new Alarm("Replacement Required", Icons.probReplaceIcon, "Plug-in needs replacing");
   public static final Alarm RADIO_PATH_DOWN = new Alarm("Radio path down", Icons.probRadioIcon, "Radio path is down");
   public static final Alarm SYSTEM_FAILURE = new Alarm("System failure", Icons.probFailureIcon, "Failure in the transport system");
   public static final Alarm SYSTEM_WARNING = new Alarm("System warning", Icons.probWarningIcon, "Problem detected in the transport system");
   public static final Alarm CONFIGURATION_PROBLEM = new Alarm("Configuration problem", Icons.probConfigIcon, "Software configuration problem");
   public static final Alarm DIAGNOSTICS_ACTIVE = new Alarm("Diagnostics Active", Icons.probDiagnosticIcon, "Diagnostic mode or test mode is active");
   public static final Alarm PLUGIN_INCORRECT = new Alarm("Plug-in Incorrect", Icons.probMismatchIcon, "Plug-in missing, not the expected type, or not ready");
   public static final Alarm CHECKING_PLUGIN = new Alarm("Checking plug-in", Icons.probCheckingIcon, "Checking the plug-in (can take up to 2 minutes)");
   /**
    * This is an alias for the same instance, not a new alarm. Identity checks therefore treat
    * NOT_READY and CHECKING_PLUGIN as one status.
    */
   public static final Alarm NOT_READY = CHECKING_PLUGIN;
   public static final Alarm PROTECTION_CABLE_UNPLUGGED = new Alarm("Protection cable unplugged", Icons.probProtCableIcon, "Protection cable unplugged");
   public static final Alarm RING_WRAPPED = new Alarm("Ring wrapped", Icons.probRingWrapIcon, "Ring wrapped");
   /**
    * MODULE_FAILURE and MODULE_NOT_RESPONDING share one icon, so only their name and description
    * tell them apart.
    */
   public static final Alarm MODULE_FAILURE = new Alarm("Module Failure", Icons.problemSoftwareFailureIcon, "Software has failed on this module");
   public static final Alarm MODULE_NOT_RESPONDING = new Alarm("Module not responding", Icons.problemSoftwareFailureIcon, "The module is not responding");

   private Alarm(final String name,
                 final ImageLoader image,
                 final String description)
   {
      super(name, image, description);
   }

   /**
    * Builds a fresh array on each call. It holds seven of the alarms above, in declaration order.
    * CHECKING_PLUGIN (and so NOT_READY), PROTECTION_CABLE_UNPLUGGED, RING_WRAPPED, MODULE_FAILURE
    * and MODULE_NOT_RESPONDING are not in it.
    */
   protected final Displayable[] getComponents()
   {
      return new Displayable[]{REPLACEMENT_REQUIRED,
                               RADIO_PATH_DOWN,
                               SYSTEM_FAILURE,
                               SYSTEM_WARNING,
                               CONFIGURATION_PROBLEM,
                               DIAGNOSTICS_ACTIVE,
                               PLUGIN_INCORRECT};
   }
}
