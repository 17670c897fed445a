/*
 * Visits each registered listener, which must be an ActionListener, and sends it an
 * ACTION_PERFORMED event with the command "Selected" and the search popup field as its source.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectedActionNotifier
implements ListenerVisitor
{
  private SearchPopupField source;

  SelectedActionNotifier(final SearchPopupField source)
  {
    this.source = source;
  }

  public final void accept(final Object subject)
  {
    ((ActionListener)subject).actionPerformed
    (new ActionEvent(source, ActionEvent.ACTION_PERFORMED, "Selected"));
  }
}
