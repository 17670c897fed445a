/*
 * Reads the Ethernet bridge id and RSTP priority at instance 0 and writes the priority back from a
 * shared level model. onCommit queues both reads, and onNotice gets the replies in that order.
 * onNotice checks the reported id, stores the priority in the model, and falls back with a message
 * when a value is rejected. onSubmit sends whatever priority the model then holds.
 */
package unnamed;

import wmt.common.framework.HasRenderer;

/**
* Defines the transaction to get and set the Ethernet Bridge state
*/
public final class BridgePriorityPage extends TerminalTransaction
{
  /**
   * Shared with the caller: onNotice writes the read priority into it, and onSubmit reads it back
   * through getItems2 to send.
   */
  private LevelModel priority = null ;
  
  //-------------------------------------------------------------------------
  // BridgePriorityPage Methods
  //-------------------------------------------------------------------------
   
  public BridgePriorityPage ( String title,
                              wmt.common.framework.ExecutionHook context,
                              wmt.common.framework.HasRenderer hasRenderer,
                              LevelModel priority )
  {
    super ( title, context, hasRenderer ) ;
    this.priority = priority ;
  }

  protected final void onCommit ( ConfigStatus request )
  {
    SlotContext id = getReadContext () ;
    
    // The order of these two adds fixes the reply layout: onNotice casts registry[0] as the bridge
    // id and registry[1] as the priority.
    request.add ( new OctetStringField ( id,
                                         MibObjectRegistry.inuEsConfigBridgeId,
                                         0 ) ) ;
    request.add ( new IntegerValue ( id, 
                                     MibObjectRegistry.inuEsConfigRstpPriority,
                                     0 ) ) ;
  }
  
  protected final void onSubmit ( ConfigStatus request )
  {
    SlotContext id = getWriteContext () ;
    
    IntegerValue value = new IntegerValue ( id, 
                                            MibObjectRegistry.inuEsConfigRstpPriority, 
                                            0 ) ;
    value.setValue ( priority.getItems2 () ) ;
    request.add ( value ) ;
  }
  
  protected final void onNotice ( Object [] registry )
  {
    OctetStringField bridgeId = ( OctetStringField ) registry [0] ;
    try
    {
      // built only to check that the reported bridge id is valid
      new BridgeId ( bridgeId.getData () ) ;
    }
    catch ( IllegalArgumentException e )
    {
      // A rejected id is only reported: the message shows "Invalid/Unknown" with the value false.
      new BridgeId ( ByteConstants.ZERO_BYTES ) ;
      addMessage ( "Ethernet Bridge ID", "Invalid/Unknown ",
                   String.valueOf ( false ) ) ;
    }
    
    IntegerValue value = ( IntegerValue ) registry [1] ;
    try
    {
      // If either the conversion or setLevel throws IllegalArgumentException, the model takes the
      // default level, and the message shows the raw value next to that default.
      priority.setLevel ( ValueRange.of ( value.getValue () ) ) ;
    }
    catch ( IllegalArgumentException e )
    {
      priority.setLevel ( ValueRange.DEFAULT.getValue () ) ;
      addMessage ( "Ethernet Bridge Priority", 
                   "Invalid/Unknown '" + value.getValue () + "'",
                   String.valueOf ( ValueRange.DEFAULT.getValue () ) ) ;
    }
    // Reached after both values are handled, so the transaction finishes even when one or both
    // were replaced by fallbacks.
    finish () ;
  }
}
