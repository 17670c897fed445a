package unnamed;

/**
 * Factory for creating ModemProfileHolder instances in terms of the current
 * selection list model.
 */
public final class CapabilityFactory implements ResultFactory {
  public CapabilityFactory(final SelectedItemsModel itemList,
                           final StateChangeListener sink) {
    listModel = itemList;
    callback = sink;
  }

  public final PanelProvider create(final DottedNumber index) {
    // Every holder shares the same list model and callback; only the index differs.
    return new ModemProfileHolder(listModel, callback, index);
  }

  private SelectedItemsModel listModel;
  private StateChangeListener callback;
}
