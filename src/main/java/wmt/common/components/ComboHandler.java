/*
 * Sends Swing action events and configuration change notifications alike to the owning
 * AlarmActionPanel's onFlagSelection, ignoring both event payloads, so either source reaches the
 * same handler.
 */
package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.ActionSink;
import unnamed.ConfigChangeEvent;

/**
 * The ComboHandler listens for changes in attribute selection.
 * 
 * @see AlarmActionPanel
 */
final class ComboHandler implements ActionListener, ActionSink
{
  ComboHandler( AlarmActionPanel newOwner )
  {
    owner = newOwner;
  }

  public void onChange( ConfigChangeEvent model )
  {
    owner.onFlagSelection();
  }

  public void actionPerformed( ActionEvent e )
  {
    owner.onFlagSelection();
  }

  private AlarmActionPanel owner;
}
