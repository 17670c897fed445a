package wmt.common.components;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.metal.MetalLookAndFeel;

import unnamed.IconRow;
import unnamed.UiTheme;

/**
 * The TributaryRenderer paints (renders) a tributary description into an
 * existing component (usually an in-memory temporary instance of a component
 * subclass such as JPanel) so that it can be seen by the end user.
 */
final class TributaryRenderer extends JPanel implements ListCellRenderer
{
  /**
   * Constructs an TributaryRenderer instance
   */
  public TributaryRenderer()
  {
    // One instance serves every cell. Each call rebuilds its children and background, so nothing
    // from a previous cell leaks into the next.
    setLayout( new FlowLayout( FlowLayout.LEFT, 1, 1 ) );
    // The list paints this renderer into its own buffer, so a separate buffer here would only
    // duplicate work.
    setDoubleBuffered( false );
    tribNumberLabel.setOpaque( false );
    nameLabel.setOpaque( false );
    tribNumberLabel.setFont( UiTheme.getUserTextFont() );
    nameLabel.setFont( UiTheme.getUserTextFont() );
    // Fixed widths of 55 and 163 keep the number, name and ports at the same positions in every
    // row.
    tribNumberLabel.setPreferredSize( new Dimension( 55, 22 ) );
    nameLabel.setPreferredSize( new Dimension( 163, 22 ) );
  }

  public Component getListCellRendererComponent( JList list,
                                                 Object value,
                                                 int index,
                                                 boolean isSelected,
                                                 boolean cellHasFocus )
  {
    // set the tributary information to be rendered
    ChannelGroup tribInfo = (ChannelGroup)value;
    // clear previous renderings
    removeAll();

    // A null value renders as an empty panel with only the background set.
    if (tribInfo != null)
    {
      tribNumberLabel.setText( "Trib #"+ tribInfo.getId() + " " );
      // If the name is null or zero length, the quotes just make it that
      // much harder to identify.
      // Use one long 0 length string instead of several null strings
      String name = tribInfo.getName();
      // For example, the name Main shows as "Main", while a null or empty name shows nothing.
      nameLabel.setText( (name != null) && (name.length() > 0) ? "\"" + name +
                                                                 "\"" : "" );
      JComponent ports = tribIcons.populate( tribInfo.getChannels(),
                                             new Dimension( 16, 16 ),
                                             2,
                                             0 );
      add( tribNumberLabel );
      add( nameLabel );
      add( ports );
    }

    // Applied even for a null value, so the selection highlight still shows.
    if (isSelected)
      setBackground( MetalLookAndFeel.getMenuSelectedBackground() );
    else
      setBackground( MetalLookAndFeel.getMenuBackground() );

    return this;
  }

  /** the JLabel that presents the trib number */
  private JLabel tribNumberLabel = new JLabel();
  /** the JLabel that presents the name of the trib */
  private JLabel nameLabel = new JLabel();
  /** presents the ports contained in the trib in "user friendly" format */
  private IconRow tribIcons = new IconRow();

  /**
   * This implementation of repaint does nothing.
   */
  public void repaint( long tm,
                       int x,
                       int y,
                       int width,
                       int height )
  {
  }

  /**
   * This implementation of repaint does nothing.
   */
  public void repaint( Rectangle r )
  {
  }

  /**
   * This implementation of firePropertyChange does nothing for case that the
   * property is not text.
   */
  protected void firePropertyChange( String propertyName,
                                     Object oldValue,
                                     Object newValue )
  {
    // The name is compared by reference, so only a name that is the interned "text" literal is
    // forwarded; every other change is dropped.
    if (propertyName == "text")
      super.firePropertyChange( propertyName, oldValue, newValue );
  }

  // The following methods are all no-ops.
  public void firePropertyChange( String propertyName, byte oldValue, byte newValue )
  {
  }

  public void firePropertyChange( String propertyName, char oldValue, char newValue )
  {
  }

  public void firePropertyChange( String propertyName,
                                  short oldValue,
                                  short newValue )
  {
  }

  public void firePropertyChange( String propertyName, int oldValue, int newValue )
  {
  }

  public void firePropertyChange( String propertyName, long oldValue, long newValue )
  {
  }

  public void firePropertyChange( String propertyName, float oldValue, float newValue )
  {
  }

  public void firePropertyChange( String propertyName,
                                  double oldValue,
                                  double newValue )
  {
  }

  public void firePropertyChange( String propertyName,
                                  boolean oldValue,
                                  boolean newValue )
  {
  }
}
