/*
 * Reads and writes the RSTP enable flag, path cost and port priority of two Ethernet channels.
 * onCommit builds two fresh channels and queues reads of the three values, and onRetry queues them
 * again. onNotice stores each reply into the channel named by its instance, correcting rejected
 * values with a message. onAbort clears RSTP on channels in conflict with the mode of operation,
 * then hands the array to the source model. Writing starts in onSubmit with channel instance 1,
 * and each onAdjust moves to the next instance until count is passed.
 */
package unnamed;

import wmt.common.framework.HasRenderer;

/**
* Defines the transaction to get and set the Ethernet Channel state
*/
public final class ChannelPage extends TerminalTransaction
{
  /**
   * Array slots 0 and 1 hold MIB channel instances 1 and 2; index - 1 maps one to the other.
   */
  private EthernetPort [] channels = new EthernetPort [2] ;
  private int selected = 0 ;
  /**
   * index is the 1-based channel instance being written, and count is the last instance to write.
   */
  private int index = 0 ;
  private int count = 0 ;
  private EthernetPortModel source = null ;

  public ChannelPage ( String title,
                       wmt.common.framework.ExecutionHook context,
                       wmt.common.framework.HasRenderer hasRenderer, 
                       EthernetPortModel source )
  {
    super ( title, context, hasRenderer ) ;
    this.source = source ;
  }

  protected final void onCommit ( ConfigStatus request )
  {
    setMode ( 2 ) ;

    // New ports labelled "C0" and "C1" start with RSTP off, so a channel whose reply never arrives
    // stays disabled.
    for ( int i = 0 ; i < 2 ; i++ )
      channels [i] = new EthernetPort ( "C" + i, false ) ;
      
    selected = 0 ;
    addChannelItems ( request ) ;

  }
    
  //-----------------------------------------------------------------------
  // Overrides for Tx
  //-----------------------------------------------------------------------

  protected final void onRetry ( ConfigStatus request )
  {
    addChannelItems ( request ) ;
  }

  private void addChannelItems ( ConfigStatus request )
  {
    SlotContext id = getReadContext () ;

    // Order matters: onNotice reads registry[0] as enable, registry[1] as cost and registry[2] as
    // priority.
    request.add ( new IntegerValue ( id, 
                                     MibObjectRegistry.inuEsConfigTCRstpEnable,
                                     0 ) ) ;
    request.add ( new IntegerValue ( id, 
                                     MibObjectRegistry.inuEsConfigTCCost,
                                     0 ) ) ;
    request.add ( new IntegerValue ( id, 
                                     MibObjectRegistry.inuEsConfigTCRstpPortPriority,
                                     0 ) ) ;
  }
  
  protected final void onSubmit ( ConfigStatus request )
  {
    // Trace: onSubmit writes instance 1, onAdjust raises index to 2 and writes it, then at 3 > 2
    // it calls finish, so exactly two rounds of writes go out.
    count = 2 ;
    index = 1 ;
    // The array now comes from the source model, and it must hold at least count entries because
    // addChannelItem indexes it with index - 1.
    channels = source.getText () ;
    addChannelItem ( request ) ;
  }
  
  protected final void onAdjust ( ConfigStatus request )
  {
    index++ ;
    if ( index > count )
      finish () ;
    else
      addChannelItem ( request ) ;
  }
  
  private void addChannelItem ( ConfigStatus request )
  {
    SlotContext id = getWriteContext () ;

    IntegerValue value = new IntegerValue ( id, 
                                            MibObjectRegistry.inuEsConfigTCRstpEnable,
                                            index ) ;
    boolean rstpEnable = channels [ index - 1 ].isSet () ;
    // The enable flag is encoded as 1 for true and 2 for false.
    value.setValue ( rstpEnable ? 1 : 2 ) ;
    request.add ( value ) ;
                                            
    value = new IntegerValue ( id, 
                               MibObjectRegistry.inuEsConfigTCCost,
                               index ) ;
    value.setValue ( channels [ index - 1 ].getValue () ) ;
    request.add ( value ) ;
    
    value = new IntegerValue ( id, 
                               MibObjectRegistry.inuEsConfigTCRstpPortPriority,
                               index ) ;
    // The port priority is taken from the port's limit, and the cost above from its value.
    value.setValue ( channels [ index - 1 ].getLimit () ) ;
    request.add ( value ) ;
  }
  
