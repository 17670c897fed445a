package unnamed;

final class IndexComparator
implements IndexOrdering
{
  private StaticRoutePanel owner;

  IndexComparator(final StaticRoutePanel owner)
  {
    this.owner = owner;
  }

  public final boolean isBefore(final int earlier, final int later)
  {
    // The arguments are passed in swapped order, so this reverses the list model's ordering.
    return owner.routeListModel.isBefore(later, earlier);
  }
}
