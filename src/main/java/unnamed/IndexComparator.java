package unnamed;

final class IndexComparator
implements CellValidator
{
  private StaticRoutePanel owner;

  IndexComparator(final StaticRoutePanel owner)
  {
    this.owner = owner;
  }

  public final boolean isValid(final int column, final int row)
  {
    // The route list takes the row first, then the column.
    return owner.routeListModel.isCellEditable(row, column);
  }
}
