/*
 * Splits one ArrayValue across two delegates. Readiness and writes go straight to the gate, while
 * activity, snapshots, values and listener registration go to an internal DefaultObservableValue.
 * That group watches the policy and the gate, and when either changes it runs a ConditionalAction
 * built from this object, the policy and the context id.
 */
package unnamed;

import wmt.common.framework.ContextId;

/**
 * Data source whose readiness and writes go to the gate, while activity, snapshot, values and
 * listeners come from a group watching both the policy and the gate.
 */
public final class CompositeGate
  implements ArrayValue
{
  final DefaultObservableValue group;
  final ArrayValue gate;

  public CompositeGate(ContextId contextId, ContextTypeManager policy, ArrayValue gate)
  {
    this.gate = gate;
    group = new DefaultObservableValue();
    ConditionalAction action = new ConditionalAction(this, policy, contextId);
    // The group depends on the policy and the gate, and the conditional action built above is what
    // it runs when they change.
    group.setEntries(new ElementListener[] { policy, gate }, action);
  }

  public final boolean isActive4() {
    // Activity is answered by the group rather than the gate, so it reflects both watched sources.
    return group.isActive4();
  }

  public final boolean isReady() {
    return gate.isReady();
  }

  public final ValidationErrors getSnapshot() {
    return group.getSnapshot();
  }

  public final void onAdded(Callback2 action) {
    group.onAdded(action);
  }

  public final void onRemoved(Callback2 action) {
    group.onRemoved(action);
  }

  public final void onChanged(Callback2 action) {
    group.onChanged(action);
  }

  public final boolean isActive() {
    return group.isActive();
  }

  public final Object getValues() {
    return group.getValues();
  }

  /**
   * Writes bypass the group and go straight to the gate.
   */
  public final boolean setValues(Object values) {
    return gate.setValues(values);
  }
}
