/*
 * A base terminal transaction that keeps a map from tokens to ProfileKeyPair entries and passes
 * each submit to a required RmHandler, wrapped in a ReportDispatcher.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import wmt.common.framework.HasRenderer;

public abstract class AbstractItemPanel extends TerminalTransaction {
  private final RmHandler handler;
  /**
   * A raw map keyed by token; putItemHandler replaces any earlier pair stored for the same token.
   */
  final Map itemHandlers;

  public AbstractItemPanel(String name, wmt.common.framework.ExecutionHook callback, wmt.common.framework.HasRenderer title, RmHandler handler) {
    super(name, callback, title);
    itemHandlers = new HashMap();
    ArgumentChecks.require(handler);
    this.handler = handler;
  }

  protected final void putItemHandler(wmt.common.framework.Token item, ProfileKey entryKey, ProfileKey exitKey) {
    itemHandlers.put(item, new ProfileKeyPair(this, item, entryKey, exitKey));
  }

  protected final boolean shouldConnect() {
    return false;
  }

  protected final void onSubmit(ConfigStatus buttonId) {
    handler.handle(new ReportDispatcher(this, buttonId));
  }
}
