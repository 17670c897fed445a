package unnamed;

import javax.swing.DefaultCellEditor;

/**
 * Cell editor for decimals that shows the range's limits in its tooltip and enforces them.
 */
public final class RangeCellEditor extends DefaultCellEditor
{
    public RangeCellEditor(CyclicBigDecimalRange range, String description)
    {
	// The field given to the superclass is replaced below by the one that is actually used.
	super( new DecimalField() );

	this.range = range;
	this.description = description;

	String tip = "";

	// A null limit leaves its part out of the tooltip.
	if (range.getMin() != null)
	{
	    tip += "Minimum: " + range.getMin()
		+ "  ";
	}

	if (range.getMax() != null)
	{
	    tip += "Maximum: " + range.getMax()
		+ " ";
	}

	if (range.getResolution() != null)
	{
	    tip += "Resolution: " + range.getResolution();
	}

	// A null description would throw here, since it is dereferenced with no check.
	if( ! description.equals( "" ) ) {
	    tip += "\n" + description;
	}

	// A single click starts editing.
	setClickCountToStart(1);
	editor = new DecimalField();
	editor.markEdited( true );
	editor.setToolTipText( StringUtils.toHtml( tip ) );
	editor.setMinimum(range.getMin());
	editor.setMaximum(range.getMax());
	editor.setResolution(range.getResolution());
	editorComponent = editor;
	delegate = new RangeEditorDelegate(this);
	editor.addActionListener(delegate);
    }

    DecimalField editor	= null;
    CyclicBigDecimalRange  range = null;
    private String description;
    Class  valueClass = null;
    Object value = null;
}
