/*
 * Controller that links a PacketSizeConfig field to a BigDecimalSpinnerModel. On an event from the
 * field, it resets the spinner's maximum to field.reset() and its value to the field's current
 * value. The change handler is detached during that refresh. applySpinnerValue goes the other way,
 * converting the spinner value to an int, writing it to the field and notifying. The check methods
 * accept only the field's current value within its limits.
 */
package unnamed;

import java.math.BigDecimal;

import javax.swing.event.ChangeListener;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.BaseController;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;

public final class LimitedSpinnerModel
	extends BaseController
    implements ManagedComponent
{
    private static final BigDecimal MIN_VALUE = DecimalFactory.fromInt( 64 );
    private static final BigDecimal MAX_VALUE = DecimalFactory.fromInt( 1 );
    
    PacketSizeConfig field = null;
    
    final BigDecimalSpinnerModel spinnerModel = new BigDecimalSpinnerModel();
    private final ChangeListener changeHandler;
    
    /**
     * Constructor for LimitedSpinnerModel
     */
    public LimitedSpinnerModel( final PacketSizeConfig value, final Descriptor context )
    {
        super(context);
        Checks.notNull(value);
        this.field = value;
        // The cast needs the field to implement ConnectionHandler and ActivityReporter, the same
        // as for the ActivityReporter child below.
        addDependant( (ConnectionHandler)field );
        addChild( (ActivityReporter)field );
        
        this.changeHandler = new ChangeHandler(this);
        spinnerModel.setComparableValue(MIN_VALUE);
        spinnerModel.setDecimalValue(MAX_VALUE);
    }

    /** @see wmt.common.framework.LifecycleComponent#onEvent(wmt.common.framework.Attributes2) */
    protected final void onEvent(final Attributes2 source)
    {
        if (source.getSource()==field)
        {
        	// Detaching the handler keeps the programmatic updates below from reaching
        	// changeHandler; it is added back afterward.
        	spinnerModel.removeChangeListener(changeHandler);
        	// The maximum is set before the value, both taken from the field.
        	spinnerModel.setMaximum(DecimalFactory.fromInt(field.reset()));
        	spinnerModel.setValue(DecimalFactory.fromInt(field.getItems2()));
        	spinnerModel.addChangeListener(changeHandler);
        }
        notifyUpdate();
    }

    public final boolean isValidValue( final int value )
    {
		// True only when value equals the field's current value and does not exceed reset(); for
		// example with reset 1500 and current 100, only 100 passes.
		return value == field.getItems2() && value <= field.reset();
    }
    
    /** Accepts only the current value within range, otherwise throws */
    public final void setValueChecked( final int value )
    {
    	// Also requires at least MIN_VALUE.intValue(), which is 64; with reset 1500 and current
    	// 100, a value of 100 notifies, while 50 or 101 throws IllegalArgumentException.
    	if (value<=field.reset() && value>=MIN_VALUE.intValue()
            && value == field.getItems2())
            	notifyWith(false);
    		else throw new IllegalArgumentException();
    }

    public final int getItems2()
    {
        return field.getItems2();
    }

	/**
	 * Returns the spinner model.
	 * @return BigDecimalSpinnerModel
	 */
	public final BigDecimalSpinnerModel getComboBoxModel()
	{
		return spinnerModel;
	}

    private int convert( final Object value )
    {
        int num;
        try
        {
            // A non-BigDecimal value trips the assert when assertions are on; when they are off,
            // it yields 0.
            final BigDecimal longNum = (BigDecimal)value;
            num = longNum.intValue();
        }
        catch ( ClassCastException ex )
        {
            assert false;
            num = 0;
        }
        // Range asserts apply only with assertions enabled; otherwise out-of-range ints pass
        // through unchanged.
        assert num >= 0; 
        assert num <= field.reset(); 
        return num;
    }

    /** Applies the spinner value to the field and notifies */
    final void applySpinnerValue()
    {
        final int value = convert( spinnerModel.getValue() );
        // Writes the converted int with the flag set to true, then notifies with true.
        field.setPacketSize( value, true );
        notifyWith( true );
    }

} // end LimitedSpinnerModel
