/*
 * A table cell editor built on a length-limited text field. Editing starts on a single click, and
 * the edited text comes back through a ValidatedField that uses a NonEmptyValidator. The
 * constructor that takes a length also caps input at that length and shows the cap as a tooltip.
 */
package unnamed;

import java.awt.Font;

import javax.swing.DefaultCellEditor;

public final class TextCellEditor extends DefaultCellEditor {
  private LimitedTextField field = null;

  // state
  private int maxLength;

  public TextCellEditor()
  {
    super( new LimitedTextField() );
    
    configure( false, 0 );
  }

  public TextCellEditor( int length )
  {
    super( new LimitedTextField() );
    
    configure( true, length );
  }
  
  private void configure( boolean lengthSettable, int length )
  {
    setClickCountToStart( 1 );

    field = new LimitedTextField();
    
    if ( lengthSettable )
    {
      maxLength = length;
      
      // A negative length throws IllegalArgumentException; a length of 20 gives the tooltip "You
      // may enter up to 20 characters."
      if ( maxLength < 0 )
      { throw new IllegalArgumentException(); }
      
      final String helpText =
          "You may enter up to " + maxLength +
          " characters.";
      
      field.setToolTipText( helpText );
      field.setMaxLength( maxLength );
    }
    
    // Replacing editorComponent and delegate makes the table edit this field through the
    // validating delegate, instead of what the superclass constructor installed.
    editorComponent = field;

    final NonEmptyValidator validator = new NonEmptyValidator( this );
    final ValidatedField roleComponent =
      new ValidatedField( field, validator );

    delegate = new ValueEditorDelegate( this, roleComponent );

    // Pressing Enter in the field reaches the delegate, which ends the edit.
    field.addActionListener( delegate );
  }

  public final void setFont( Font font )
  {
    field.setFont( font );
  }

  final class ValueEditorDelegate extends EditorDelegate {

      private ValidatedField owner;

  	ValueEditorDelegate(TextCellEditor editor, ValidatedField vf) {
  		editor.super();
  		this.owner = vf;
  	}

  	/**
  	 * A null value is ignored, so the field keeps its previous text.
  	 */
  	public void setValue(Object obj) {
  		if (obj != null) {
  			this.owner.setValue(obj.toString());
  		}
  	}

  	public Object getCellEditorValue() {
  		return this.owner.getValidValue();
  	}

  }
}
