/*
 * Moves focus from the owning SearchPopupField into its inputField whenever the owner gains focus;
 * losing focus is ignored.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class FocusRequestListener
  implements FocusListener
{
  private SearchPopupField owner;
  
  FocusRequestListener(SearchPopupField paramSearchPopupField)
  {
    owner = paramSearchPopupField;
  }
  
  public final void focusGained(FocusEvent paramFocusEvent)
  {
    owner.inputField.requestFocusInWindow();
  }
  
  public final void focusLost(FocusEvent paramFocusEvent) {}
}
