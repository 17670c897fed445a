/*
 * Joins the StatusSource and ListenerRegistry2 contracts into one interface with no members of its
 * own.
 */
package unnamed;

import wmt.common.framework.ListenerRegistry2;
import wmt.common.framework.StatusSource;

public interface CompositeListener3
  extends StatusSource, ListenerRegistry2
{}
