/*
 * A LinkComponent that always reports CardType.AUX_PLAIN as its type. Its report and
 * interface-list methods start with assert false. With assertions enabled they throw
 * AssertionError. With assertions disabled, report still calls the superclass, and the list
 * methods return 0 or null.
 */
package wmt.common.framework;

import unnamed.ChannelFactory;
import unnamed.InterfaceType;
import unnamed.ModelSource;

public final class PlaceholderCard extends LinkComponent implements
        ManagedUnit {
  public PlaceholderCard(final String name, final ExecutionHook owner,
          final ChannelFactory channelFactory, final ModelSource modelSource) {
    super(name, owner, channelFactory, modelSource);
  }

  public final void report(final Named named, final CombinedListener listener) {
    assert false;
    super.report(named, listener);
  }

  public final CardType getConfig() {
    return CardType.AUX_PLAIN;
  }

  public final int getCount() {
    assert false;
    return 0;
  }

  public final InterfaceType getItem(final int index) {
    assert false;
    return null;
  }

  public final String getItemName(final int index) {
    assert false;
    return null;
  }
}
