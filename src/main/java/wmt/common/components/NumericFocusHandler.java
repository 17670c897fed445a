package wmt.common.components;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import unnamed.OspfArea;

/**
 * The NumericFocusHandler displays the properly formatted version of the
 * Area ID field when focus is lost.
 */
final class NumericFocusHandler extends FocusAdapter
{
  NumericFocusHandler( OspfAreaPanel owner, InterfaceConfigPanel newOwner )
  {
    this.owner = owner;
  }

  public final void focusLost( FocusEvent e )
  {
    // Text that parses is replaced by its normal form; text that OspfArea rejects stays exactly as
    // typed.
    try
    {
      String areaString = owner.areaField.getText();
      owner.areaField.setText( OspfArea.parse( areaString ).toString() );
    }
    catch (NumberFormatException ex)
    {
      // leave the text as it was entered
    }
  }

  private OspfAreaPanel owner;
}
