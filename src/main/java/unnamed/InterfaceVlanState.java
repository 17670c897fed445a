/*
 * Reads and writes the per-port RSTP settings of four ports held by an EthernetPortsPanel, driven
 * by the TerminalTransaction callbacks. A read starts in onCommit, which copies the source's ports
 * and requests the three columns. Each reported row arrives in onNotice and updates the matching
 * copy, and onAbort hands the array back to the source. A write starts in onSubmit and sends one
 * port per step, with onAdjust moving index from 1 to 4 before calling finish. The ports array is
 * the state that the read and write halves share.
 */
package unnamed;

/**
 * Defines the transaction to get and set the RSTP settings (enable, cost and priority) of the
 * four Ethernet ports.
 */
public final class InterfaceVlanState extends TerminalTransaction
{
  private EthernetPort [] ports = new EthernetPort [4] ;
  /**
   * The 1-based number of the port being written; only the write steps use this field.
   */
  private int index = 0 ;
  private int count = 0 ;
  private EthernetPortsPanel source = null ;

  public InterfaceVlanState ( String title,
                              wmt.common.framework.ExecutionHook context,
                              wmt.common.framework.HasRenderer hasRenderer,
                              EthernetPortsPanel source )
  {
    super ( title, context, hasRenderer ) ;
    this.source = source ;
  }

  protected final void onCommit ( ConfigStatus request )
  {
    // The four ports are read as a table; each row is read into a copy of the port the source
    // holds, so the port's other settings are kept.
    setMode ( 2 ) ;

    EthernetPort [] current = source.getText () ;
    try
    {
      // A null entry in the source becomes a new EthernetPort, so onNotice always has an object to
      // fill.
      for ( int i = 0 ; i < 4 ; i++ )
        ports [i] = current [i] == null ? new EthernetPort () : ( EthernetPort ) current [i].clone () ;
    }
    catch ( CloneNotSupportedException e )
    {
      // EthernetPort is Cloneable, so this cannot happen.
      throw new InternalError () ;
    }

    addPortItems ( request ) ;
  }

  protected final void onRetry ( ConfigStatus request )
  {
    // A retry sends the same three column requests again without copying the ports, so any values
    // already filled in are kept.
    addPortItems ( request ) ;
  }

  private void addPortItems ( ConfigStatus request )
  {
    SlotContext id = getReadContext () ;

    // The requests are added in the order enable, cost, priority, which is the order onNotice
    // reads them from registry[0], registry[1] and registry[2].
    request.add ( new IntegerValue ( id,
                                     MibObjectRegistry.inuEsConfigPortRstpEnable,
                                     0 ) ) ;
    request.add ( new IntegerValue ( id,
                                     MibObjectRegistry.inuEsConfigPortCost,
                                     0 ) ) ;
    request.add ( new IntegerValue ( id,
                                     MibObjectRegistry.inuEsConfigPortRstpPortPriority,
                                     0 ) ) ;
  }

  protected final void onSubmit ( ConfigStatus request )
  {
    count = 4 ;
    index = 1 ;
    // index is 1-based, so port 1 maps to array slot 0.
    ports = source.getText () ;
    // Only port 1 is sent here; ports 2 to 4 follow, one per onAdjust.
    addPortItem ( request ) ;
  }

  protected final void onAdjust ( ConfigStatus request )
  {
    // Ports are written one per step; after port 4 the transaction finishes.
    index++ ;
    // For example, after port 4 is sent, index becomes 5, which exceeds count 4, so finish runs
    // instead of another addPortItem.
    if ( index > count )
      finish () ;
    else
      addPortItem ( request ) ;
  }

  private void addPortItem ( ConfigStatus request )
  {
    SlotContext id = getWriteContext () ;

    IntegerValue value = new IntegerValue ( id,
                                            MibObjectRegistry.inuEsConfigPortRstpEnable,
                                            index ) ;
    // RSTP enable is encoded as 1 for true and 2 for false.
    value.setValue ( ports [ index - 1 ].isSet () ? 1 : 2 ) ;
    request.add ( value ) ;

    value = new IntegerValue ( id,
                               MibObjectRegistry.inuEsConfigPortCost,
                               index ) ;
    // Cost is taken from the port's value and priority from its limit, the same fields that
    // onNotice fills on a read.
    value.setValue ( ports [ index - 1 ].getValue () ) ;
    request.add ( value ) ;

    value = new IntegerValue ( id,
                               MibObjectRegistry.inuEsConfigPortRstpPortPriority,
                               index ) ;
    value.setValue ( ports [ index - 1 ].getLimit () ) ;
    request.add ( value ) ;
  }

  protected final void onNotice ( Object [] registry )
  {
    BaseObject rep = ( BaseObject ) registry [0] ;
    // The reported instance is the port number, 1 to 4.
    int index = rep.getInstance ().getPartValue ( 0 ) - 1 ;

    // The first registry entry both identifies the row's port and carries the enable value.
    IntegerValue value = ( IntegerValue ) registry [0] ;
    try
    {
      // An enable code that decodeTruth rejects is stored as false and reported with addMessage;
      // the exception is caught, so the row's cost and priority are still read.
      ports [index].setFlag ( BinaryCodec.decodeTruth ( value.getValue () ) ) ;
    }
    catch ( IllegalArgumentException e )
    {
      ports [index].setFlag ( false ) ;
      addMessage ( "Ethernet Port " + ( index + 1 ) + " RSTP Enable", "Invalid/Unknown '" + value.getValue () + "'",
                   String.valueOf ( false ) ) ;
    }

    value = ( IntegerValue ) registry [1] ;
    ports [index].setValue ( value.getValue () ) ;

    value = ( IntegerValue ) registry [2] ;
    ports [index].setLimit ( value.getValue () ) ;
  }

  protected final void onAbort ()
  {
    // The end of the table: the ports read are pushed to the source before the base abort runs.
    source.setItems ( ports ) ;
    super.onAbort () ;
  }
}
