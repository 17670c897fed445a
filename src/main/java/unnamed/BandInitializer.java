package unnamed;

/**
 * Initializer that assigns a {@link PortPriority} to each row of a table.
 * 
 */
final class BandInitializer implements Callback2
{
  /**
   * Creates a new initializer.
   * 
   * @param ctx
   *          not used by this initializer
   * @param bands
   *          the model whose bands get initialized
   */
  BandInitializer (final ComponentCache ctx, final DataTable bands)
  {
    super ();
    this.bands = bands;
  }

  public final void getItems2 ()
  {
    // Calculate priority and map it to a band, spreading the rows evenly
    // over four priority values.
    for (int i = 0; i < bands.getRowCount (); i++)
    {
      // (i << 2) / rowCount spreads the rows over values 0 to 3. With 6 rows: 0,0,1,2,2,3. An
      // empty table runs no iterations, so there is no division by zero.
      final PortPriority p = PortPriority.fromValue ( (i << 2)
                                                        / bands.getRowCount ());
      bands.setValueAt (i, PublishedArrayTable.arrayKey, p);
    }
  }

  /**
   * The model whose bands get initialized.
   */
  private DataTable bands;
}
