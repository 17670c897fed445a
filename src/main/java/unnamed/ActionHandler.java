/*
 * Implements Callback2 so that each getItems2 call makes the option select whatever value its own
 * view currently holds.
 */
package unnamed;

final class ActionHandler implements Callback2 {
  ActionHandler(final SelectionOption option) {
    this.option = option;
  }
  
  private SelectionOption option;
  
  public final void getItems2() {
    option.select(option.view.getValue());
  }

}
