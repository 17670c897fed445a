/*
 * A chart renderer that draws nothing and ignores every setter, reporting zero start and end and
 * no layout. It only takes up vertical space: its preferred and minimum sizes are both zero wide
 * and as tall as the height fixed at construction.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics2D;

final class NullView
	implements ChartRenderer
{
	private final int height;

	public NullView( int height )
	{
		this.height = height;
	}

	public final void setAlignment( IndexedSource weatherData )
	{

	}

	public final void setAxis( AxisScale scale )
	{

	}

	public final void setStart( double v )
	{

	}

	public final void setEnd( double v )
	{

	}

	public final double getStart()
	{
		return 0;
	}

	public final double getEnd()
	{
		return 0;
	}

	public final CallOut getLayout( Dimension size )
	{
		return null;
	}

	public final void setHeight( int cursor )
	{

	}

	public final void paintBackground( Graphics2D g, Dimension size )
	{

	}

	public final void paintContent( Graphics2D g, Dimension size )
	{

	}

	public final void paintOverlay( Graphics2D g, Dimension size )
	{

	}

	public final Dimension getPreferredSize()
	{
		return new Dimension( 0, height );
	}
	public final Dimension getMinimumSize()
	{
		return getPreferredSize();
	}
}
