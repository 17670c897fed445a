/*
 * Runs one terminal read. onCommit queues a read of the data rate capability on the read context.
 * onNotice takes the reply from registry[0], decodes it with BinaryCodec and stores the result in
 * the ToggleState given to the constructor. Only one value is requested, so only the first
 * registry slot is read.
 */
package unnamed;

/**
 * Reads whether the terminal reports the traffic channel data rates, and keeps the answer in the
 * ethernet settings flag; the channel status view polls the rates only while the flag is on.
 */
public final class EthernetSettingsState extends TerminalTransaction
{
  private ToggleState settings = null ;

  public EthernetSettingsState ( String title,
                                 wmt.common.framework.ExecutionHook context,
                                 wmt.common.framework.HasRenderer hasRenderer,
                                 ToggleState settings )
  {
    super ( title, context, hasRenderer ) ;
    this.settings = settings ;
  }

  protected final void onCommit ( ConfigStatus request )
  {
    request.add ( new IntegerValue ( getReadContext (),
                                     MibObjectRegistry.inuEsConfigTcDataRateCapability,
                                     0 ) ) ;
  }

  protected final void onNotice ( Object [] registry )
  {
    // registry[0] is taken to be the IntegerValue added in onCommit, since it is the only object
    // requested.
    IntegerValue value = ( IntegerValue ) registry [0] ;
    try
    {
      settings.setEnabled ( BinaryCodec.decodeAvailable ( value.getValue () ) ) ;
    }
    catch ( IllegalArgumentException e )
    {
      // An undecodable value counts as not available and is reported to the user.
      settings.setEnabled ( false ) ;
      addMessage ( "Ethernet Channel Data Rate Capability", "Invalid/Unknown '" + value.getValue () + "'",
                   String.valueOf ( false ) ) ;
    }
  }
}
