/*
 * Reads and writes a terminal's site details, namely contact, site grid, five descriptions and
 * five notes, through display-string objects, and keeps them in a SiteInfo. onCommit queues twelve
 * reads, and onSubmit queues writes of the contact, the site grid and each note whose slot is set.
 * onNotice takes the twelve read results in onCommit's order, stores them into the settings and
 * then calls finish. Text that the settings reject with ArgumentFormatException is stored again as
 * the result of prefixOf for its label and length limit.
 */
package unnamed;

public final class ConfigPage extends TerminalTransaction
{
  /**
   * Used by all three steps; it must be non-null before onSubmit or onNotice run, because both
   * call it directly.
   */
  private SiteInfo settings = null;
  
  public ConfigPage( String title, wmt.common.framework.ExecutionHook manager,
      wmt.common.framework.HasRenderer terminal, SiteInfo settings )
  {
    super( title, manager, terminal );
    
    this.settings = settings;
  }
  
  protected final void onCommit( ConfigStatus status )
  {
    // The order of these twelve adds fixes the positions onNotice reads: contact at 0, site grid
    // at 1, descriptions at 2 to 6, and notes at 7 to 11.
    status.add( new DisplayStringObject( getReadContext(),
        MibObjectRegistry.sysDetailsInfoContactDetails, 0 ) );
    
    status.add( new DisplayStringObject( getReadContext(),
        MibObjectRegistry.sysDetailsInfoSiteGrid, 0 ) );
    
    status.add( new DisplayStringObject( getReadContext(),
        MibObjectRegistry
        .sysDetailsInfoNotesDescription1, 0 ) );
    
    status.add( new DisplayStringObject( getReadContext(),
        MibObjectRegistry
        .sysDetailsInfoNotesDescription2, 0 ) );
    
    status.add( new DisplayStringObject( getReadContext(),
        MibObjectRegistry
        .sysDetailsInfoNotesDescription3, 0 ) );
    
    status.add( new DisplayStringObject( getReadContext(),
        MibObjectRegistry
        .sysDetailsInfoNotesDescription4, 0 ) );
    
    status.add( new DisplayStringObject( getReadContext(),
        MibObjectRegistry
        .sysDetailsInfoNotesDescription5, 0 ) );
    
    status.add( new DisplayStringObject( getReadContext(),
        MibObjectRegistry.sysDetailsInfoNotes1, 0 ) );

    status.add( new DisplayStringObject( getReadContext(),
        MibObjectRegistry.sysDetailsInfoNotes2, 0 ) );
    
    status.add( new DisplayStringObject( getReadContext(),
        MibObjectRegistry.sysDetailsInfoNotes3, 0 ) );
    
    status.add( new DisplayStringObject( getReadContext(),
        MibObjectRegistry.sysDetailsInfoNotes4, 0 ) );
    
    status.add( new DisplayStringObject( getReadContext(),
        MibObjectRegistry.sysDetailsInfoNotes5, 0 ) );
  }
  
  /**
   * Contact and site grid are always written; each note is written only when isSet reports its
   * slot, so an unset slot 2 leaves Notes3 out of the request.
   */
  protected final void onSubmit( ConfigStatus status )
  {
    final DisplayStringObject contactDetails =
      new DisplayStringObject( getWriteContext(),
          MibObjectRegistry
          .sysDetailsInfoContactDetails, 0 );
    
    contactDetails.setDisplayStringOrEmpty( settings.getName() );
    status.add( contactDetails );
    
    final DisplayStringObject siteGrid =
      new DisplayStringObject( getWriteContext(),
          MibObjectRegistry
          .sysDetailsInfoSiteGrid, 0 );
    
    siteGrid.setDisplayStringOrEmpty( settings.getDescription() );
    status.add( siteGrid );
    
    if ( settings.isSet( 0 ) )
    {
      final DisplayStringObject note1 =
        new DisplayStringObject( getWriteContext(),
            MibObjectRegistry.sysDetailsInfoNotes1, 0 );
      
      note1.setDisplayStringOrEmpty( settings.getItemText( 0 ) );
      status.add( note1 );
    }
    
    if ( settings.isSet( 1 ) )
    {
      final DisplayStringObject note2 =
        new DisplayStringObject( getWriteContext(),
            MibObjectRegistry.sysDetailsInfoNotes2, 0 );
      
      note2.setDisplayStringOrEmpty( settings.getItemText( 1 ) );
      status.add( note2 );
    }
    
    if ( settings.isSet( 2 ) )
    {
      final DisplayStringObject note3 =
        new DisplayStringObject( getWriteContext(),
            MibObjectRegistry.sysDetailsInfoNotes3, 0 );
      
      note3.setDisplayStringOrEmpty( settings.getItemText( 2 ) );
      status.add( note3 );
    }
    
    if ( settings.isSet( 3 ) )
    {
      final DisplayStringObject note4 =
        new DisplayStringObject( getWriteContext(),
            MibObjectRegistry.sysDetailsInfoNotes4, 0 );
      
      note4.setDisplayStringOrEmpty( settings.getItemText( 3 ) );
      status.add( note4 );
    }
    
    if ( settings.isSet( 4 ) )
    {
      final DisplayStringObject note5 =
        new DisplayStringObject( getWriteContext(),
            MibObjectRegistry.sysDetailsInfoNotes5, 0 );
      
      note5.setDisplayStringOrEmpty( settings.getItemText( 4 ) );
      status.add( note5 );
    }
  }
  
