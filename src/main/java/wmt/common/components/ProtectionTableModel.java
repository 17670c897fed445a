/*
 * Shows one table row per status item of a StatusIndicatorModel. On the first onDependantsReady it
 * declares seven columns, then each time rebuilds the rows, storing type, ID, description and
 * location and leaving the OK, severity and problems cells null. getCell computes columns 2 to 5
 * directly from the data source at read time, so those values stay current without rebuilding
 * rows. onEvent notifies the table manager and drops pending row edits.
 */
package wmt.common.components;

import unnamed.BooleanValues;
import unnamed.DimensionKey;
import unnamed.Preconditions;
import unnamed.StatusIndicatorModel;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Alarm;
import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.Attributes2;
import wmt.common.framework.CardType;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.ConnectionType;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Displayable;
import wmt.common.framework.Element2;
import wmt.common.framework.PhysicalLocation;

/**
 * Table of the status items of a StatusIndicatorModel, with their type, ID,
 * location, health, severity and problems.
 */
public final class ProtectionTableModel extends AbstractPortTable implements
    SettingsItemB
{
  public ProtectionTableModel(
      StatusIndicatorModel dm,
      Descriptor descriptor )
  {
    super( descriptor );
    // A null model is rejected before it is registered as handler and child.
    Preconditions.requireNonNull( dm );
    dataSource = dm;
    registerHandler( (ConnectionHandler)dataSource );
    addChild( (ActivityReporter)dataSource );
  }

  private Element2 itemAt( int row )
  {
    return dataSource.getStatusModel( row );
  }

  protected final void onEvent( Attributes2 options )
  {
    // The table is told of the change before pending row edits are dropped, so its next reads
    // come from fresh data.
    notifyManager();
    discardRows();
  }

  protected final void onDependantsReady()
  {
    // Guarded so repeated onDependantsReady calls do not append the seven columns again.
    if (!columnsAdded)
    {
      addRow( "Type", false, new DimensionKey( CardType.LINK_PLAIN.getPreferredSize(), 1 ) );
      addRow( "ID", false, null );
      addRow( "Description", false, null );
      addRow( "OK", false, null );
      addRow( "Sev", false, null );
      addRow( "Problems", false, new DimensionKey( Alarm.PLUGIN_INCORRECT.getPreferredSize(), 7 ) );
      addRow( "Location", false, null );
      columnsAdded = true;
    }
    releaseDependants();
    // Rows are rebuilt from the current item count each time this runs.
    int numRows = dataSource.getItems2();

    for (int i = 0; i < numRows; i++)
    {
      Element2 curr = itemAt( i );

      // The three nulls hold the OK, Sev and Problems columns, which getCell fills from dataSource
      // on each read.
      Object[] rowValues = {
          new Displayable[] { curr.getConfig() }, curr.getTitle(),
          curr.describeAt( ConnectionType.STANDARD ), null, null, null,
          (PhysicalLocation[])curr.getLocations() };

      addRows( rowValues );
    }

    // Selects the first row only when there is at least one.
    if (getComboBoxModel().getRowCount() > 0)
      selectRow( 0 );

    super.onDependantsReady();
  }

  protected final Object getCell( int row, int col )
  {
    switch (col)
    {
    // Location
    case 2:
      // Column 2 is the Description column in the addRow order above.
      return itemAt( row ).describeAt( ConnectionType.STANDARD );
    // OK
    case 3:
    {
      Displayable[] faults = dataSource.getPartsAt( row );
      AlarmSeverity compositeSeverity = dataSource.getSeverityValue( row );
      // OK holds only with zero fault parts and a severity of CLEARED or INDETERMINATE; a single
      // part, or any other severity, makes it false.
      boolean noFaults = faults.length == 0;
      boolean potentiallyGood = (compositeSeverity == AlarmSeverity.CLEARED)
          || (compositeSeverity == AlarmSeverity.INDETERMINATE);
      return BooleanValues.box( noFaults && potentiallyGood );
    }

    // Severity
    case 4:
      return dataSource.getSeverityValue( row );

    // Problems
    case 5:
      return dataSource.getPartsAt( row );

    default:
      // Columns 0, 1 and 6 come from the values stored in onDependantsReady.
      return getCellValue( row, col );
    }
  }

  /**
   * Nothing is applied when Ok is confirmed.
   */
  protected final void onOk()
  {
  }

  private final StatusIndicatorModel dataSource;

  private boolean columnsAdded = false;
}
