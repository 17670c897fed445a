/*
 * Callback that, when run, selects the radio option matching the stored value on the owner's state
 * holder.
 */
package unnamed;

final class AssignTask implements Callback2 {
  private Object value;
  private BoundValueHolder owner;

  AssignTask(BoundValueHolder owner, Object value) {
    this.owner = owner;
    this.value = value;
  }

  public final void getItems2() {
    this.owner.stateHolder.selectRadio(this.value);
  }
}
