package unnamed;

import java.math.BigDecimal;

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

    /**
     * Puts the cell's value into the decimal field and gives the field's text back in the cell's
     * own class (one with a String constructor, as BigDecimal and Integer have).
     */
    private final class RangeEditorDelegate extends EditorDelegate
    {
	RangeEditorDelegate(RangeCellEditor owner)
	{
	    owner.super();
	}

	public void setValue(Object cellValue)
	{
	    value = cellValue;
	    valueClass = (cellValue == null) ? null : cellValue.getClass();
	    editor.setText((cellValue != null) ? cellValue.toString() : "");
	}

	public Object getCellEditorValue()
	{
	    String text = editor.getText();
	    if (valueClass == null || valueClass == String.class)
	    {
		return text;
	    }
	    try
	    {
		range.setValue(new BigDecimal(text));
		return valueClass.getConstructor(new Class[] { String.class }).newInstance(new Object[] { text });
	    }
	    catch (Exception e)
	    {
		// text the cell's class does not take, or out of the range's limits, keeps the value the
		// cell had
		return value;
	    }
	}
    }

    DecimalField editor	= null;
    CyclicBigDecimalRange  range = null;
    private String description;
    Class  valueClass = null;
    Object value = null;
}
