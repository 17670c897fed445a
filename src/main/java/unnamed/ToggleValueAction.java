/*
 * Callback that keeps counter in step with the Boolean in split.second: a true flag raises a zero
 * counter to 1, and a false flag resets the counter to 0.
 */
package unnamed;

final class ToggleValueAction
  implements Callback2
{
  ToggleValueAction(SplitStream split, ArrayValue counter)
  {
    this.split = split;
    this.counter = counter;
  }
  
  public final void getItems2() {
    if (((Boolean)split.second.getValues()).booleanValue()) {
      // Only a zero counter is raised; a counter of 3 stays 3 while the flag is true, and becomes
      // 0 once it turns false.
      if (((BigNumber)counter.getValues()).intValue() == 0) {
        counter.setValues(new BigNumber(1.0));
      }
    } else {
      counter.setValues(new BigNumber(0.0));
    }
  }
  
  private ArrayValue counter;
  private SplitStream split;
}
