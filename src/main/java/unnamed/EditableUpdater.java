package unnamed;

/**
 * Makes the field editable only while the model is present and active, and then loads the model's value into it.
 */
final class EditableUpdater
    implements Callback2
{
    private LabeledField labeledField;
    
    /**
     * Constructor for the EditableUpdater object
     * 
     * @param labeledField back reference
     */
    EditableUpdater(LabeledField labeledField)
    {
        this.labeledField = labeledField;
    }
    
    public final void getItems2()
    {
        // Field is editable only while the model exists and is active.
        boolean editable = this.labeledField.model != null && this.labeledField.model.isActive4();
        this.labeledField.field.setEditable(editable);
        // Text is loaded only when editable, so a disabled field keeps its old text.
        if (editable) this.labeledField.field.setText((String)this.labeledField.model.getValues());
    }
}
