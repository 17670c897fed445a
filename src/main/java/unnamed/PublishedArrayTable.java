/*
 * Exposes an ArrayValue holding an Object array as a table whose rows are the array elements.
 * Reads with DEFAULT_SOURCE return the row index as a DottedNumber, and other keys return the
 * element. A write replaces the whole array with a modified copy. Listener and status calls pass
 * straight to the ArrayValue.
 */
package unnamed;

public final class PublishedArrayTable implements DataTable, PropertyNotifier {

  private final ArrayValue arrayValue;

  /**
   * getValueAt compares keys by identity, so callers must pass this exact object to read elements.
   */
  public static Source arrayKey = new EmptyText( "ArrayPublishedTableKey");

  public PublishedArrayTable( ArrayValue arrayValue ) {
	 
	this.arrayValue = arrayValue;
  }

  public void clear() {
    throw new UnsupportedOperationException();
  }

  public Object getValueAt( int index, Source key ) {
    if ( key == DEFAULT_SOURCE ) {
      return new DottedNumber(index);
    } else {
      // Any key other than DEFAULT_SOURCE is read as an array element; the assert checks the key
      // only when assertions are enabled.
      assert ( key == arrayKey );
        return ((Object[])this.arrayValue.getValues())[ index];
    }
  }

  public void removeRow( int index ) {
    throw new UnsupportedOperationException();
  }

  public boolean setValueAt( int index, Source key, Object value ) {
      Object[] tableValues = (Object[]) this.arrayValue.getValues();
    // An equal value writes nothing and returns false; a null value throws a NullPointerException
    // here.
    if ( value.equals( tableValues[ index ] ) )
      return false;

        // The array is copied before the change, so the ArrayValue receives a new array rather
        // than having its current one altered; the result of setValues is returned as is.
        Object[] values = tableValues.clone();
        values[ index ] = value;

         boolean valueSet = this.arrayValue.
              setValues( values );

         return valueSet;
  }

  public int getRowCount() {
    return ( ( Object[]) arrayValue.getValues() ).length;
  }

  public int getColumnCount() {
    return getRowCount();
  }

  public String getLabel() {
    return null;
  }

  public Object[] getChildren() {
    return new Object[]{ this.arrayValue };
  }

  public boolean isActive4() {
    return this.arrayValue.isActive4();
  }

  public boolean isReady() {
    return this.arrayValue.isReady();
  }

  public ValidationErrors getSnapshot() {
    return this.arrayValue.getSnapshot();
  }

  public void onAdded( Callback2 listener ) {
    this.arrayValue.onAdded( listener );
  }

  public void onRemoved( Callback2 listener ) {
    this.arrayValue.onRemoved( listener );
  }

  public void onChanged( Callback2 listener ) {
    this.arrayValue.onChanged( listener );
  }

  public boolean isActive() {
    return this.arrayValue.isActive();
  }
}
