/*
 * Protection observer contract for refreshing tributaries, applying a comparison condition to
 * tributary indices of a destination, and looking up the condition and event descriptors for a
 * destination.
 */
package unnamed;

import java.util.Iterator;

import wmt.common.framework.ComparisonCondition;
import wmt.common.framework.EventDescriptor;
import wmt.common.framework.ProtectionObserver;

public interface TributaryHandler extends ProtectionObserver {
  
  void refreshTributaries();
  
  void applyCondition(final Destination destination, final int[] indices,
      final ComparisonCondition predicate);
  
  Iterator  conditions();

  EventDescriptor[] descriptorsFor(Destination t);

  ComparisonCondition conditionFor(Destination t);
}