  protected final void onNotice ( Object [] registry )
  {
    BaseObject rep = ( BaseObject ) registry [0] ;
    DottedNumber instance = rep.getInstance () ;
    // The first part of the instance is the 1-based channel number, so instance 2 becomes array
    // slot 1. This local index shadows the field.
    int index = instance.getPartValue ( 0 ) ;
    index-- ;
    // registry[0] serves twice, first as a BaseObject to read the instance and then as the
    // IntegerValue holding the enable flag.
    IntegerValue value = ( IntegerValue ) registry [0] ;
    boolean rstpEnable = false ;
    try
    {
      // A channel counts as enabled when the source's cached value for it is positive. RSTP
      // reported on for a disabled channel is forced off, with a message.
      boolean channelEnabled = ( source.getCachedValue ( index ) > 0 ) ;
      rstpEnable = BinaryCodec.decodeTruth ( value.getValue () ) ;
      if ( channelEnabled == false && rstpEnable == true )
      {
        rstpEnable = false ;
        addMessage ( "Ethernet Channel RSTP Enable", "Invalid because Channel is disabled '" + value.getValue () + "'",
                     String.valueOf ( rstpEnable ) ) ;
      }
      channels [index].setFlag ( rstpEnable ) ;
    }
    catch ( IllegalArgumentException e )
    {
      // Any IllegalArgumentException from the lookup or the decoding leaves RSTP off for this
      // channel.
      channels [index].setFlag ( false ) ;
      addMessage ( "Ethernet Channel RSTP Enable", "Invalid/Unknown '" + value.getValue () + "'",
                   String.valueOf ( false ) ) ;
    }
    
    value = ( IntegerValue ) registry [1] ;
    try
    {
      channels [index].setValue ( value.getValue () ) ;
    }
    catch ( IllegalArgumentException e )
    {
      // A rejected cost falls back to 0; the priority below does the same.
      channels [index].setValue ( 0 ) ;
      addMessage ( "Ethernet Channel Cost", "Invalid/Unknown '" + value.getValue () + "'",
                   String.valueOf ( 0 ) ) ;
    }
    
    value = ( IntegerValue ) registry [2] ;
    try
    {
      channels [index].setLimit ( value.getValue () ) ;
    }
    catch ( IllegalArgumentException e )
    {
      channels [index].setLimit ( 0 ) ;
      addMessage ( "Ethernet Channel Priority", "Invalid/Unknown '" + value.getValue () + "'",
                   String.valueOf ( 0 ) ) ;
    }
  }

  protected final void onAbort ()
  {
    EthPortType type = source.getItems2 () ;
    for ( int i = 0 ; i < channels.length ; i++ )
    {
      if ( channels [i].isSet () )
      {
        // For each channel with RSTP on, the other links under the current port type are checked.
        // Any of them that is a channel with RSTP on gets its flag cleared. The link's code is
        // used directly as the array slot.
        PortType [] others = PortType.fromCode ( i ).getOtherLinks ( type ) ;
        for ( int j = 0 ; j < others.length ; j++ )
        {
          if ( others [j].isChannel () )
          {
            EthernetPort chan = channels [others [j].getCode ()] ;
            if ( chan.isSet () )
            {
              chan.setFlag ( false ) ;
              addMessage ( others [j].getLabel () + " RSTP Enable",
                           "Invalid because of configuration of Mode of Operation",
                           String.valueOf ( false ) ) ;
            }
          }
        }
      }
    }
    // The source model gets the corrected array before the superclass abort runs.
    source.setItems ( channels ) ;
    super.onAbort () ;
  }
}
