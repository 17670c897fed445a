package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.Serializable;

/**
 * Grid constraints for layout. The reserved fields are package-private and are never set by the
 * constructors.
 */
public final class LayoutParams
	implements Serializable, Cloneable
{
	public int gridx;
	public int gridy;
	public int gridwidth;
	public int gridheight;
	public double weightx;
	public double weighty;
	public int anchor;
	public int fill;
	public Insets insets;

	public int ipadx, ipady;

	int reserved1;
	int reserved2;
	int reserved3;
	int reserved4;
	int reserved5;
	int reserved6;

	public LayoutParams()
	{
		// By default gridx and gridy are RELATIVE and gridwidth and gridheight are 1. The anchor is
		// CENTER, nothing is filled, and the insets and padding are zero.
		gridx = gridy = GridBagConstraints.RELATIVE;
		gridwidth = gridheight = 1;
		weightx = weighty = 0;
		anchor = GridBagConstraints.CENTER;
		fill = GridBagConstraints.NONE;
		insets = new Insets( 0, 0, 0, 0 );
		ipadx = ipady = 0;
	}

	public LayoutParams( int gridx,
						int 	   gridy,
						int 	   gridwidth,
	   					int 	   gridheight,
	   					double     weightx,
	   					double     weighty,
	   					int		 anchor,
						int		 fill,
					    Insets	 insets,
	   					int		 ipadx,
	   					int		 ipady )
	{
		this.gridx = gridx;
		this.gridy = gridy;
		this.gridwidth = gridwidth;
		this.gridheight = gridheight;
		this.fill = fill;
		this.ipadx = ipadx;
		this.ipady = ipady;
		// The insets is stored by reference, so the caller must not change it later. The
		// constructor does not accept null, because clone copies the insets.
		this.insets = insets;
		this.anchor = anchor;
		this.weightx = weightx;
		this.weighty = weighty;
	}

	public final Object clone()
	{
		try
		{
			LayoutParams obj = (LayoutParams )super.clone();
			// Gives the clone its own Insets, so changing one insets does not affect the other.
			obj.insets = (Insets)this.insets.clone();
			return obj;
		} catch (CloneNotSupportedException cne) { throw new InternalError(); }
	}
}
