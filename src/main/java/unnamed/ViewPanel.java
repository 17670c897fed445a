/*
 * Contract for a panel that supplies its text, its AWT component and its help topic, accepts a
 * help listener, has refresh, enable and reset hooks, and receives content from a MainFrame either
 * with or without a screen identifier.
 */
package unnamed;

import java.awt.Component;

import portal.help.HelpTopic;
import wmt.common.framework.TrackerEventListener;

public abstract interface ViewPanel
{
  public abstract String getText();
  
  public abstract Component getComponent();
  
  public abstract void setHelp(TrackerEventListener paramTrackerEventListener);
  
  public abstract void refresh();
  
  public abstract void setEnabled(boolean paramBoolean);
  
  public abstract void reset();
  
  public abstract void setContent(MainFrame paramMainFrame, ScreenIdentifier paramScreenIdentifier);
  
  public abstract void addContent(MainFrame paramMainFrame);
  
  public abstract HelpTopic getHelp();
}
