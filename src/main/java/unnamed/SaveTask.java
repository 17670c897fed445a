/*
 * Applies the owner's stored values first and then notifies observers, so they see the applied
 * state.
 */
package unnamed;

final class SaveTask implements Callback2 {
  private CounterSequence owner;

  SaveTask(CounterSequence owner) {
    this.owner = owner;
  }

  public final void getItems2() {
    this.owner.applyStoredValues();
    this.owner.observers.fireChanged();
  }
}
