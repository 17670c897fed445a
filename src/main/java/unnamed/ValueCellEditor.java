package unnamed;

import javax.swing.DefaultCellEditor;

/**
 * A table cell editor that uses a VlanIdField as its editor component.
 */
public final class ValueCellEditor extends DefaultCellEditor
{
  VlanIdField editorField = null;  // Isolate editor class cast
  
  public ValueCellEditor() 
  {
    // The LimitedTextField only satisfies the super constructor; editorComponent and delegate are
    // replaced just below.
    super(new LimitedTextField());
    
    // A single click starts editing.
    this.setClickCountToStart(1);
    
    // Make new editor field
    editorField = new VlanIdField();
    
    // And assign it as the controlling "editor". 
    this.editorComponent = editorField;

    // reinstall the TEXT delegate 
    this.delegate = new EditorDelegate()
    {
      /** Provides value to System for editing
       */
      public void setValue(Object value)
      {
        // A null value leaves the field's previous text unchanged.
        if (value != null) {
          editorField.setText(value.toString());
        }
      }
      
      /** Converts editor field contents to the value elements in keeping with
       *  te required result class
       */
      public Object getCellEditorValue()
      {
        return editorField.getText();
      }
    };
    
    // Forward the field's actions to the delegate.
    this.editorField.addActionListener(delegate);
  }
}