  protected final void onNotice( Object[] notice )
  {
    // Each cast expects a DisplayStringObject at that position; an array shorter than twelve
    // entries throws ArrayIndexOutOfBoundsException.
    final DisplayStringObject contactDetails =
      (DisplayStringObject)notice[ 0 ];
    // If the settings reject the text, this retries with prefixOf for the label Contact and a
    // limit of 64; a second rejection propagates.
    try
    {
      settings.setName( contactDetails.toString() );
    }
    catch ( ArgumentFormatException ee )
    {
      settings.setName( prefixOf( "Contact",
          contactDetails.toString(), 64 ) );
    }
    
    final DisplayStringObject siteGrid = (DisplayStringObject)notice[ 1 ];
    // Uses the same fallback as the contact, but with the label Site grid and the tighter limit of
    // 40.
    try
    {
      settings.setDescription( siteGrid.toString() );
    }
    catch (ArgumentFormatException ee )
    {
      settings.setDescription( prefixOf( "Site grid", siteGrid.toString(), 40 ) );
    }
    
    // Notes editing is switched on only around the ten description and note updates, and switched
    // off again before finish.
    settings.setNotesEditable( true );
    
    setDescription( 0, ( (DisplayStringObject)notice[ 2 ] ).toString() );
    setDescription( 1, ( (DisplayStringObject)notice[ 3 ] ).toString() );
    setDescription( 2, ( (DisplayStringObject)notice[ 4 ] ).toString() );
    setDescription( 3, ( (DisplayStringObject)notice[ 5 ] ).toString() );
    setDescription( 4, ( (DisplayStringObject)notice[ 6 ] ).toString() );
    
    // setNote skips slots that are not set, so a note read for an unset slot is dropped.
    setNote( 0, ( (DisplayStringObject)notice[ 7 ] ).toString() );
    setNote( 1, ( (DisplayStringObject)notice[ 8 ] ).toString() );
    setNote( 2, ( (DisplayStringObject)notice[ 9 ] ).toString() );
    setNote( 3, ( (DisplayStringObject)notice[ 10 ] ).toString() );
    setNote( 4, ( (DisplayStringObject)notice[ 11 ] ).toString() );

    settings.setNotesEditable( false );
    
    finish();
  }
  
  /**
   * For note slot noteNum (0 to 4), stores the value only if that slot is set. A rejected value is
   * retried through prefixOf with the label Note n, where n = noteNum + 1, so slot 2 gives Note 3,
   * and a limit of 64.
   */
  private void setNote( int noteNum, String value )
  {
    if ( settings.isSet( noteNum ) )
    {
      try
      {
        settings.setItem( noteNum, value );
      }
      catch ( ArgumentFormatException ee )
      {
        settings.setItem( noteNum, 
            prefixOf( "Note " + ( noteNum + 1 ),
                value, 64 ) );
      }
    }
  }
  
  private void setDescription( int descriptionNum, String value )
  {
    // An empty string clears the extra field by storing null. Any other value is stored, falling
    // back to prefixOf with the label Description n and a limit of 64, so index 0 gives
    // Description 1.
    if ( !value.equals( "" ) )
    {
      try
      {
        settings.setExtraField( descriptionNum, value );
      }
      catch ( ArgumentFormatException ee )
      {
        settings.setExtraField( descriptionNum,
            prefixOf( "Description " + ( descriptionNum + 1 ),
                value, 64 ) );
      }
    }
    else
    {
      settings.setExtraField( descriptionNum, null );
    }
  }
}
