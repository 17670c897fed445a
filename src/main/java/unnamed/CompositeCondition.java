/*
 * Combines several StatusSource members into one: isActive4 holds only when every member is
 * active, while snapshots, callback registration and isActive are passed to an ObservableHolder
 * built over the same array.
 */
package unnamed;

public final class CompositeCondition implements StatusSource {

  final ObservableHolder evaluator;
  private StatusSource[] conditions;

  public CompositeCondition(StatusSource[] conditions) {
    this.conditions = conditions;
    // The holder gets a ConditionChangeForwarder bound to this instance, along with the member
    // array.
    evaluator = new ObservableHolder(conditions, new ConditionChangeForwarder(this));
  }

  public boolean isActive4() {
    // An empty array yields true.
    for (int i = 0; i < conditions.length; i++) {
      if (!conditions[i].isActive4()) {
        return false;
      }
    }
    return true;
  }

  /**
   * True if any member is ready, unlike isActive4, which needs every member active.
   */
  public boolean isReady() {
    // For an empty array this returns false, while isActive4 returns true.
    for (int i = 0; i < conditions.length; i++) {
      if (conditions[i].isReady()) {
        return true;
      }
    }
    return false;
  }

  public ValidationErrors getSnapshot() {
    return evaluator.getSnapshot();
  }

  public void onAdded(Callback2 callback) {
    evaluator.onAdded(callback);
  }

  public void onRemoved(Callback2 callback) {
    evaluator.onRemoved(callback);
  }

  public void onChanged(Callback2 callback) {
    evaluator.onChanged(callback);
  }

  public boolean isActive() {
    return evaluator.isActive();
  }
}
