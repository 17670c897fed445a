/*
 * Status source that lists contexts and the card type each one holds, built on a
 * ContextTypeManager over a component cache. contextsMatching filters contexts by their type
 * attributes and always appends IDU and TERMINAL. typeOf maps slot contexts through the manager,
 * IDU to the NCC card type, and every other context to TERMINAL. All status queries and listener
 * registrations are forwarded to an ObservableHolder that tracks the manager together with a
 * ReloadTrigger.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import wmt.common.framework.CardType;
import wmt.common.framework.ContextId;

public final class PortTypeModel implements StatusSource {

  private final ContextTypeManager contextTypes;

  final ObservableHolder holder = new ObservableHolder();

  public PortTypeModel(final ComponentCache componentCache) {
    this.contextTypes = new ContextTypeManager(componentCache);
    // The holder watches the reload trigger and the type manager, so isActive4 and the snapshot
    // reflect both.
    holder.addEntries(new ReloadTrigger(this), contextTypes);
  }

  /**
   * Returns all ContextId Objects that match the predicate
   * plus the TERMINAL and IDU contexts.
   * 
   * @param predicate The predicate used to test ContextId Objects
   * @return A  Collection of ContextId Objects whose corresponding
   * card types have attributes that test true against
   * the predicate.
   */

  public Collection contextsMatching(final Predicate predicate) {
    final List contexts = contextTypes.getContexts();
    final Collection matches = new ArrayList();
    for (final Iterator it = contexts.iterator(); it.hasNext(); ) {
      final ContextId x = (ContextId) it.next();
      final StatusKind attributes = contextTypes.getTypeAttributes(x);
      final CardType t = contextTypes.getTypeFor(x);
      // A context with card type NONE is skipped even when its attributes would pass the
      // predicate.
      if (t != CardType.NONE && predicate.test(attributes)) {
        matches.add(x);
      }
    }
    // These two are added without testing the predicate. For example, a predicate that rejects
    // everything returns exactly IDU and TERMINAL.
    matches.add(ContextId.IDU);
    matches.add(ContextId.TERMINAL);
    return matches;
  }
  
  public CardType typeOf(final ContextId x) {
    if (x.isSlot()) {
      return contextTypes.getTypeFor(x);
    }
    // Any non-slot context other than IDU is reported as TERMINAL.
    if (x == ContextId.IDU) {
      return CardType.NCC;
    }
    return CardType.TERMINAL;
  }

  @Override
  public final boolean isActive4() {
    return holder.allSatisfied();
  }

  @Override
  public final boolean isReady() {
    // Always false, whatever the state of the holder.
    return false;
  }

  @Override
  public final ValidationErrors getSnapshot() {
    return holder.getSnapshot();
  }

  @Override
  public final void onAdded(final Callback2 listener) {
    holder.onAdded(listener);
  }

  @Override
  public final void onRemoved(final Callback2 listener) {
    holder.onRemoved(listener);
  }

  @Override
  public final void onChanged(final Callback2 listener) {
    holder.onChanged(listener);
  }

  @Override
  public final boolean isActive() {
    return holder.isActive();
  }
}
