/*
 * Item panel that ties the primary and secondary ring controls each to a manual ring command
 * object and its state object.
 */
package unnamed;

import wmt.common.framework.HasRenderer;
import wmt.common.framework.ExecutionHook;

public final class SignalSettingsEditor extends AbstractItemPanel {
   public SignalSettingsEditor(
      String protectionHelp,
      ExecutionHook session,
      HasRenderer view,
      RmHandler iconWriter
   ) {
      super(protectionHelp, session, view, iconWriter);
      // Each call maps one control id to a command object and its matching state object. Primary
      // and secondary use separate objects.
      this.putItemHandler(
         wmt.common.framework.ControlId.RING_CONTROL_PRIMARY,
         MibObjectRegistry.protFaultManualRingPrimary,
         MibObjectRegistry.protFaultManualRingStatePrimary
      );
      this.putItemHandler(
         wmt.common.framework.ControlId.RING_CONTROL_SECONDARY,
         MibObjectRegistry.protFaultManualRingSecondary,
         MibObjectRegistry.protFaultManualRingStateSecondary
      );
   }
}
